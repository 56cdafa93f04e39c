/*
 * Shows a colour picker view inflated from the colourpick layout and sets its starting colour once
 * the host activity exists.
 */
package com.briderio.converteranpro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rarepebble.colorpicker.ColorPickerView;

public class ColourPickFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.colourpick, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ColorPickerView ctrl = (ColorPickerView) getView().findViewById(R.id.colorPicker);

        // The picker starts at opaque white, since Color.rgb sets full alpha.
        ctrl.setColor(Color.rgb(255, 255, 255));
    }
}
