/*
 * Fills a screen-information layout with the display's pixel and dp size, density bucket name and
 * raw density values, API level and font scale. onCreateView only inflates the layout.
 * onActivityCreated runs once the view exists: it reads DisplayMetrics from the activity's default
 * display and writes each value into its TextView, using the dp helpers and the density-name
 * lookup below. In single-pane mode it also sets the activity title from the RefName argument.
 */
package com.briderio.converteranpro;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenInfoFragment extends Fragment {
    public ScreenInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scrinfo, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dual pane means the host activity has a details view that is currently visible, and then
        // the title is left unchanged. Otherwise the fragment must have been given arguments,
        // because the title is read from RefName.
        boolean dualPane = getActivity().findViewById(R.id.details) != null && getActivity().findViewById(R.id.details).getVisibility() == View.VISIBLE;
        if (!dualPane)
            getActivity().setTitle(getArguments().getString("RefName"));
        // gather info about the screen
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object in place, and every figure shown below comes from this one
        // snapshot of the default display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ((TextView) getView().findViewById(R.id.screensize)).setText(String.format("%d x %d", metrics.widthPixels, metrics.heightPixels));
        ((TextView) getView().findViewById(R.id.dpsize)).setText(String.format("%d x %d", pxToDpX(metrics, metrics.widthPixels), pxToDpY(metrics, metrics.heightPixels)));
        String densityStr = getScreenDensity(metrics);
        // An empty name means densityDpi matched none of the listed buckets (for example 420), so
        // only the number is shown. Otherwise the text reads like hdpi (240).
        if (densityStr.length() > 0)
            ((TextView) getView().findViewById(R.id.dpi)).setText(String.format("%s (%d)", densityStr, metrics.densityDpi));
        else
            ((TextView) getView().findViewById(R.id.dpi)).setText(String.format("%d", metrics.densityDpi));
        ((TextView) getView().findViewById(R.id.density)).setText(String.format("%.02f", metrics.density));
        ((TextView) getView().findViewById(R.id.sdensity)).setText(String.format("%.02f", metrics.scaledDensity));
        ((TextView) getView().findViewById(R.id.xdpi)).setText(String.format("%.02f", metrics.xdpi));
        ((TextView) getView().findViewById(R.id.ydpi)).setText(String.format("%.02f", metrics.ydpi));
        ((TextView) getView().findViewById(R.id.api)).setText(String.format("%d", Build.VERSION.SDK_INT));
        ((TextView) getView().findViewById(R.id.fontscale)).setText(String.format("%.02f", getResources().getConfiguration().fontScale));
    }

    private int pxToDpX(DisplayMetrics displayMetrics, int px) {
        // Divides pixels by the density scale and rounds, so 1080 px at density 3.0 gives 360 dp.
        // The Y variant uses the same formula.
        return Math.round(px / displayMetrics.density);
    }

    private int pxToDpY(DisplayMetrics displayMetrics, int px) {
        return Math.round(px / displayMetrics.density);
    }

    private String getScreenDensity(DisplayMetrics metrics) {
        String ret = "";
        // Only exact bucket constants match. Any in-between dpi value falls through, and the empty
        // string is returned.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                ret = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                ret = "mdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                ret = "tvdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                ret = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                ret = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                ret = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                ret = "xxxhdpi";
                break;
        }
        return ret;
    }
}
