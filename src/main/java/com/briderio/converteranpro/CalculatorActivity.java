/*
 * Runs a four-function calculator screen whose typed number and pending expression survive
 * recreation through the saved state bundle. Digit keys build currentInput. Operator keys push
 * that number and the operator onto displayStack, which is shown as the expression line and
 * evaluated by MathEval after x and ÷ are mapped to * and /. resetInput marks that the shown
 * number is a result or an operand already pushed, so the next digit starts fresh and a repeated
 * operator replaces the last one. A starting value can arrive as an intent extra.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.briderio.utility.MathEval;
import com.briderio.utility.PopupDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.Stack;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds tokens in entry order, alternating operand and operator and starting with an operand.
     */
    private Stack<String> displayStack;
    private StringBuilder currentInput;
    /**
     * True after an operator or equals; the next digit or point clears currentInput first.
     */
    private boolean resetInput = false;
    /**
     * Intent extra key for a starting double; 0 or an absent extra starts with empty input.
     */
    public static final String INITVALUEKEY = "InitialValue";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show popup dialog
        PopupDialog.show(this);

        setContentView(R.layout.calcmain);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        currentInput = new StringBuilder();
        displayStack = new Stack<String>();

        if (savedInstanceState != null) {
            // Restores the three pieces of state written by onSaveInstanceState, under the same
            // keys.
            resetInput = savedInstanceState.getBoolean("ResetInput");
            currentInput.append(savedInstanceState.getString("CurrentInput"));
            String[] dispStack = savedInstanceState.getStringArray("DisplayStack");
            Collections.addAll(displayStack, dispStack);

            // Show result
            ((TextView) findViewById(R.id.ResultBox)).setText((currentInput.length() == 0) ? "0" : currentInput
                    .toString());

            ((TextView) findViewById(R.id.OpStack)).setText(showStack());
        } else {
            double value = getIntent().getDoubleExtra(INITVALUEKEY, 0);

            // US symbols keep '.' as the decimal point in every locale. The pattern drops trailing
            // zeros and keeps up to ten decimals, so 2.50 shows as 2.5 and 3.0 as 3.
            DecimalFormat df =
                    new DecimalFormat("###.##########", new DecimalFormatSymbols(Locale.US));

            // A zero start value leaves the input empty, which the display shows as 0.
            if (value != 0) {
                currentInput.append(df.format(value));
            }

            // Show result
            ((TextView) findViewById(R.id.ResultBox)).setText((currentInput.length() == 0) ? "0" : currentInput
                    .toString());
        }

        findViewById(R.id.ClearBtn).setOnClickListener(this);
        findViewById(R.id.CeBtn).setOnClickListener(this);
        findViewById(R.id.Btn0).setOnClickListener(this);
        findViewById(R.id.Btn1).setOnClickListener(this);
        findViewById(R.id.Btn2).setOnClickListener(this);
        findViewById(R.id.Btn3).setOnClickListener(this);
        findViewById(R.id.Btn4).setOnClickListener(this);
        findViewById(R.id.Btn5).setOnClickListener(this);
        findViewById(R.id.Btn6).setOnClickListener(this);
        findViewById(R.id.Btn7).setOnClickListener(this);
        findViewById(R.id.Btn8).setOnClickListener(this);
        findViewById(R.id.Btn9).setOnClickListener(this);
        findViewById(R.id.BtnPeriod).setOnClickListener(this);
        findViewById(R.id.BtnEqual).setOnClickListener(this);
        findViewById(R.id.BackBtn).setOnClickListener(this);
        findViewById(R.id.BtnPlus).setOnClickListener(this);
        findViewById(R.id.BtnMinus).setOnClickListener(this);
        findViewById(R.id.BtnMul).setOnClickListener(this);
        findViewById(R.id.BtnDiv).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("ResetInput", resetInput);
        outState.putString("CurrentInput", currentInput.toString());
        // The array keeps stack order, so Collections.addAll rebuilds it bottom-first on restore.
        String[] dispStack = new String[displayStack.size()];
        dispStack = displayStack.toArray(dispStack);
        outState.putStringArray("DisplayStack", dispStack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action bar's up arrow behaves like back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        boolean equalPressed = false;
        switch (v.getId()) {
            case R.id.ClearBtn:
                // C clears the whole expression, while CE below clears only the number being
                // typed.
                displayStack.clear();
                currentInput = new StringBuilder();
                resetInput = false;
                break;
            case R.id.CeBtn:
                currentInput = new StringBuilder();
                resetInput = false;
                break;
            case R.id.BackBtn:
                int len = currentInput.length();
                // There is nothing to delete, so the display is left as it is.
                if (len == 0) {
                    return;
                }
                currentInput.deleteCharAt(len - 1);
                break;
            case R.id.Btn7:
                // checkInputState clears a shown result or a pushed operand before the digit is
                // appended.
                checkInputState();
                currentInput.append("7");
                break;
            case R.id.Btn8:
                checkInputState();
                currentInput.append("8");
                break;
            case R.id.Btn9:
                checkInputState();
                currentInput.append("9");
                break;
            case R.id.Btn4:
                checkInputState();
                currentInput.append("4");
                break;
            case R.id.Btn5:
                checkInputState();
                currentInput.append("5");
                break;
            case R.id.Btn6:
                checkInputState();
                currentInput.append("6");
                break;
            case R.id.Btn1:
                checkInputState();
                currentInput.append("1");
                break;
            case R.id.Btn2:
                checkInputState();
                currentInput.append("2");
                break;
            case R.id.Btn3:
                checkInputState();
                currentInput.append("3");
                break;
            case R.id.Btn0:
                checkInputState();
                currentInput.append("0");
                break;
            case R.id.BtnPeriod:
                checkInputState();
                // A leading point becomes "0.", and a second point in the same number is ignored.
                if (currentInput.length() == 0) {
                    currentInput.append("0.");
                    break;
                } else if (currentInput.indexOf(".") == -1) {
                    currentInput.append(".");
                }
                break;
            case R.id.BtnPlus:
                opPressed("+");
                break;
            case R.id.BtnMinus:
                opPressed("-");
                break;
            case R.id.BtnMul:
                opPressed("x");
                break;
            case R.id.BtnDiv:
                opPressed("\u00f7");
                break;
            case R.id.BtnEqual:
                // Equals with no pending operator does nothing.
                if (displayStack.size() == 0) {
                    return;
                }
                equalPressed = true;
                // Pushes the last operand so the stack ends on a number before it is displayed and
                // evaluated.
                addCurrentInput();

                ((TextView) findViewById(R.id.OpStack)).setText(showStack());

                // The result becomes the shown input and the stack is emptied. With resetInput
                // set, a digit then replaces the result, while an operator pushes it as the first
                // operand.
                currentInput = new StringBuilder(calculate(true));

                displayStack.clear();
                resetInput = true;
                break;
        }

        ((TextView) findViewById(R.id.ResultBox)).setText((currentInput.length() == 0) ? "0" : currentInput.toString());

        // After equals the expression line keeps the evaluated expression. Otherwise it shows the
        // stack, or a single space when the stack is empty.
        if (!equalPressed) {
            String ops = showStack();
            ((TextView) findViewById(R.id.OpStack)).setText(ops.length() == 0 ? " " : ops);
        }
    }

    private void opPressed(String op) {
        // When resetInput is set and the stack is not empty, the stack ends on an operator just
        // pressed, so that operator is swapped for the new one. After equals the stack is empty,
        // so the result is pushed as an operand instead.
        if (resetInput && (displayStack.size() > 0)) {
            displayStack.pop();
        } else {
            addCurrentInput();
        }

        // Plus and minus show a running total of everything entered so far. For example, 2 x 3
        // then + shows 6, while the stack still holds 2, x, 3, +.
        if (op.equalsIgnoreCase("+") || op.equalsIgnoreCase("-")) {
            currentInput = new StringBuilder(calculate(true));
        }

        displayStack.push(op);
        resetInput = true;
    }

    private void checkInputState() {
        if (resetInput) {
            currentInput = new StringBuilder();
        }
        resetInput = false;
    }

    private void addCurrentInput() {
        // An empty input is pushed as 0, so the expression never has two operators in a row.
        if (currentInput.length() == 0) {
            displayStack.push("0");
        } else {
            displayStack.push(currentInput.toString());
        }
    }

    private String showStack() {
        StringBuilder sb = new StringBuilder();
        for (String item : displayStack) {
            sb.append(item);
        }

        return sb.toString();
    }

    private String calculate(boolean userRequest) {
        MathEval meval = new MathEval();

        StringBuilder sb = new StringBuilder();
        for (String item : displayStack) {
            // Display symbols are mapped to the operators given to MathEval, and operands pass
            // through as typed.
            if (item.equalsIgnoreCase("\u00f7")) {
                sb.append("/");
            } else if (item.equalsIgnoreCase("x")) {
                sb.append("*");
            } else {
                sb.append(item);
            }
        }

        DecimalFormat df =
                new DecimalFormat("###.##########", new DecimalFormatSymbols(Locale.US));

        double value = meval.evaluate(sb.toString());

        String result;
        // Whole results print as a long, so 6.0 gives "6". Other results use the ten-decimal
        // format, so 1 ÷ 3 gives "0.3333333333".
        if ((value - Math.floor(value)) == 0) {
            result = Long.toString((long) value);
        } else {
            result = df.format(value);
        }
        return result;
    }
}
