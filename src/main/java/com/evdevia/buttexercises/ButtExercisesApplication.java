package com.evdevia.buttexercises;

import android.app.Application;

import com.example.data.SavingData;

/**
 * Hands the app's preferences to SavingData when the app starts.
 */
public class ButtExercisesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SavingData.setPreferences(getSharedPreferences(SetDifficuly.MyPREFERENCES, MODE_PRIVATE));
    }
}
