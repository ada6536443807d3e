/*
 * Shows the home layout and starts one screen per entry with an explicit Intent and no extras.
 * Each handler takes the clicked View, so a layout can bind it directly; the order of entries is
 * workout, BMI calculator, difficulty, rest time and reminder.
 */
package com.evdevia.buttexercises;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen, from which each of the app's screens opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openWorkout(View view) {
        startActivity(new Intent(this, StartActivity.class));
    }

    public void openBmiCalculator(View view) {
        // The BMI calculator is the screen named LoginActivity.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void openDifficulty(View view) {
        startActivity(new Intent(this, DifficultyActivity.class));
    }

    public void openRestTime(View view) {
        startActivity(new Intent(this, ChangeRestTimeActivity.class));
    }

    public void openReminder(View view) {
        startActivity(new Intent(this, SetReminderActivity.class));
    }
}
