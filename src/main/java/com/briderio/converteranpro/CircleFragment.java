/*
 * A calculator for circle measures: circumference, area, arc length, degree and radian conversion,
 * the six trigonometric functions, and the volume or surface area of cylinders, cones and spheres.
 * The CalcType spinner position picks the formula. onItemSelected enables only the inputs that
 * formula uses and clears the disabled ones, and calculate reads the three inputs, applies the
 * chosen formula and formats the result according to the user's settings. The class plugs into
 * BaseCalcFragment through getLayout, initializeActivity, clear and calculate, and reports results
 * through showResult. A context menu on the pi text lets the user copy it.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class CircleFragment extends BaseCalcFragment implements AdapterView.OnItemSelectedListener
{
    /**
     * Read for the digit-grouping and decimal-place settings each time a result is formatted.
     */
    private Configs configs;
    
    @Override
    public int getLayout() { return R.layout.circle; }

    @Override
    public void initializeActivity(Bundle savedInstanceState)
    {
        configs = new Configs(getActivity());

        Spinner comboCtrl = (Spinner)this.getView().findViewById(R.id.CalcType);
        comboCtrl.setOnItemSelectedListener(this);

        TextView piView = (TextView)this.getView().findViewById(R.id.piView);
        piView.setText(ConstData.piStr);
        // The pi text gets a context menu so that a long press can copy it.
        registerForContextMenu(piView);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean result = true;
        switch(item.getItemId())
        {
            case R.id.copy:
                TextView piView = (TextView)this.getView().findViewById(R.id.piView);
                ClipboardManager clipBrd = (ClipboardManager)this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// Uses the older android.text ClipboardManager, which copies plain text.
				clipBrd.setText(piView.getText());
                break;
            default:
                // Returning false lets other handlers deal with menu items this fragment does not
                // handle.
                result = false;
                break;
        }
        
        return result;
    }
  
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        MenuInflater inflater = this.getActivity().getMenuInflater();
        inflater.inflate(R.menu.copymenu, menu);
        // The menu title is the TextView04 label's text with any colons removed.
        menu.setHeaderTitle(((TextView)this.getView().findViewById(R.id.TextView04)).getText().toString().replace(":",""));
    }
    
    @Override
    protected void clear()
    {
        //Reset back to original state - keep the degrees
        ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setText("");
        ((EditText)this.getView().findViewById(R.id.AngleEdit)).setText("");
        ((EditText)this.getView().findViewById(R.id.HeightEdit)).setText("");
    }
    
    @Override
    protected void calculate()
    {
        double radius = 0.0, angle = 0.0, height = 0.0, result = 0.0;
        // Inputs are parsed by US number rules, with a dot as the decimal point, while the result
        // is formatted with the device locale further down.
        DecimalFormat fmt = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        
        //Make sure data entered is valid
        try
        {
            String textValue = ((EditText)this.getView().findViewById(R.id.RadiusEdit)).getText().toString();
            radius = NumberConvert.stringToDouble(fmt, textValue);
            textValue = ((EditText)this.getView().findViewById(R.id.AngleEdit)).getText().toString();
            angle = NumberConvert.stringToDouble(fmt, textValue);
            textValue = ((EditText)this.getView().findViewById(R.id.HeightEdit)).getText().toString();
            height = NumberConvert.stringToDouble(fmt, textValue);
        }
        catch(ParseException ex)
        {
            // Any field that fails to parse stops the calculation with a short message and shows
            // no result.
            Toast.makeText(this.getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }
                
        // Radio01 checked means the angle is entered in degrees; otherwise it is read as radians.
        boolean useDegree = ((RadioButton)this.getView().findViewById(R.id.Radio01)).isChecked();

        Spinner comboCtrl = (Spinner)this.getView().findViewById(R.id.CalcType);
        // Each case is a spinner position, so the order of the spinner's entries must match these
        // cases. A position with no case leaves result at 0.0.
        switch(comboCtrl.getSelectedItemPosition())
        {
            case 0:
                //Circumference C = 2 pie r
                result = (2 * Math.PI * radius);
                break; 
            case 1:
                //Area A = pie r2 
                result = Math.PI * Math.pow(radius, 2);
                break; 
            case 2:
                // In degrees the arc uses its fraction of a full turn; in radians it is the direct
                // product. Example: radius 2 and 90 degrees give 2 × π × 2 × 90 / 360 = π ≈
                // 3.1416, while radius 2 and 1.5 radians give 3.
                if(useDegree)
                    result = 2 * Math.PI * radius * angle / 360;   //Arc length
                else
                    result = radius * angle;
                break; 
            case 3:
                // Converts from the chosen unit to the other one: 180 degrees gives π ≈ 3.1416,
                // and π radians gives 180.
                if(useDegree)
                    result = Math.PI * angle / 180;
                else
                    result = 180 * angle / Math.PI;
                break; 
            case 4:
                // The trigonometric functions take radians, so a degree input is converted first:
                // 30 degrees becomes about 0.5236, whose sine is 0.5. The range check then applies
                // to the radian value and rejects any angle at or beyond ±263 with a message.
                if(useDegree) angle = Math.PI * angle / 180;
                if(angle >= 263.0 || angle <= -263.0) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = Math.sin(angle);
                break; 
            case 5:
                if(useDegree) angle = Math.PI * angle / 180;
                if(angle >= 263.0 || angle <= -263.0) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = Math.cos(angle);
                break; 
            case 6:
                if(useDegree) angle = Math.PI * angle / 180;
                // Tangent also rejects angles equal to π/2 or 3π/2, where the cosine is zero.
                if(angle >= 263.0 || angle <= -263.0 || 
                   angle == Math.PI / 2 || angle == 3 * Math.PI / 2) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = Math.tan(angle);
                break; 
            case 7:
                if(useDegree) angle = Math.PI * angle / 180;
                // Cosecant divides by the sine, so an angle of exactly 0 is rejected.
                if(angle >= 263.0 || angle <= -263.0 || angle == 0) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = 1 / Math.sin(angle);
                break; 
            case 8:
                if(useDegree) angle = Math.PI * angle / 180;
                // Secant divides by the cosine and uses the same exclusions as tangent.
                if(angle >= 263.0 || angle <= -263.0 || 
                   angle == Math.PI / 2 || angle == 3 * Math.PI / 2) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = 1 / Math.cos(angle);
                break; 
            case 9:
                if(useDegree) angle = Math.PI * angle / 180;
                // Cotangent divides by the tangent, so an angle of exactly 0 is rejected.
                if(angle >= 263.0 || angle <= -263.0 || angle == 0) 
                {
                    Toast.makeText(this.getActivity(), R.string.badangle, Toast.LENGTH_SHORT).show(); 
                    return; 
                }
                result = 1 / Math.tan(angle);
                break; 
            case 10:
                //Volume
                result = Math.PI * Math.pow(radius, 2) * height;
                break; 
            case 11:
                //Surface Area
                result = 2 * Math.PI * Math.pow(radius, 2) + 2 * Math.PI * radius * height;
                break; 
            case 12:
                //Cone Volume
                result = Math.PI * Math.pow(radius, 2) * height / 3;
                break; 
            case 13:
                //Sphere Volume
                result = 4 * Math.PI * Math.pow(radius, 3) / 3;
                break; 
            case 14:
                //Sphere Surface Area
                result = 4 * Math.PI * Math.pow(radius, 2);
                break; 
        }

        DecimalFormat  fmt2 = (DecimalFormat )NumberFormat.getInstance();
        fmt2.setGroupingUsed(configs.isDigitGrouping());
        int deciSize = configs.getDecimalPlaces();
        // The decimal-places setting is doubled for display, and a setting of 0 allows up to 20
        // digits instead. Example: a setting of 3 gives exactly 6 fraction digits, so π shows as
        // 3.141593 in a dot-decimal locale; a setting of 0 shows up to 20 digits with trailing
        // zeros dropped.
        fmt2.setMaximumFractionDigits((deciSize == 0) ? 20 : deciSize * 2);
        if(deciSize > 0) fmt2.setMinimumFractionDigits((deciSize == 0) ? 10: deciSize * 2);
        showResult(fmt2.format(result));
    }
    
    //Needed for OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View itemView, int pos, long id)
    {
        // Enables the inputs the new formula uses and empties the ones it ignores, so a disabled
        // field holds no leftover value when calculate reads it.
        switch(pos)
        {
            // Circumference and area need only the radius, and the unit buttons are off because no
            // angle is involved.
            case 0:
            case 1:
                ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setEnabled(true);
                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setEnabled(false);
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setEnabled(false);
                ((RadioButton)this.getView().findViewById(R.id.Radio01)).setEnabled(false);
                ((RadioButton)this.getView().findViewById(R.id.Radio02)).setEnabled(false);

                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setText("");
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setText("");
                break;
            // Arc length needs both radius and angle, and the unit buttons decide how the angle is
            // read.
            case 2:
                ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setEnabled(true);
                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setEnabled(true);
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setEnabled(false);
                ((RadioButton)this.getView().findViewById(R.id.Radio01)).setEnabled(true);
                ((RadioButton)this.getView().findViewById(R.id.Radio02)).setEnabled(true);

                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setText("");
                break;
            // Conversion and the trigonometric formulas use the angle alone.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setEnabled(false);
                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setEnabled(true);
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setEnabled(false);
                ((RadioButton)this.getView().findViewById(R.id.Radio01)).setEnabled(true);
                ((RadioButton)this.getView().findViewById(R.id.Radio02)).setEnabled(true);

                ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setText("");
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setText("");
                break;
            // The solid formulas use only the radius and the height.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                ((EditText)this.getView().findViewById(R.id.RadiusEdit)).setEnabled(true);
                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setEnabled(false);
                ((EditText)this.getView().findViewById(R.id.HeightEdit)).setEnabled(true);
                ((RadioButton)this.getView().findViewById(R.id.Radio01)).setEnabled(false);
                ((RadioButton)this.getView().findViewById(R.id.Radio02)).setEnabled(false);

                ((EditText)this.getView().findViewById(R.id.AngleEdit)).setText("");
                break;
        }
    }
    
    //Needed for OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent)
    {
        //Do nothing
    }
}
