/*
 * Electrical calculator screen. The user picks one of the formula positions 0 to 11 from a
 * spinner. onItemSelected enables the two input fields that formula reads, and clears and disables
 * the other two. calculate parses all four fields, checks the inputs the chosen position needs,
 * and derives the missing quantity from Ohm's law or the power law. It then formats the value with
 * the Configs settings and hands the text to showResult; configs is set in initializeActivity, so
 * that must run before calculate.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ElectricFragment extends BaseCalcFragment implements AdapterView.OnItemSelectedListener {
   /**
    * Supplies the digit-grouping and decimal-places settings read on every calculate; it stays
    * null until initializeActivity has run.
    */
   private Configs configs;

   @Override
   public int getLayout() {
      return R.layout.electric;
   }

   @Override
   public void initializeActivity(Bundle savedInstanceState) {
      // Uses getActivity() and getView(), so this must run once the fragment is attached and its
      // view has been inflated.
      configs = new Configs(getActivity());
      Spinner comboCtrl = (Spinner) getView().findViewById(R.id.CalcType);
      // From here on each spinner change runs onItemSelected, which keeps the enabled fields in
      // step with the formula calculate will use.
      comboCtrl.setOnItemSelectedListener(this);
   }

   @Override
   protected void calculate() {
      double volt, watt, ohm, amp;
      DecimalFormat fmt;

      // Input is parsed with a US-locale format, so '.' is the decimal separator whatever the
      // device locale. All four fields are parsed, including the ones the formula ignores, so a
      // ParseException from any field aborts the whole calculation.
      fmt = (DecimalFormat) NumberFormat.getInstance(Locale.US);
      try {
         String strtemp = ((EditText) getView().findViewById(R.id.VoltEdit)).getText().toString();
         volt = NumberConvert.stringToDouble(fmt, strtemp);
         strtemp = ((EditText) getView().findViewById(R.id.WattEdit)).getText().toString();
         watt = NumberConvert.stringToDouble(fmt, strtemp);
         strtemp = ((EditText) getView().findViewById(R.id.OhmEdit)).getText().toString();
         ohm = NumberConvert.stringToDouble(fmt, strtemp);
         strtemp = ((EditText) getView().findViewById(R.id.AmpEdit)).getText().toString();
         amp = NumberConvert.stringToDouble(fmt, strtemp);
      } catch (ParseException e) {
         // No field gets focus here, because the failing field is not known.
         Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
         return;
      }
      String result = "";
      // Output uses the device's default locale, unlike the input. A result may therefore show a
      // ',' decimal separator even though the input needed '.'.
      fmt = (DecimalFormat) NumberFormat.getInstance();
      fmt.setGroupingUsed(configs.isDigitGrouping());
      int deciSize = configs.getDecimalPlaces();
      // With a decimal-places setting N above 0, the minimum and maximum are both 2N, so exactly
      // 2N fraction digits are shown. For example, N = 3 gives six digits, and 1/3 prints as
      // 0.333333. With N = 0 up to 20 digits are allowed and no minimum is set, so trailing zeros
      // are dropped.
      fmt.setMaximumFractionDigits(deciSize == 0 ? 20 : deciSize * 2);
      if (deciSize > 0) {
         fmt.setMinimumFractionDigits(deciSize == 0 ? 10 : deciSize * 2);
      }
      Spinner comboCtrl = (Spinner) getView().findViewById(R.id.CalcType);
      // Each position matches the same position in onItemSelected, which enabled exactly the
      // fields read below. Any other position matches no case, so result stays "".
      switch (comboCtrl.getSelectedItemPosition()) {
         case 0:
            // V = sqrt(P·R). A negative watt or ohm value is rejected before the square root. For
            // example, P = 100 and R = 4 give sqrt(400) = 20, shown as "Volt = 20".
            if (watt < 0.00) {
               Toast.makeText(getActivity(), R.string.posint, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.WattEdit).requestFocus();
               return;
            }
            if (ohm < 0.00) {
               Toast.makeText(getActivity(), R.string.posint, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.OhmEdit).requestFocus();
               return;
            }
            volt = Math.sqrt(watt * ohm);
            result = String.format("Volt = %s", fmt.format(volt));
            break;
         case 1:
            // V = P / I. The current must be strictly positive, which also rules out a division by
            // zero.
            if (amp <= 0.00) {
               Toast.makeText(getActivity(), R.string.posint, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.AmpEdit).requestFocus();
               return;
            }
            volt = watt / amp;
            result = String.format("Volt = %s", fmt.format(volt));
            break;
         case 2:
            // V = I·R, with no checks. For example, I = 2 and R = 5 give 10.
            volt = amp * ohm;
            result = String.format("Volt = %s", fmt.format(volt));
            break;
         case 3:
            // R = V / I. Only a zero current is rejected; unlike position 1, a negative current
            // passes.
            if (amp == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.AmpEdit).requestFocus();
               return;
            }
            ohm = volt / amp;
            result = String.format("Ohm = %s", fmt.format(ohm));
            break;
         case 4:
            if (watt == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.WattEdit).requestFocus();
               return;
            }
            // R = V² / P. For example, V = 12 and P = 24 give 144 / 24 = 6.
            ohm = (Math.pow(volt, 2)) / watt;
            result = String.format("Ohm = %s", fmt.format(ohm));
            break;
         case 5:
            if (amp == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.AmpEdit).requestFocus();
               return;
            }
            // R = P / I². For example, P = 50 and I = 5 give 50 / 25 = 2.
            ohm = watt / (Math.pow(amp, 2));
            result = String.format("Ohm = %s", fmt.format(ohm));
            break;
         case 6:
            // I = V / R. A zero resistance is rejected to avoid dividing by zero.
            if (ohm == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.OhmEdit).requestFocus();
               return;
            }
            amp = volt / ohm;
            result = String.format("Ampere = %s", fmt.format(amp));
            break;
         case 7:
            // I = P / V. A zero voltage is rejected to avoid dividing by zero.
            if (volt == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.VoltEdit).requestFocus();
               return;
            }
            amp = watt / volt;
            result = String.format("Ampere = %s", fmt.format(amp));
            break;
         case 8:
            // I = sqrt(P / R). The resistance must be positive and the power non-negative, so the
            // quotient is neither a division by zero nor negative. For example, P = 40 and R = 10
            // give sqrt(4) = 2.
            if (ohm <= 0.00) {
               Toast.makeText(getActivity(), R.string.posint, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.OhmEdit).requestFocus();
               return;
            }
            if (watt < 0.00) {
               Toast.makeText(getActivity(), R.string.posint, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.WattEdit).requestFocus();
               return;
            }
            amp = Math.sqrt(watt / ohm);
            result = String.format("Ampere = %s", fmt.format(amp));
            break;
         case 9:
            // P = V·I, with no checks.
            watt = volt * amp;
            result = String.format("Watt = %s", fmt.format(watt));
            break;
         case 10:
            // P = I²·R. For example, I = 3 and R = 2 give 9·2 = 18.
            watt = (Math.pow(amp, 2)) * ohm;
            result = String.format("Watt = %s", fmt.format(watt));
            break;
         case 11:
            if (ohm == 0) {
               Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
               getView().findViewById(R.id.OhmEdit).requestFocus();
               return;
            }
            // P = V² / R. For example, V = 10 and R = 5 give 100 / 5 = 20.
            watt = (Math.pow(volt, 2)) / ohm;
            result = String.format("Watt = %s", fmt.format(watt));
            break;
      }
      // Reached only when no check above returned early; result is "" when the position matched no
      // case.
      showResult(result);
   }

   /**
    * reset
    */
   @Override
   protected void clear() {
      ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
      ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
      ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
      ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
   }

   /**
    * For each position, enables the two fields that calculate's case of the same number reads,
    * then disables and empties the other two. The note on each case lists the two inputs first and
    * the computed quantity last.
    */
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
      switch (pos) {
         case 0: // ohm, watt, volt
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         case 1: // watt, amp, volt
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            break;
         case 2: // ohm, amp, volt
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            break;
         case 3: // volt, amp, ohm
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            break;
         case 4: // volt, watt, ohm
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         case 5: // watt, amp, ohm
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            break;
         case 6: // volt, ohm, amp
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         case 7: // volt, watt, amp
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         case 8: // watt, ohm, amp
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         case 9: // volt, amp, watt
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setText("");
            break;
         case 10: // ohm, amp, watt
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.VoltEdit)).setText("");
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            break;
         case 11: // volt, ohm, watt
            ((EditText) getView().findViewById(R.id.VoltEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.OhmEdit)).setEnabled(true);
            ((EditText) getView().findViewById(R.id.WattEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.WattEdit)).setText("");
            ((EditText) getView().findViewById(R.id.AmpEdit)).setEnabled(false);
            ((EditText) getView().findViewById(R.id.AmpEdit)).setText("");
            break;
         }
   }

   /**
    * Nothing changes when the selection is lost; the fields keep their last enabled state and
    * text.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
