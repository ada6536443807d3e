package com.evdevia.buttexercises;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ViewGroup entries = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] screens = {StartActivity.class, LoginActivity.class, DifficultyActivity.class,
                ChangeRestTimeActivity.class, SetReminderActivity.class};
        assertEquals(screens.length, entries.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            entries.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
