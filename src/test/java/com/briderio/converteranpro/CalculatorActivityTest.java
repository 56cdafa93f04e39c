/*
 * Presses the calculator's buttons in a fresh CalculatorActivity and checks both the result box
 * and the OpStack tape. The cases cover the precedence rule, the running total, operator
 * replacement and the keys that edit an entry.
 */
package com.briderio.converteranpro;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The calculator, through its buttons. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity calc;

    /**
     * Runs before each test, so every case starts from 0 with an empty tape.
     */
    @Before
    public void open() {
        calc = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    /** Presses the keys in turn and returns what the result box then shows. */
    private String press(int... keys) {
        for (int key : keys)
            calc.findViewById(key).performClick();
        return ((TextView) calc.findViewById(R.id.ResultBox)).getText().toString();
    }

    private String opStack() {
        return ((TextView) calc.findViewById(R.id.OpStack)).getText().toString();
    }

    @Test
    public void multiplyAndDivideBeforeAddAndSubtract() {
        assertEquals("0", press());
        // × binds tighter, so 2 + 3 is not totalled yet and the box still shows 3.
        assertEquals("3", press(R.id.Btn2, R.id.BtnPlus, R.id.Btn3, R.id.BtnMul));
        assertEquals("2+3x", opStack());
        // = works out 3 × 4 = 12 first and then 2 + 12.
        assertEquals("14", press(R.id.Btn4, R.id.BtnEqual));
        assertEquals("2+3x4", opStack());

        // the result goes on into the next sum: 14 − 8 ÷ 2 = 10
        assertEquals("14", press(R.id.BtnMinus));
        assertEquals("10", press(R.id.Btn8, R.id.BtnDiv, R.id.Btn2, R.id.BtnEqual));
        assertEquals("14-8÷2", opStack());
    }

    @Test
    public void runningTotalOnPlusAndMinus() {
        // Plus and minus total whatever is pending: 10 − 4 = 6.
        assertEquals("6", press(R.id.Btn1, R.id.Btn0, R.id.BtnMinus, R.id.Btn4, R.id.BtnPlus));
        assertEquals("10-4+", opStack());
        assertEquals("7", press(R.id.Btn1, R.id.BtnEqual));
        // a second operator replaces the first
        assertEquals("2", press(R.id.BtnMul, R.id.BtnDiv, R.id.Btn2));
        assertEquals("7÷", opStack());
        // 7 ÷ 2 = 3.5.
        assertEquals("3.5", press(R.id.BtnEqual));
    }

    @Test
    public void periodBackClearEntryAndClear() {
        assertEquals("0.", press(R.id.BtnPeriod));
        // The second period is ignored: "0.", then 5, then the period is dropped, then 5.
        assertEquals("0.55", press(R.id.Btn5, R.id.BtnPeriod, R.id.Btn5));
        assertEquals("0.5", press(R.id.BackBtn));
        assertEquals("12.5", press(R.id.BtnPlus, R.id.Btn1, R.id.Btn2, R.id.BtnPeriod, R.id.Btn5));
        // CE clears only the entry, so the pending "0.5+" stays on the tape.
        assertEquals("0", press(R.id.CeBtn));
        assertEquals("0.5+", opStack());
        assertEquals("3.5", press(R.id.Btn3, R.id.BtnEqual));   // 0.5 + 3
        assertEquals("0", press(R.id.ClearBtn));
        assertEquals(" ", opStack());
        assertEquals("9", press(R.id.Btn9, R.id.BtnEqual));      // nothing pending after C
    }
}
