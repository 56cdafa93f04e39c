/*
 * Holds one navigation row's icon and label and repaints them in the selected or normal style.
 * Click handling comes from SimpleClickWithPopupHolder through the listeners passed to the
 * constructor. bindViews sets the icon, text colour, selected flag and text on every call, so a
 * recycled row never keeps the previous row's look.
 */
package com.briderio.converteranpro;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderio.utility.SimpleClickWithPopupHolder;

public class NavMenuHolder extends SimpleClickWithPopupHolder
{
  // Controls
    private ImageView imageCtrl;
    private TextView textCtrl;

  // Construction

    public NavMenuHolder(View v, SimpleClickWithPopupHolder.ItemClickedListener callback, SimpleClickWithPopupHolder.ItemLongClickedListener longCallback)
    {
        super(v, callback, longCallback);

    // Get controls for use
        imageCtrl = v.findViewById(R.id.image);
        textCtrl = v.findViewById(R.id.text);
    }

  // Functions

    public void bindViews(NavMenuItem item, boolean isSelected)
    {
        if (isSelected)
        {
          // Tint icon to Primary Dark Colour
            Drawable addTinted = DrawableCompat.wrap(item.image.getConstantState().newDrawable()).mutate();
            DrawableCompat.setTint(addTinted, imageCtrl.getContext().getResources().getColor(R.color.colorPrimaryDark));
            imageCtrl.setImageDrawable(addTinted);

            itemLayout.setSelected(true);
            setTextColor(itemLayout.getResources().getColor(R.color.colorPrimaryDark));
        }
        else
        {
            // Restores the untinted icon, since a recycled row may still show a tinted copy.
            imageCtrl.setImageDrawable(item.image);

            itemLayout.setSelected(false);
            setTextColor(Color.BLACK);
        }

        textCtrl.setText(item.text);
    }

    public void setTextColor(int colour)
    {
        textCtrl.setTextColor(colour);
    }
}
