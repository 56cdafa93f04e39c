package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

/**
 * Shows one number in decimal, hex, octal and binary. Enter in any field recomputes the other
 * three from whichever field has focus.
 */
public class NumBaseFragment extends BaseCalcFragment implements View.OnKeyListener
{
  // Members
    private Configs configs;

  // Overriden Fragment Functions

    /**
     * Gets the Layout resource
     * @return Layout resource value
     */
    @Override
    public int getLayout() { return R.layout.numbase; }

    /**
     * Activity Setup
     * @param savedInstanceState Saved state created in onSaveInstanceState()
     */
    @Override
    public void initializeActivity(Bundle savedInstanceState)
    {
      // Create handle to Application Settings
        configs = new Configs(getActivity());

      // Add key listener
        EditText decEdit = getView().findViewById(R.id.DeciEdit);
        // All four fields share one listener, and calcNumBases tells the source apart by the
        // focused view's id.
        decEdit.setOnKeyListener(this);
        EditText hexaEdit = getView().findViewById(R.id.HexaEdit);
        hexaEdit.setOnKeyListener(this);
        EditText octaEdit = getView().findViewById(R.id.OctaEdit);
        octaEdit.setOnKeyListener(this);
        EditText binEdit = getView().findViewById(R.id.BinEdit);
        binEdit.setOnKeyListener(this);

      // Set keyboard visible for data entry
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(decEdit, 0);
    }

  // Optional Overriden Fragment Functions

    /**
     * Prepare for display of OptionsMenu
     * @param menu OptionsMenu object
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
      // Hide Calc and Clear buttons
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.CalcBtn).setVisible(false);
        menu.findItem(R.id.ClearBtn).setVisible(false);
    }

  // Functions

    /**
     * Calculate the other bases based upon which base value is provided
     */
    private void calcNumBases()
    {
        // Get currently focused control to determine source EditBox
        View rootView = getView().findViewById(R.id.RootView);
        // The focused view, not the view passed to onKey, picks the source base. The cast expects
        // only text fields to take focus inside RootView.
        TextView focusedView = (TextView) rootView.findFocus();

        // Continue only if an EditBox has focus
        if (focusedView != null)
        {
          // Get number value from EditBox, interpreting as appropriate base
            long fromValue = 0;
            // Any text parseLong rejects ends with the toast and no field changes. That covers
            // empty text, stray characters, values outside the long range, and the spaces or
            // grouping commas this fragment writes back into fields.
            try
            {
                switch (focusedView.getId())
                {
                    case R.id.BinEdit:
                        {
                          // Binary -- parse as Long(base 2)
                            String text = focusedView.getText().toString();
                            // A leading '-' is accepted, so "-101" gives -5. Sixty-four 1 digits
                            // exceed Long.MAX_VALUE and are rejected, even though that is what -1
                            // displays as.
                            fromValue = Long.parseLong(text, 2);
                        }
                        break;
                    case R.id.DeciEdit:
                        {
                          // Decimal -- parse Long(base 10)
                            String text = focusedView.getText().toString();
                            fromValue = Long.parseLong(text);
                        }
                        break;
                    case R.id.HexaEdit:
                        {
                          // Hexadecimal -- parse as Long(base 16)
                            String text = focusedView.getText().toString();
                            fromValue = Long.parseLong(text, 16);
                        }
                        break;
                    case R.id.OctaEdit:
                        {
                          // Octal -- parse as Long(base 8)
                            String text = focusedView.getText().toString();
                            fromValue = Long.parseLong(text, 8);
                        }
                        break;
                }
            }
            catch (NumberFormatException ex)
            {
              // Invalid character(s) -- show invalid and exit
                Toast.makeText(getActivity(),R.string.InvalidNum, Toast.LENGTH_SHORT).show();
                return;
            }

          // Wrapper for formatting
            NumberFormat fmt = NumberFormat.getInstance();
            // The decimal field uses the locale's grouping, while the other bases use
            // GroupNumber's spaces. Both follow the same setting.
            fmt.setGroupingUsed(configs.isDigitGrouping());

          // Update EditBoxes with new values
            switch (focusedView.getId())
            {
                case R.id.BinEdit:
                    {
                      // Update Decimal, Hexa, and Octal for decimal value
                        EditText DeciCtrl = getView().findViewById(R.id.DeciEdit);
                        // The field being edited is never rewritten, so its text stays exactly as
                        // typed.
                        String value = fmt.format(fromValue);
                        DeciCtrl.setText(value);

                        EditText HexaCtrl = getView().findViewById(R.id.HexaEdit);
                        // toHexString gives the unsigned two's-complement form in lowercase, e.g.
                        // -1 becomes "ffffffffffffffff".
                        value = Long.toHexString(fromValue);
                        // Hex and binary are grouped in fours, octal in threes.
                        HexaCtrl.setText(GroupNumber(value,4));

                        EditText OctaCtrl = getView().findViewById(R.id.OctaEdit);
                        value = Long.toOctalString(fromValue);
                        OctaCtrl.setText(GroupNumber(value,3));
                    }
                    break;
                case R.id.DeciEdit:
                    {
                      // Update Hexa, Octal, and Binary for decimal value
                        EditText HexaCtrl = getView().findViewById(R.id.HexaEdit);
                        String strValue = Long.toHexString(fromValue);
                        HexaCtrl.setText(GroupNumber(strValue,4));

                        EditText OctaCtrl = getView().findViewById(R.id.OctaEdit);
                        strValue = Long.toOctalString(fromValue);
                        OctaCtrl.setText(GroupNumber(strValue,3));

                        EditText BinCtrl = getView().findViewById(R.id.BinEdit);
                        // Binary is padded to whole 4-bit groups, e.g. 5 becomes "0101". Hex and
                        // octal carry no leading zeros.
                        strValue = BinaryConvert.longToBinString(fromValue);
                        BinCtrl.setText(GroupNumber(strValue,4));
                    }
                    break;
                case R.id.HexaEdit:
                    {
                      // Update Decimal, Octal, and Binary for decimal value
                        EditText DeciCtrl = getView().findViewById(R.id.DeciEdit);
                        String strValue = fmt.format(fromValue);
                        DeciCtrl.setText(strValue);

                        EditText OctaCtrl = getView().findViewById(R.id.OctaEdit);
                        strValue = Long.toOctalString(fromValue);
                        OctaCtrl.setText(GroupNumber(strValue,3));

                        EditText BinCtrl = getView().findViewById(R.id.BinEdit);
                        strValue = BinaryConvert.longToBinString(fromValue);
                        BinCtrl.setText(GroupNumber(strValue,4));
                    }
                    break;
                case R.id.OctaEdit:
                    {
                      // Update Decimal, Hexa, and Binary for decimal value
                        EditText DeciCtrl = getView().findViewById(R.id.DeciEdit);
                        String strValue = fmt.format(fromValue);
                        DeciCtrl.setText(strValue);

                        EditText HexaCtrl = getView().findViewById(R.id.HexaEdit);
                        strValue = Long.toHexString(fromValue);
                        HexaCtrl.setText(GroupNumber(strValue,4));

                        EditText BinCtrl = getView().findViewById(R.id.BinEdit);
                        strValue = BinaryConvert.longToBinString(fromValue);
                        BinCtrl.setText(GroupNumber(strValue,4));
                    }
                    break;
            }
        }
    }

