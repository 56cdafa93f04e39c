/*
 * Plain holder for one navigation entry: the id that getIndexById searches for, its icon and its
 * label.
 */
package com.briderio.converteranpro;

import android.graphics.drawable.Drawable;

public class NavMenuItem
{
  // Members
    public int id;
    public Drawable image;
    public String text;

  // Construction
    public NavMenuItem(int itemID, Drawable icon, String desc)
    {
        id = itemID;
        image = icon;
        text = desc;
    }
}
