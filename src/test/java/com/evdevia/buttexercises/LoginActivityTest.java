/*
 * Tests the BMI calculator screen. Its email field takes the weight in kilograms and its password
 * field the height in centimetres. The sign-in button shows the BMI to two decimals and names its
 * class, and from the obese classes on it also shows the kilograms to lose. An empty field gets a
 * required error and nothing is computed.
 */
package com.evdevia.buttexercises;

import static com.evdevia.buttexercises.MainActivityTest.BMI_CALCULATOR;
import static com.evdevia.buttexercises.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final LoginActivity calculator = open(BMI_CALCULATOR, LoginActivity.class);

    /**
     * Fills in weight and height, then taps the sign-in button, which runs the calculation.
     */
    private void calculate(String weight, String height) {
        ((TextView) calculator.findViewById(R.id.email)).setText(weight);
        ((TextView) calculator.findViewById(R.id.password)).setText(height);
        calculator.findViewById(R.id.email_sign_in_button).performClick();
    }

    private String text(int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBmiItsClassAndTheKilogramsToLose() {
        calculate("70", "175");
        // 70 / 1.75² = 22.857 is shown as 22.85, so the value is cut to two decimals rather than
        // rounded.
        assertEquals("22.85", text(R.id.bmi_text));
        assertEquals(calculator.getString(R.string.case_2), text(R.id.textView2));
        assertEquals(calculator.getString(R.string.case_2_ex), text(R.id.textView3));
        assertEquals("", text(R.id.kg));

        calculate("110", "175");
        // 110 / 1.75² = 35.918 shows 35.91, cut the same way.
        assertEquals("35.91", text(R.id.bmi_text));
        assertEquals(calculator.getString(R.string.case_5), text(R.id.textView2));
        assertEquals(calculator.getString(R.string.case_5_ex), text(R.id.textView3));
        // The loss text is the string, then a space, a colon, the whole kilograms and " Kg".
        assertEquals(calculator.getString(R.string.you_have_to_lose) + " :34 Kg", text(R.id.kg));
    }

    @Test
    public void eachClassStartsAtItsBoundary() {
        // at 100 cm the BMI is the weight itself
        String[][] classes = {{"18.5", "case_1", ""}, {"18.6", "case_2", ""}, {"25.1", "case_3", ""},
                {"30", "case_4", "5"}, {"35", "case_5", "10"}, {"40", "case_6", "15"}};
        // At 100 cm each weight is a class boundary: 18.5 is still case_1, 18.6 is case_2, 25.1 is
        // case_3, and 30, 35 and 40 start case_4 to case_6. Each expected loss is the weight minus
        // 25.
        for (String[] weightClassToLose : classes) {
            calculate(weightClassToLose[0], "100");
            // Resolves the class string from its resource name, because the table holds names and
            // not ids.
            int name = calculator.getResources().getIdentifier(weightClassToLose[1], "string", calculator.getPackageName());
            // The weight is the failure message, so a failing row names itself.
            assertEquals(weightClassToLose[0], calculator.getString(name), text(R.id.textView2));
            String toLose = weightClassToLose[2].isEmpty() ? ""
                    : calculator.getString(R.string.you_have_to_lose) + " :" + weightClassToLose[2] + " Kg";
            assertEquals(toLose, text(R.id.kg));
        }
    }

    @Test
    public void anEmptyFieldIsRequiredAndNothingIsComputed() {
        // An empty weight puts the error on the weight field only and leaves the height field
        // without one.
        calculate("", "175");
        assertEquals(calculator.getString(R.string.error_field_required),
                ((TextView) calculator.findViewById(R.id.email)).getError().toString());
        assertNull(((TextView) calculator.findViewById(R.id.password)).getError());
        assertEquals("", text(R.id.bmi_text));

        // An empty height gets the same error on the height field, and the BMI stays empty.
        calculate("70", "");
        assertEquals(calculator.getString(R.string.error_field_required),
                ((TextView) calculator.findViewById(R.id.password)).getError().toString());
        assertEquals("", text(R.id.bmi_text));
    }
}