  // Event Handling

    /**
     * Provide key listening
     * @param view View that triggered the event
     * @param keyCode Code of the key that triggered the event
     * @param event Event object
     * @return True if the event was handled
     */
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
      // Intercept Enter -- calculate
        boolean handled = false;
        // Only the key release runs the calculation, so one press converts once. Other keys return
        // false and reach the field as normal typing.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
        {
            calcNumBases();
            handled = true;
        }

      return handled;
    }

    /**
     * Insert group separators into number digit string
     * @param digitString Number digit string to group
     * @param grpSize Number of digits in a group
     * @return Resulting grouped digit string
     */
    private String GroupNumber(String digitString, int grpSize)
    {
      // Apply grouping if configured
        if (configs.isDigitGrouping())
        {
          // Create a copy of the string builder for manipulation
            StringBuilder result = new StringBuilder(digitString);

          // Insert separator after every grpSize digits, from right side to left
            int digCt = 1;
            // Walks from the rightmost digit; digCt counts digits since the last space. Inserting
            // at i only shifts characters already visited. With a group size of 3, "12345" becomes
            // "12 345"; with 4, "11111111" becomes "1111 1111".
            for (int i = result.length() - 1; i >= 0; i--)
            {
              // Insert separator at each group boundary
                if (digCt == grpSize && i > 0)
                {
                    // The i > 0 test keeps a space from going before the first digit, so "123"
                    // with a group size of 3 stays "123".
                    result.insert(i, " ");
                    digCt = 0;
                }
                digCt++;
            }

          // Return string
            digitString = result.toString();
        }

      return digitString;
    }

    /**
     * Nothing to do here: the Calc button is hidden and Enter triggers calcNumBases instead.
     */
    @Override
    protected void calculate() {}

  // Helper Classes

    /**
     * Helper class to convert an integer value into a binary string
     */
    private static class BinaryConvert
    {
      // Members
        private static final String[] HexBins = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"};

      /**
       * Convert number to a binary string
       * @param value The numeric value to be converted
       * @return Binary string of the value, four digits per hex digit
       */
        public static String longToBinString(long value)
        {
          // Convert to Hex -- character to hex-character is easier to convert to a binary string than integer value to binary string.
            String hexStr = String.format("%X", value);
            // %X on a negative long prints the unsigned two's-complement digits, so -1 gives
            // sixteen F's and 64 binary digits.
            int length = hexStr.length();

          // Convert each Hex-character to a four digit binary string.
          //  Hexadecimal 0-9,A-F
            StringBuilder result = new StringBuilder();

            // Each character is 0-9 or A-F, giving 0-15, always a valid HexBins index. For
            // example, 0x2F becomes "0010" + "1111" = "00101111".
            for (int i = 0; i < length; i++)
            {
              // 0-15 for each hex-digit
                int val = Integer.parseInt(Character.toString(hexStr.charAt(i)), 16);

              // Index for the hexadecimal value
                result.append(HexBins[val]);
            }

          // Convert binary values to a string
            return result.toString();
        }
    }
}
