/*
 * Sets a daily reminder time and an on/off state. onCreate restores the picker and toggle from
 * SavingData. The floating button calls saveSettings: when the toggle is on, it stores the time
 * with true and schedules a repeating alarm broadcasting to MyReceiver; when off, it stores the
 * time with false and cancels that alarm. setReminder and cancelId build identical PendingIntents
 * (request code 0, same receiver intent), which is what lets the cancel match the scheduled alarm.
 */
package com.fenrazo.abdominalworkout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.MyReceiver;
import com.example.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends AppCompatActivity {
    /**
     * Twelve-hour text with an AM/PM marker. It is both written and parsed with Locale.US, so the
     * marker reads back the same whatever the device locale.
     */
    public static final String TIME_FORMAT = "hh:mm a";
    TimePicker timePicker;
    ToggleButton toggleButton;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
                Snackbar.make(view, "Reminder is added", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

            }
        });

        // ----------------------Get current format- 24h or 12h--------------------
        if (DateFormat.is24HourFormat(this)) {
            // In 24-hour mode the hour starts at the current hour until a saved time replaces it
            // below.
            timePicker.setIs24HourView(true);
            Calendar calendar = Calendar.getInstance();
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));

        }





        String Time = SavingData.getReminderTime();
        boolean flag = SavingData.getReminderState();

        if (Time == null) {
            toggleButton.setChecked(flag);
        } else {
            // Get time from saved string in 12hr format
            SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            try {
                // Only hour and minute of the parsed date are used; "07:30 PM" gives HOUR_OF_DAY
                // 19 and minute 30.
                Date date = timeFormat.parse(Time);
                // Create Calendar
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                toggleButton.setChecked(flag);
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(min);

            } catch (ParseException e) {
                // On a parse failure the toggle is left unset and the picker keeps its current
                // value.
                e.printStackTrace();
            }
        }
    }

    public void cancelSettings(View view) {
        finish();
    }

    public void saveSettings() {
        if (toggleButton.isChecked()) {
            setReminder();
        } else {
            cancelId();

        }

    }








    private void setReminder() {

        // calendarToFire starts at the current date and time, so only its hour and minute are
        // replaced; seconds and milliseconds stay from now.
        Calendar calendarToFire = Calendar.getInstance();
        Calendar timeNow = Calendar.getInstance();

        calendarToFire.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendarToFire.set(Calendar.MINUTE, timePicker.getCurrentMinute());

        // Save this time to display in 12hour format
        SavingData.setReminder(
                new SimpleDateFormat(TIME_FORMAT, Locale.US).format(calendarToFire.getTime())
                , true
        );
        long startTime = calendarToFire.getTimeInMillis();


        long currentTime = timeNow.getTimeInMillis();

        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        // Request code 0 with no flags; cancelId must build the same intent and code for cancel to
        // find this alarm.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // a time already passed today fires first tomorrow
        if (startTime < currentTime) {
            calendarToFire.add(Calendar.DATE, 1);
            startTime = calendarToFire.getTimeInMillis();
        }


        // RTC_WAKEUP uses wall-clock time and wakes the device, repeating every INTERVAL_DAY.
        // Scheduling again with an equal PendingIntent replaces the earlier alarm instead of
        // adding a second.
        alarmManager.setRepeating(
                alarmManager.RTC_WAKEUP,
                startTime,
                alarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }


    /**
     * The picker time is still saved, with state false, so the screen later reopens at that time
     * with the toggle off; then the matching alarm is cancelled.
     */
    private void cancelId() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());


        // Save this time to display in 12hour format
        SavingData.setReminder(
                new SimpleDateFormat(TIME_FORMAT, Locale.US).format(calendar.getTime())
                , false
        );


        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

    }

}
