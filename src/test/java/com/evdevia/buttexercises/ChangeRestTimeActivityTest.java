/*
 * Drives the rest-time screen, opened from the home screen's fourth entry. The plus and minus
 * buttons step the field by one within 0 to 99, and the field refuses typed text past those
 * bounds. Save stores the value in SavingData and closes the screen, while an empty field saves
 * nothing.
 */
package com.evdevia.buttexercises;

import static com.evdevia.buttexercises.MainActivityTest.REST_TIME;
import static com.evdevia.buttexercises.MainActivityTest.open;
import static com.evdevia.buttexercises.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeRestTimeActivityTest {

    /**
     * Each test gets a fresh screen, opened through the home screen, so the field starts from the
     * stored rest time, which is 30 when nothing was saved in that test.
     */
    private final ChangeRestTimeActivity screen = open(REST_TIME, ChangeRestTimeActivity.class);
    private final EditText field = (EditText) screen.findViewById(R.id.editTextNumber);

    private void tap(int button, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(button).performClick();
        }
    }

    @Test
    public void theRestTimeIsSteppedSavedAndShownAgain() {
        assertEquals("30", field.getText().toString());
        // Two steps up and five down from 30 give 30 + 2 - 5 = 27.
        tap(R.id.buttonPlus, 2);
        tap(R.id.buttonMinus, 5);
        assertEquals("27", field.getText().toString());

        withText(screen, R.string.save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(27, SavingData.getRestTime());
        // A second screen opened after saving reads 27 back, so the value went through storage and
        // not only through the field.
        assertEquals("27", ((EditText) open(REST_TIME, ChangeRestTimeActivity.class)
                .findViewById(R.id.editTextNumber)).getText().toString());
    }

    @Test
    public void plusAndMinusStopAtTheBounds() {
        // From 98, three taps up stop at 99; from 1, three taps down stop at 0.
        field.setText("98");
        tap(R.id.buttonPlus, 3);
        assertEquals("99", field.getText().toString());
        field.setText("1");
        tap(R.id.buttonMinus, 3);
        assertEquals("0", field.getText().toString());
        field.getText().clear(); // an empty field steps from 0
        tap(R.id.buttonPlus, 1);
        assertEquals("1", field.getText().toString());
    }

    @Test
    public void theFieldRefusesANumberPastTheBounds() {
        field.setText("10");
        // Appending 0 to 10 would give 100, above 99, so the edit is dropped. A leading minus
        // would give -10, below 0, and is dropped too. Replacing both digits with 99 stays in
        // range.
        field.getText().append("0");
        assertEquals("10", field.getText().toString());
        field.getText().insert(0, "-");
        assertEquals("10", field.getText().toString());
        field.getText().replace(0, 2, "99");
        assertEquals("99", field.getText().toString());
    }

    @Test
    public void anEmptyFieldSavesNothingAndCancelCloses() {
        field.getText().clear();
        withText(screen, R.string.save).performClick();
        // Saving with an empty field writes 0 into it, but the screen stays open and the stored 30
        // is unchanged.
        assertEquals("0", field.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(30, SavingData.getRestTime());

        withText(screen, R.string.cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(30, SavingData.getRestTime());
    }
}
