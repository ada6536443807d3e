/*
 * Tests the reminder screen, which has a toggle and a time picker saved with the floating button.
 * Saving with the toggle on stores the state and a 12-hour time text in SavingData and shows a
 * confirmation. It also sets one daily RTC_WAKEUP alarm whose intent goes to MyReceiver, and
 * saving with the toggle off removes that alarm. When the alarm fires it posts a notification
 * whose tap opens splash_screen.
 */
package com.evdevia.buttexercises;

import static com.evdevia.buttexercises.MainActivityTest.REMINDER;
import static com.evdevia.buttexercises.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.MyReceiver;
import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetReminderActivityTest {

    /**
     * This is the application's AlarmManager; its Robolectric shadow lists the alarms that the
     * screen has set.
     */
    private final AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

    /**
     * Each call opens a new screen from the home screen, so successive saves go through separate
     * screens.
     */
    private static SetReminderActivity save(boolean on, int hour, int minute) {
        SetReminderActivity screen = open(REMINDER, SetReminderActivity.class);
        ((ToggleButton) screen.findViewById(R.id.toggleButton)).setChecked(on);
        TimePicker timePicker = (TimePicker) screen.findViewById(R.id.timePicker);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        screen.findViewById(R.id.fab).performClick();
        // Idling the main looper runs any work the click posted, so the alarm and stored values
        // are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void onSetsADailyAlarmAtTheTime() {
        // A time one minute in the past makes the first alarm fall tomorrow.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -1);
        SetReminderActivity screen = save(true, passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE));

        ArrayList<View> said = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(said, "Reminder is added", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, said.size());
        assertTrue(SavingData.getReminderState());
        // %tI:%tM %Tp gives the 12-hour hour and minute with upper-case AM or PM, for example
        // 07:29 PM, which is the form stored.
        assertEquals(String.format("%tI:%tM %Tp", passed, passed, passed), SavingData.getReminderTime());

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
        // The alarm's PendingIntent is read through its shadow to find the receiver it targets.
        assertEquals(MyReceiver.class.getName(), shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
        // the time has passed today: the first alarm is at that minute tomorrow
        passed.add(Calendar.DAY_OF_MONTH, 1);
        // The picker holds no seconds, so the trigger only has to fall within a minute of the
        // calendar time.
        assertTrue(Math.abs(scheduled.get(0).getTriggerAtMs() - passed.getTimeInMillis()) < 60_000);
    }

    @Test
    public void offCancelsTheAlarm() {
        save(true, 7, 30);
        // Saving off through a second screen leaves no alarm scheduled, including the one set
        // through the first screen.
        save(false, 7, 30);
        assertFalse(SavingData.getReminderState());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void reopeningShowsTheSavedTimeAndState() {
        save(true, 19, 45);
        // A fresh screen reads the state and the time back from storage.
        SetReminderActivity screen = open(REMINDER, SetReminderActivity.class);
        assertTrue(((ToggleButton) screen.findViewById(R.id.toggleButton)).isChecked());
        TimePicker timePicker = (TimePicker) screen.findViewById(R.id.timePicker);
        assertEquals(19, (int) timePicker.getCurrentHour());
        assertEquals(45, (int) timePicker.getCurrentMinute());
    }

    @Test
    public void theAlarmPostsANotificationThatOpensTheApp() throws Exception {
        save(true, 7, 30);
        // Sending the alarm's PendingIntent acts as the alarm going off, and idling lets the
        // broadcast reach MyReceiver.
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reminder_text), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent, read through its shadow, names the screen that a tap
        // opens.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(splash_screen.class.getName(), tap.getComponent().getClassName());
    }
}
