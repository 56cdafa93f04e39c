package com.briderio.converteranpro;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Ratio-based conversion between units. Values[i] is unit i expressed in a common base.
 */
public class UnitCategory {
    public double Values[];       /* array of unit conversion values */
    public String Units[];        /* array of unit names */
    public String FromKey;        /* key used to store the unit we're converting from */
    public String ToKey;          /* key used to store the unit we're converting to */
    protected int FromUnit;        /* Unit we are converting from */
    protected int ToUnit;          /* Unit we are converting to */

    /* Loads a UnitCategory to a spinner */
    public void LoadSpinner(Spinner Ctrl, Context context, String data[], int CurSel)
    {
        ArrayAdapter<CharSequence> arrAdapt = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, data);
        arrAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Ctrl.setAdapter(arrAdapt);
        Ctrl.setSelection(CurSel);
    }
    /* Converts input from FromIndex unit to ToIndex unit */
    public double Convert(double input, int FromIndex, int ToIndex) {
        // Records the pair so SaveLastSelection stores the units used last.
        FromUnit = FromIndex;
        ToUnit = ToIndex;
    
        // Converts through the base: Values[from]=1000, Values[to]=1 and input 2 give 2000. Values
        // must be set and both indices in range.
        return Values[FromIndex] * input / Values[ToIndex];
    }
    /* Retrieves the last selections for
    * each UnitCategory from app preferences
    */
    public void GetLastSelection(Configs configs) {
        // Defaults of 0 and 1 make a first run show two different units.
        FromUnit = configs.getUnitSelection(FromKey, 0);
        ToUnit = configs.getUnitSelection(ToKey, 1);
    }
    public void SaveLastSelection(Configs configs) {
        configs.setUnitSelection(FromKey, FromUnit);
        configs.setUnitSelection(ToKey, ToUnit);
    }
    public void LoadFromSpinner(Spinner Ctrl, Context context)
    {
        LoadSpinner(Ctrl, context, Units, FromUnit);
    }
    public void LoadToSpinner(Spinner Ctrl, Context context)
    {
        LoadSpinner(Ctrl, context, Units, ToUnit);
    }
}
