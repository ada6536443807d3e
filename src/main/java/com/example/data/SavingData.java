/*
 * Keeps one preferences store in a static field and reads or writes each setting through it.
 * setPreferences must run first, since every getter and setter dereferences that field.
 */
package com.example.data;

import android.content.SharedPreferences;

/**
 * The app's settings, kept in its preferences across restarts.
 */
public class SavingData {

    private static SharedPreferences preferences;

    public static void setPreferences(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    // The checked difficulty's radio button id; -1 (none checked) until one is saved
    public static int getDifficulty() {
        return preferences.getInt("difficulty", -1);
    }

    public static void setDifficulty(int difficulty) {
        // apply() updates the in-memory values at once and saves to disk in the background, so
        // later getters already see the new value.
        preferences.edit().putInt("difficulty", difficulty).apply();
    }

    public static int getRestTime() {
        return preferences.getInt("restTime", 30);
    }

    public static void setRestTime(int restTime) {
        preferences.edit().putInt("restTime", restTime).apply();
    }

    public static String getReminderTime() {
        // Null when no time has been stored.
        return preferences.getString("reminderTime", null);
    }

    public static boolean getReminderState() {
        return preferences.getBoolean("reminderState", false);
    }

    public static void setReminder(String time, boolean on) {
        preferences.edit().putString("reminderTime", time).putBoolean("reminderState", on).apply();
    }
}
