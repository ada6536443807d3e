/*
 * Drives the workout screen on Robolectric's paused main looper and advances time by hand. A
 * dialog starts the workout. Each of its 30 exercises plays a video with a countdown, followed by
 * a rest with a quote. After the last exercise it opens FinishExerciceActivity and closes. Other
 * tests cover calories and encouragement sounds, pause and resume, next and previous, and the
 * toolbar's sound switch, rate and share entries. startWorkout and elapse are shared with other
 * test classes.
 */
package com.evdevia.buttexercises;

import static com.evdevia.buttexercises.MainActivityTest.WORKOUT;
import static com.evdevia.buttexercises.MainActivityTest.controller;
import static com.evdevia.buttexercises.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Opens the workout and starts it from its opening dialog. notYetLeavesTheWorkout shows that
     * the other button closes the screen instead.
     */
    static StartActivity startWorkout() {
        StartActivity workout = open(WORKOUT, StartActivity.class);
        answer(DialogInterface.BUTTON_NEGATIVE); // "Yes"
        return workout;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void elapse(double seconds) {
        // Advances the main looper's clock and runs each delayed task that falls due in that span;
        // fractions of a millisecond are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static String text(StartActivity workout, int id) {
        return ((TextView) workout.findViewById(id)).getText().toString();
    }

    @Test
    public void workoutRunsFromTheFirstExerciseToItsEnd() {
        StartActivity workout = startWorkout();
        // The counter shows the exercise's position over 30, counting from 1.
        assertEquals("1/30", text(workout, R.id.exercice_number));
        assertEquals("android.resource://" + workout.getPackageName() + "/2131099706",
                shadowOf(workout.mVideoView2).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(workout.mVideoView2).getCurrentVideoState());
        // The entry-name check ties the numeric id in the video URI to exercise1.
        assertEquals("exercise1", workout.getResources().getResourceEntryName(2131099706));

        elapse(1.5); // 4 s while no difficulty is saved: 3 s left, the break sound plays and the buttons lock
        assertEquals("2", text(workout, R.id.countTimer));
        assertEquals(R.raw.take_a_break, shadowOf(workout.mediaPlayerRest).getSourceResId());
        // The break sound's player is kept so its release can be checked after a later sound
        // replaces it.
        MediaPlayer breakSound = workout.mediaPlayerRest;
        assertFalse(workout.btnNext.isEnabled());

        elapse(3); // the rest, with a quote
        assertEquals(View.VISIBLE, workout.QuoteRelative.getVisibility());
        assertEquals(View.GONE, workout.mVideoView2.getVisibility());
        assertEquals(workout.getString(R.string.quote1), text(workout, R.id.quote));
        // Next is enabled again once the rest begins.
        assertTrue(workout.btnNext.isEnabled());

        elapse(31); // the next exercise; the start-again sound took the break sound's place and released it
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(breakSound).getState());
        assertEquals("2/30", text(workout, R.id.exercice_number));
        assertEquals(View.VISIBLE, workout.mVideoView2.getVisibility());

        // 29 × 35 = 1015 s more runs the remaining cycles and ends on the 30th exercise with the
        // finish screen started.
        elapse(29 * 35);
        assertEquals("30/30", text(workout, R.id.exercice_number));
        assertEquals(FinishExerciceActivity.class.getName(),
                shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        // The workout closes itself after starting the finish screen.
        assertTrue(workout.isFinishing());
    }

    @Test
    public void notYetLeavesTheWorkout() {
        StartActivity workout = open(WORKOUT, StartActivity.class);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(workout.isFinishing());
    }

    @Test
    public void caloriesGrowAndEncouragementsPlayAtThirtyAndTenSeconds() {
        // Easy gives 32 s, so the marks with 30 and 10 s left fall 2 s and 22 s into the first
        // exercise.
        SavingData.setDifficulty(R.id.radio_easy);
        // The controller is kept to drive the screen through pause, stop and destroy at the end.
        ActivityController<StartActivity> controller = controller(WORKOUT, StartActivity.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        StartActivity workout = controller.get();
        elapse(2.5);
        int calories = Integer.parseInt(text(workout, R.id.txt_calories));
        // Only a range is fixed: 3 to 6 calories after 2.5 s.
        assertTrue(calories >= 3 && calories <= 6);
        assertEquals(R.raw.great, shadowOf(workout.startEncouragee).getSourceResId());
        MediaPlayer first = workout.startEncouragee;

        elapse(20);
        // 20 s later the calories have grown by at least 3, awesome has replaced great, and the
        // first player is released.
        assertTrue(Integer.parseInt(text(workout, R.id.txt_calories)) >= calories + 3);
        assertEquals(R.raw.awesome, shadowOf(workout.startEncouragee).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        controller.pause().stop().destroy(); // leaving the workout releases its sounds
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(workout.startEncouragee).getState());
    }

    @Test
    public void pauseHoldsTheCountAndResumeGoesOnFromIt() {
        SavingData.setDifficulty(R.id.radio_easy);
        StartActivity workout = startWorkout();
        // After 5.05 s of easy's 32 s the count reads 26, and pause swaps the buttons and pauses
        // the video.
        elapse(5.05);
        workout.btnPause.performClick();
        assertEquals(View.VISIBLE, workout.btnStart.getVisibility());
        assertEquals(View.GONE, workout.btnPause.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(workout.mVideoView2).getCurrentVideoState());

        elapse(10);
        // Ten paused seconds leave the count unchanged.
        assertEquals("26", text(workout, R.id.countTimer));

        workout.btnStart.performClick();
        assertEquals(View.VISIBLE, workout.btnPause.getVisibility());
        elapse(1.05);
        // 1.05 s after resuming, the count reads 24, so counting goes on from where it was held.
        assertEquals("24", text(workout, R.id.countTimer));

        // paused during the rest, the rest holds too
        elapse(26);
        workout.btnPause.performClick();
        String rest = text(workout, R.id.countTimer);
        // During a paused rest the count does not fall and the workout stays on exercise 1.
        elapse(10);
        assertEquals(rest, text(workout, R.id.countTimer));
        assertEquals("1/30", text(workout, R.id.exercice_number));
    }

    @Test
    public void nextAndPreviousMoveWithinTheExercises() {
        StartActivity workout = startWorkout();
        workout.btnPrev.performClick(); // at the first, previous stays there
        assertEquals("1/30", text(workout, R.id.exercice_number));
        // Numero is the zero-based index behind the shown 1/30.
        assertEquals(0, workout.Numero);

        workout.btnNext.performClick();
        assertEquals("2/30", text(workout, R.id.exercice_number));
        // Next loads the second video, whose id is checked against exercise2 in the same way as
        // the first.
        assertTrue(shadowOf(workout.mVideoView2).getVideoURIString().endsWith("/2131099708"));
        assertEquals("exercise2", workout.getResources().getResourceEntryName(2131099708));
        workout.btnPrev.performClick();
        assertEquals("1/30", text(workout, R.id.exercice_number));

        for (int i = 0; i < 29; i++) {
            workout.btnNext.performClick();
        }
        assertEquals("30/30", text(workout, R.id.exercice_number));
        // Reaching the 30th exercise by next starts nothing yet.
        assertNull(shadowOf(workout).getNextStartedActivity());
        workout.btnNext.performClick(); // next past the last ends the workout
        assertEquals(FinishExerciceActivity.class.getName(),
                shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarMenuSwitchesTheSoundsRatesAndShares() {
        // With easy's 32 s, 30 elapsed seconds pass both encouragement marks and reach the rest,
        // where sounds would otherwise play.
        SavingData.setDifficulty(R.id.radio_easy);
        StartActivity workout = startWorkout();
        Toolbar toolbar = (Toolbar) workout.findViewById(R.id.toolbar);

        // Fires the menu item as a tap would; the sound setting is held as the string true or
        // false.
        toolbar.getMenu().performIdentifierAction(R.id.action_sound, 0);
        assertEquals("false", workout.SoundActived);
        elapse(30);
        assertNull(workout.mediaPlayerRest); // no break sound with the sounds off
        assertNull(workout.startEncouragee); // nor encouragements
        toolbar.getMenu().performIdentifierAction(R.id.action_sound, 0);
        assertEquals("true", workout.SoundActived);

        // Rate starts a VIEW intent on the app_link string.
        toolbar.getMenu().performIdentifierAction(R.id.menu_rate, 0);
        Intent rate = shadowOf(workout).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(workout.getString(R.string.app_link), rate.getDataString());

        // The about entry shares the app: a SEND intent that carries app_link as its text.
        toolbar.getMenu().performIdentifierAction(R.id.menu_about, 0);
        Intent share = shadowOf(workout).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(workout.getString(R.string.app_link), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
