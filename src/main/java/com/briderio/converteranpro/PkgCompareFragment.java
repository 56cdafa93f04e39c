package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Compares the price per unit of two packages and reports which is cheaper.
 */
public class PkgCompareFragment extends BaseCalcFragment
{
  /** Create content to be displayed
     *
     * @return ID of a Layout resource
     */
    @Override
    public int getLayout()
    {
    	return R.layout.pkgcompare;
    }

  /** Execute additional initialization when Activity is created
     *
     * @param savedInstanceState Incoming bundle of state data
     */
    @Override
    public void initializeActivity(Bundle savedInstanceState)
    {
    // Set title bar
        getActivity().setTitle(R.string.pkgcompare);

      // Add key listener
        EditText pkg2Edit = getView().findViewById(R.id.PkgEdit02);
        // Only the second package's quantity field runs the calculation on Enter.
        pkg2Edit.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean handled = false;
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP))
                {
                    calculate();
                    handled = true;
                }
                return handled;
            }
        });

      // Set keyboard visible for data entry
        View price1Edit = getView().findViewById(R.id.PriceEdit01);
        // Focus goes to the first price field before the keyboard is requested so typing lands
        // there.
        price1Edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(price1Edit, 0);
    }

  // Event handling

    /**
     * Perform clearing of UI, as needed
     */
    @Override
    protected void clear()
    {
      // Clear each EditText
        ((EditText) getView().findViewById(R.id.PriceEdit01)).setText("");
        ((EditText) getView().findViewById(R.id.PkgEdit01)).setText("");
        ((EditText) getView().findViewById(R.id.PriceEdit02)).setText("");
        ((EditText) getView().findViewById(R.id.PkgEdit02)).setText("");
    }

    /**
     * Execution calculations, as needed
     */
    @Override
    protected void calculate()
    {
      // Wrapper for formatting
        DecimalFormat fmt;
        // A fixed US format makes '.' the decimal point, which matches NumberConvert turning
        // commas into points, so input reads the same in every locale.
        fmt = (DecimalFormat) NumberFormat.getInstance(Locale.US);

      // Price per unit of each package
        double pricePer1, pricePer2;
        try
        {
          // Package 1 values
            String textValue = ((EditText) getView().findViewById(R.id.PriceEdit01)).getText().toString();
            double price = NumberConvert.stringToDouble(fmt, textValue);
            textValue = ((EditText) getView().findViewById(R.id.PkgEdit01)).getText().toString();
            double quantity = NumberConvert.stringToDouble(fmt, textValue);

            // A zero or empty quantity has no unit price, so it is refused as an invalid number
            // instead of counting as the cheaper package.
            if (quantity == 0.0)
                throw new ParseException(textValue, 0);
            else
                pricePer1 = price/quantity;

          // Package 2 values
            textValue = ((EditText) getView().findViewById(R.id.PriceEdit02)).getText().toString();
            price = NumberConvert.stringToDouble(fmt, textValue);
            textValue = ((EditText) getView().findViewById(R.id.PkgEdit02)).getText().toString();
            quantity = NumberConvert.stringToDouble(fmt, textValue);

            if (quantity == 0.0)
                throw new ParseException(textValue, 0);
            else
                pricePer2 = price/quantity;
        }
        catch (ParseException ex)
        {
          // Invalid character(s) or no quantity -- show invalid and exit
            Toast.makeText(getActivity(),R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }

      // Insert values into the result text
        SpannableStringBuilder result = new SpannableStringBuilder(getText(R.string.pkgcmpresult));
        // The pkgcmpresult text must contain {0}, {1} and {2}; each replace swaps exactly those 3
        // characters.
        int start = result.toString().indexOf("{0}");
        // Four decimals in the default locale, e.g. price 2.50 for quantity 4 gives "0.6250".
        String value = String.format("%.04f",pricePer1);
        result.replace(start,start+3,value);

        start = result.toString().indexOf("{1}");
        value = String.format("%.04f",pricePer2);
        result.replace(start,start+3,value);

        start = result.toString().indexOf("{2}");
        // Equal unit prices name package 1.
        value = String.format("%d",(pricePer1 <= pricePer2 ? 1 : 2));
        result.replace(start,start+3,value);

    // Show calculation results
        showResult(result);
    }
}
