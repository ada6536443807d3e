package com.evdevia.buttexercises;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final int WORKOUT = 0, BMI_CALCULATOR = 1, DIFFICULTY = 2, REST_TIME = 3, REMINDER = 4;

    /** Starts the home screen, taps its entry and starts the screen that the tap asks for. */
    static <T extends Activity> T open(int entry, Class<T> screen) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        entries(home).getChildAt(entry).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static ViewGroup entries(MainActivity home) {
        return (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] screens = {StartActivity.class, LoginActivity.class, DifficultyActivity.class,
                ChangeRestTimeActivity.class, SetReminderActivity.class};
        assertEquals(screens.length, entries(home).getChildCount());
        for (int entry = 0; entry < screens.length; entry++) {
            entries(home).getChildAt(entry).performClick();
            assertEquals(screens[entry].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
