package com.evdevia.buttexercises;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Positions of the entries on the home screen, in layout order.
     */
    static final int WORKOUT = 0, BMI_CALCULATOR = 1, DIFFICULTY = 2, REST_TIME = 3, REMINDER = 4;

    /** Starts the home screen, taps its entry and starts the screen that the tap asks for. */
    static <T extends Activity> T open(int entry, Class<T> screen) {
        return controller(entry, screen).get();
    }

    /** The same, with the controller that drives the screen's life cycle. */
    static <T extends Activity> ActivityController<T> controller(int entry, Class<T> screen) {
        // Robolectric's MediaPlayer plays a file once told its length, as a device would decode it
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A new home screen on each call, so each screen starts from a fresh tap.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        entries(home).getChildAt(entry).performClick();
        // Built from the intent that the tap started, so the screen gets the same extras as on a
        // device; setup runs create, start and resume.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The view on the screen that shows the text, such as the button that the text names. */
    static View withText(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // The first match; throws IndexOutOfBoundsException when no view shows the text.
        return found.get(0);
    }

    private static ViewGroup entries(MainActivity home) {
        // The content view's first child is the layout that holds the entries, one child per
        // entry.
        return (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] screens = {StartActivity.class, LoginActivity.class, DifficultyActivity.class,
                ChangeRestTimeActivity.class, SetReminderActivity.class};
        // Exactly these five entries, in this order.
        assertEquals(screens.length, entries(home).getChildCount());
        for (int entry = 0; entry < screens.length; entry++) {
            entries(home).getChildAt(entry).performClick();
            assertEquals(screens[entry].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
