package com.evdevia.buttexercises;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown after the last exercise: the workout is done.
 */
public class FinishExerciceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing but the layout: this screen holds no state and starts nothing.
        setContentView(R.layout.activity_finish_exercice);
    }
}
