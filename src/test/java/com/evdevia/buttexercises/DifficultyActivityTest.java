/*
 * Checks the difficulty screen's radio choice. Once saved, the choice is checked again on
 * reopening, sets the length of the workout's first exercise and survives the application's
 * onCreate. Cancel stores nothing.
 */
package com.evdevia.buttexercises;

import static com.evdevia.buttexercises.MainActivityTest.DIFFICULTY;
import static com.evdevia.buttexercises.MainActivityTest.open;
import static com.evdevia.buttexercises.MainActivityTest.withText;
import static com.evdevia.buttexercises.StartActivityTest.elapse;
import static com.evdevia.buttexercises.StartActivityTest.startWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DifficultyActivityTest {

    /**
     * Opens a fresh difficulty screen, taps the radio button, then taps the button labelled with
     * the given string. The screen must close for either button.
     */
    private static void choose(int difficulty, int button) {
        DifficultyActivity screen = open(DIFFICULTY, DifficultyActivity.class);
        screen.findViewById(difficulty).performClick();
        withText(screen, button).performClick();
        assertTrue(screen.isFinishing());
    }

    private static int checked() {
        return ((RadioGroup) open(DIFFICULTY, DifficultyActivity.class).findViewById(R.id.radioGroupDifficulty))
                .getCheckedRadioButtonId();
    }

    @Test
    public void theSavedDifficultySetsTheWorkoutsLength() {
        // Each pair is a radio id and the exercise length in seconds it should give.
        int[][] lengths = {{R.id.radio_easy, 32}, {R.id.radio_medium, 60}, {R.id.radio_hard, 100}};
        for (int[] difficultyLength : lengths) {
            choose(difficultyLength[0], R.string.save);
            assertEquals(difficultyLength[0], checked());

            StartActivity workout = startWorkout();
            // After 1.5 s the timer shows the length minus 2, so easy's 32 shows 30.
            elapse(1.5);
            assertEquals(String.valueOf(difficultyLength[1] - 2),
                    ((TextView) workout.findViewById(R.id.countTimer)).getText().toString());
        }
    }

    @Test
    public void cancelStoresNothing() {
        choose(R.id.radio_medium, R.string.save);
        choose(R.id.radio_hard, R.string.cancel);
        assertEquals(R.id.radio_medium, checked());
    }

    @Test
    public void theChoiceLastsWhenTheAppStartsAgain() {
        choose(R.id.radio_hard, R.string.save);
        // Running onCreate again hands the preferences to SavingData afresh, as a new start of the
        // app would.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(R.id.radio_hard, checked());
        // The stored value is the radio button's view id itself, under the key difficulty in
        // MyPrefs; -1 only marks a missing key.
        assertEquals(R.id.radio_hard, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("difficulty", -1));
    }
}
