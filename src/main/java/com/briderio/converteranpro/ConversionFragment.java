/*
 * Runs the unit converter screen: a category chooser (spinner, RecyclerView list, or both), from
 * and to unit spinners, an input field and a result label. Picking a category in either chooser
 * calls setUnit. setUnit saves the outgoing converter's unit choices and builds the converter for
 * the new category. It then restores that category's saved choices into the unit spinners and
 * records the category in Configs. The Convert button, the Enter key, a change in either unit
 * spinner and the send-to-calculator button all run calculate. calculate parses the input,
 * converts between the selected positions and formats the result with the digit-grouping and
 * decimal settings. onPause stores the category and unit choices so they come back on the next
 * visit.
 */
package com.briderio.converteranpro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.briderio.utility.ViewItemClickedListener;

import java.text.NumberFormat;
import java.util.Arrays;

public class ConversionFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
		/**
		 * Created in onActivityCreated; setUnit and onPause both rely on it being set first.
		 */
		private Configs configs;
	    /**
	     * Converter for the current category; null until the first setUnit, then replaced on each
	     * category change after its selections are saved.
	     */
	    private UnitCategory convObj = null;
        /**
         * Stays null when the layout has no category list, which is why onPause and setUnit check
         * before using it.
         */
        private UnitsAdapter adapter = null;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            Spinner unitCombo;
            ArrayAdapter<CharSequence> arrAdapt;
            Button ConvertBtn, ClearBtn, SwapBtn;
            ImageButton sendCalcBtn, copyBtn;
            EditText FromEdit;
            InputMethodManager imgr;

            super.onActivityCreated(savedInstanceState);

            // getView() is null when onCreateView returned null, and then no controls are wired
            // up.
            if (getView() != null)
            {
                getActivity().setTitle(R.string.unitconv);

                configs = new Configs(getActivity());

                unitCombo = (Spinner) getView().findViewById(R.id.UnitCombo);
                if (unitCombo != null)
                {
                    arrAdapt = ArrayAdapter.createFromResource(getActivity(), R.array.UnitCategories, android.R.layout.simple_spinner_item);
                    arrAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    unitCombo.setAdapter(arrAdapt);
                    // The saved index reaches setUnit unchanged through onItemSelected, so spinner
                    // positions must match setUnit's case numbers.
                    unitCombo.setSelection(configs.getLastCategory());
                    unitCombo.setOnItemSelectedListener(this);
                }

                final RecyclerView unitList = (RecyclerView) getView().findViewById(R.id.unitlist);
                if (unitList != null) {
                    unitList.setLayoutManager(new LinearLayoutManager(getContext()));
                    unitList.setHasFixedSize(true);
                    // The list uses the same category names as the spinner, and a tapped row goes
                    // straight to setUnit with its position.
                    adapter = new UnitsAdapter(Arrays.asList(getResources().getStringArray(R.array.UnitCategories)), new ViewItemClickedListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            setUnit(pos);
                        }
                    });
                    unitList.setAdapter(adapter);

                    // Applies the saved category directly, so the unit spinners are filled before
                    // the user touches anything.
                    setUnit(configs.getLastCategory());

                    // Posting defers the scroll until the list has been laid out; setUnit has
                    // already stored the selection being scrolled to.
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            unitList.scrollToPosition(adapter.getSingleSelection());
                        }
                    });
                }

                FromEdit = (EditText) getView().findViewById(R.id.FromEdit);
                FromEdit.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {
                        // Acting only on key release makes one press trigger one conversion;
                        // returning false still lets the EditText handle the key itself.
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                        {
                            Button ConvertBtn = (Button)getView().findViewById(R.id.ConvertBtn);
                            ConvertBtn.performClick();
                        }
                        return false;
                    }
                });

                ClearBtn = (Button) getView().findViewById(R.id.ClearBtn);
                ClearBtn.setOnClickListener(this);

                SwapBtn = (Button) getView().findViewById(R.id.SwapBtn);
                SwapBtn.setOnClickListener(this);

                ConvertBtn = (Button) getView().findViewById(R.id.ConvertBtn);
                ConvertBtn.setOnClickListener(this);

                sendCalcBtn = (ImageButton) getView().findViewById(R.id.SendCalc);
                Drawable img = sendCalcBtn.getDrawable();
                // mutate() gives this button its own drawable state, so the tint does not spread
                // to other users of the same image.
                Drawable imgTinted = DrawableCompat.wrap(img).mutate();
                DrawableCompat.setTint(imgTinted, getResources().getColor(R.color.colorAccent));
                sendCalcBtn.setImageDrawable(imgTinted);

                sendCalcBtn.setOnClickListener(this);

                copyBtn = (ImageButton) getView().findViewById(R.id.copy);
                imgTinted = DrawableCompat.wrap(copyBtn.getDrawable()).mutate();
                DrawableCompat.setTint(imgTinted, getResources().getColor(R.color.colorAccent));
                copyBtn.setImageDrawable(imgTinted);
                copyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the label exactly as displayed, so grouping separators and padded
                        // decimals go into the clipboard too.
                        ClipboardManager clipMgr = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("Text", ((TextView)getView().findViewById(R.id.ResultLabel)).getText().toString());
                        clipMgr.setPrimaryClip(data);
                    }
                });

                // Focuses the input and opens the soft keyboard so a value can be typed right
                // away.
                FromEdit.requestFocus();
                imgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(FromEdit, 0);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // Without a container, no view is created, and onActivityCreated then skips all setup.
            return container != null ? inflater.inflate(R.layout.unitconv, null) : null;
        }

        @Override
        public void onPause()
        {
            super.onPause();
            if (getView() != null)
            {
                // Both controls write the last category; when both exist, the list's selection,
                // written second, is the one kept.
                Spinner unitCombo = (Spinner)getView().findViewById(R.id.UnitCombo);
                if (unitCombo != null)
                    configs.setLastCategory(unitCombo.getSelectedItemPosition());
                if (adapter != null)
                    configs.setLastCategory(adapter.getSingleSelection());
                // Saves the current category's from and to units before the screen goes away.
                if (convObj != null)
                    convObj.SaveLastSelection(configs);
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
        {
            // Identity against the category spinner tells it apart from the two unit spinners; a
            // unit change reconverts by clicking Convert.
            if (parent == getView().findViewById(R.id.UnitCombo))
                setUnit(pos);
            else
            {
                Button ConvertBtn = (Button) getView().findViewById(R.id.ConvertBtn);
                ConvertBtn.performClick();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}

        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.ClearBtn) {
                EditText FromEdit = (EditText) getView().findViewById(R.id.FromEdit);
                FromEdit.setText("");
                TextView ResultLabel = (TextView) getView().findViewById(R.id.ResultLabel);
                // Resets the label to "0" without running a conversion.
                ResultLabel.setText("0");
            } else if (id == R.id.ConvertBtn) {
                if (convObj != null)
                    calculate();
            } else if (id == R.id.SwapBtn) {
                Spinner FromCombo = (Spinner) getView().findViewById(R.id.FromUnitCombo);
                Spinner ToCombo = (Spinner) getView().findViewById(R.id.ToUnitCombo);
                // Both positions are read before either is set, since setting one first would lose
                // its old value.
                int FromIndex = FromCombo.getSelectedItemPosition(), ToIndex = ToCombo.getSelectedItemPosition();
                FromCombo.setSelection(ToIndex);
                ToCombo.setSelection(FromIndex);
            } else if (id == R.id.SendCalc) {
                if (convObj != null) {
                    // calculate also refreshes the label; the raw double, not the formatted text,
                    // is handed to the calculator.
                    double value = calculate();

                    Intent args = new Intent(getActivity(), CalculatorActivity.class);
                    args.putExtra(CalculatorActivity.INITVALUEKEY, value);
                    startActivity(args);
                }
            }
        }

    /**
     * Switches the screen to category pos. The order matters: save the old selections, build the
     * new converter, restore its selections, fill the spinners, then persist pos.
     */
    private void setUnit(int pos)
    {
        //save previous selected unit
        if (convObj != null)
            convObj.SaveLastSelection(configs);

        // A position outside 0 to 19 matches no case, so convObj keeps the previous category's
        // converter.
        switch (pos) {
            case 0: //acceleration
                convObj = new UnitCategory();
                convObj.FromKey = "AccelFrom";
                convObj.ToKey = "AccelTo";
                convObj.Units = ConstData.AccelUnits;
                convObj.Values = ConstData.Accels;
                break;
            case 1: //angle
                convObj = new UnitCategory();
                convObj.FromKey = "AngleFrom";
                convObj.ToKey = "AngleTo";
                convObj.Units = ConstData.AngleUnits;
                convObj.Values = ConstData.Angles;
                break;
            case 2: //area
                convObj = new UnitCategory();
                convObj.FromKey = "AreaFrom";
                convObj.ToKey = "AreaTo";
                convObj.Units = ConstData.AreaUnits;
                convObj.Values = ConstData.Areas;
                break;
            case 3: //astronomy
                convObj = new UnitCategory();
                convObj.FromKey = "AstroFrom";
                convObj.ToKey = "AstroTo";
                convObj.Units = ConstData.AstroUnits;
                convObj.Values = ConstData.Astros;
                break;
            case 4: //bytes
                convObj = new UnitCategory();
                convObj.FromKey = "CompFrom";
                convObj.ToKey = "CompTo";
                convObj.Units = ConstData.ByteUnits;
                convObj.Values = ConstData.Bytes;
                break;
            case 5: //density
                convObj = new UnitCategory();
                convObj.FromKey = "DensityFrom";
                convObj.ToKey = "DensityTo";
                convObj.Units = ConstData.DensityUnits;
                convObj.Values = ConstData.Densities;
                break;
            case 6: //energy
                convObj = new UnitCategory();
                convObj.FromKey = "EnergyFrom";
                convObj.ToKey = "EnergyTo";
                convObj.Units = ConstData.EnergyUnits;
                convObj.Values = ConstData.Energys;
                break;
            case 7: //flow mass
                convObj = new UnitCategory();
                convObj.FromKey = "FlowMassFrom";
                convObj.ToKey = "FlowMassTo";
                convObj.Units = ConstData.FlowMassUnits;
                convObj.Values = ConstData.FlowMasses;
                break;
            case 8: //flow volume
                convObj = new UnitCategory();
                convObj.FromKey = "FlowVolFrom";
                convObj.ToKey = "FlowVolTo";
                convObj.Units = ConstData.FlowVolUnits;
                convObj.Values = ConstData.FlowVols;
                break;
            case 9: //force
                convObj = new UnitCategory();
                convObj.FromKey = "ForceFrom";
                convObj.ToKey = "ForceTo";
                convObj.Units = ConstData.ForceUnits;
                convObj.Values = ConstData.Forces;
                break;
            case 10: //freq
                convObj = new UnitCategory();
                convObj.FromKey = "FreqFrom";
                convObj.ToKey = "FreqTo";
                convObj.Units = ConstData.FreqUnits;
                convObj.Values = ConstData.Freqs;
                break;
            case 11: //fuel consumption
                // Fuel consumption and temperature get dedicated converter classes instead of the
                // key and table fields set in the other cases.
                convObj = new FuelConv();
                break;
            case 12: //length
                convObj = new UnitCategory();
                convObj.FromKey = "LengthFrom";
                convObj.ToKey = "LengthTo";
                convObj.Units = ConstData.LengthUnits;
                convObj.Values = ConstData.Lengths;
                break;
            case 13: //mass
                convObj = new UnitCategory();
                convObj.FromKey = "MassFrom";
                convObj.ToKey = "MassTo";
                convObj.Units = ConstData.WeightUnits;
                convObj.Values = ConstData.Weights;
                break;
            case 14: //power
                convObj = new UnitCategory();
                convObj.FromKey = "PowerFrom";
                convObj.ToKey = "PowerTo";
                convObj.Units = ConstData.PowerUnits;
                convObj.Values = ConstData.Powers;
                break;
            case 15: //pressure
                convObj = new UnitCategory();
                convObj.FromKey = "PressureFrom";
                convObj.ToKey = "PressureTo";
                convObj.Units = ConstData.PressureUnits;
                convObj.Values = ConstData.Pressures;
                break;
            case 16: //speed
                convObj = new UnitCategory();
                convObj.FromKey = "SpeedFrom";
                convObj.ToKey = "SpeedTo";
                convObj.Units = ConstData.SpeedUnits;
                convObj.Values = ConstData.Speeds;
                break;
            case 17: //temperature
                // Like fuel, temperature gets its own converter class with no fields set here.
                convObj = new TempConv();
                break;
            case 18: //torque
                convObj = new UnitCategory();
                convObj.FromKey = "TorqueFrom";
                convObj.ToKey = "TorqueTo";
                convObj.Units = ConstData.TorqueUnits;
                convObj.Values = ConstData.Torques;
                break;
            case 19: //volume
                convObj = new UnitCategory();
                convObj.FromKey = "VolumeFrom";
                convObj.ToKey = "VolumeTo";
                convObj.Units = ConstData.VolumeUnits;
                convObj.Values = ConstData.Volumes;
                break;
        }

        // Reads this category's saved unit choices from Configs before the spinners are filled.
        convObj.GetLastSelection(configs);
        convObj.LoadFromSpinner((Spinner) getView().findViewById(R.id.FromUnitCombo), getActivity());
        convObj.LoadToSpinner((Spinner) getView().findViewById(R.id.ToUnitCombo), getActivity());

        Spinner fromCombo = (Spinner) getView().findViewById(R.id.FromUnitCombo);
        // Listeners are attached on every category change, so unit changes always reach
        // onItemSelected.
        fromCombo.setOnItemSelectedListener(this);
        Spinner toCombo = (Spinner) getView().findViewById(R.id.ToUnitCombo);
        toCombo.setOnItemSelectedListener(this);

        //set smooth scroll on recyclerview of the categories
        RecyclerView unitList = (RecyclerView) getView().findViewById(R.id.unitlist);
        // The list and the adapter are created together in onActivityCreated, so the adapter is
        // non-null whenever the list exists.
        if (unitList != null)
        {
            adapter.setSingleSelection(pos);
            unitList.smoothScrollToPosition(adapter.getSingleSelection());
        }

        // Persists the category at once rather than waiting for onPause.
        configs.setLastCategory(pos);
    }

    private double calculate()
    {
        double FromValue, result;
        EditText FromEdit = (EditText)getView().findViewById(R.id.FromEdit);
        String txt = FromEdit.getText().toString();

        // An empty field converts as zero instead of showing the invalid-number message.
        if (txt.length() == 0)
            txt = "0";

        Spinner FromCombo = (Spinner) getView().findViewById(R.id.FromUnitCombo);
        Spinner ToCombo = (Spinner) getView().findViewById(R.id.ToUnitCombo);

        // On unparsable text the toast is shown and 0 is converted, so the label still updates.
        FromValue = 0.0;
        //catch exception when text entered is not a number
        try
        {
            FromValue = Double.valueOf(txt);
        }
        catch (NumberFormatException ex)
        {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
        }

        // Spinner positions are passed as indices into the current converter's units.
        result = convObj.Convert(FromValue, FromCombo.getSelectedItemPosition(), ToCombo.getSelectedItemPosition());

        // getInstance uses the device's default locale for separators.
        NumberFormat formater = java.text.NumberFormat.getInstance();
        formater.setGroupingUsed(configs.isDigitGrouping());
        int deciSize = configs.getDecimalPlaces();
        //handle case where there's no decimal place selected
        formater.setMaximumFractionDigits(deciSize == 0 ? 20 : deciSize*2);
        if (deciSize > 0)
            formater.setMinimumFractionDigits(deciSize*2);

        TextView ResultLabel = (TextView) getView().findViewById(R.id.ResultLabel);
        ResultLabel.setText(formater.format(result));
        return result;
    }
}
