/*
 * Difficulty picker with a toolbar and up navigation. It preselects the stored difficulty, and
 * saveDifficulty stores the checked radio button's view id through SavingData before finishing.
 */
package com.fenrazo.abdominalworkout;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.example.data.SavingData;

public class SetDifficuly extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    private RadioGroup radioGroupDifficulty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_difficuly);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //-------------------------toolbar parent -------------------------------
        setTitle(getString(R.string.set_difficulte));
        // getSupportActionBar returns the toolbar set just above, so this does not return null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        radioGroupDifficulty = (RadioGroup)findViewById(R.id.radioGroupDifficulty);
        int prevDifficulty = SavingData.getDifficulty();
        // SavingData keeps a radio button view id, so it is passed straight to check.
        radioGroupDifficulty.check(prevDifficulty);
    }

    public void saveDifficulty(View view){
        // Only the easy, medium and hard ids are stored. If none is checked, nothing is saved, but
        // the activity still finishes.
        int radioButtonId = radioGroupDifficulty.getCheckedRadioButtonId();

        if(radioButtonId == R.id.radio_easy){
            SavingData.setDifficulty(R.id.radio_easy);
        };
        if(radioButtonId == R.id.radio_medium){
            SavingData.setDifficulty(R.id.radio_medium);
        };
        if(radioButtonId == R.id.radio_hard){
            SavingData.setDifficulty(R.id.radio_hard);
        };
        finish();
    }
}
