/*
 * Lets the user pick a daily reminder time and turn it on or off. onCreate restores the saved time
 * and state from SavingData into the picker and the toggle. The floating button calls
 * saveSettings, which either schedules a repeating daily broadcast to MyReceiver through
 * setReminder or cancels it through cancelId. Both paths save the picker's time, formatted with
 * TIME_FORMAT, together with the on/off state, so the screen shows the same choice the next time
 * it opens.
 */
package com.evdevia.buttexercises;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    TimePicker timePicker;
    ToggleButton toggleButton;

    /**
     * A 12-hour clock with an AM/PM marker, used with Locale.US in every format and parse here so
     * the marker text reads back the same on any device language.
     */
    public static final String TIME_FORMAT = "hh:mm a";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);

        timePicker=(TimePicker) findViewById(R.id.timePicker);
        toggleButton=(ToggleButton) findViewById(R.id.toggleButton);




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


        // In 24-hour mode the picker hour is set to the current hour of day; a stored time, if
        // present, overrides it below.
        if (DateFormat.is24HourFormat(this))
        {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }

        String Time = SavingData.getReminderTime();
        boolean Stat = SavingData.getReminderState();

        // With no stored time only the toggle is restored, and the picker keeps its current value.
        if (Time == null)
        {
            toggleButton.setChecked(Stat);
        }
        else
        {
            SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            try
            {
                Date date = timeFormat.parse(Time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // The parsed date carries only the time, and HOUR_OF_DAY turns it into a 24-hour
                // value: "07:30 PM" gives hour 19 and minute 30.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                toggleButton.setChecked(Stat);
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(minute);

            }
            catch (ParseException e)
            {
                // An unparsable string leaves both the toggle and the picker as they were before
                // this block.
                e.printStackTrace();
            }
        }


    }

    public void cancelSettings(View view)
    {
        finish();
    }

    public void saveSettings()
    {
        if (toggleButton.isChecked())
        {
            setReminder();
        }
        else
        {
            cancelId();
        }

    }



    private void setReminder()
    {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();

        // Only hour and minute are replaced, so seconds and milliseconds stay those of the current
        // moment.
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        String reminderTime = timeFormat.format(calendar.getTime());
        SavingData.setReminder(reminderTime, true);
        long selectedTimeMillis = calendar.getTimeInMillis();
        long nowMillis = calendarNow.getTimeInMillis();

        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        long time;

        // A time already passed today starts tomorrow
        if (selectedTimeMillis < nowMillis)
        {
            // Example: at 20:15 a pick of 19:30 has already passed, so the first alarm is tomorrow
            // at 19:30, while a pick of 21:00 fires today.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            time = calendar.getTimeInMillis();
        }
        else
        {
            time = selectedTimeMillis;
        }

        // RTC_WAKEUP with INTERVAL_DAY fires at the same wall-clock time each day and wakes the
        // device if it is asleep.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void cancelId()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

        SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        String reminderTime = timeFormat.format(calendar.getTime());
        SavingData.setReminder(reminderTime, false);

        // The PendingIntent is built from the same receiver intent, request code 0 and flags as in
        // setReminder, so it matches the scheduled alarm and cancel removes it.
        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null)
        {
            alarmManager.cancel(pendingIntent);
        }
    }

}
