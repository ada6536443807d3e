/*
 * Toolbar screen for choosing a difficulty, with an up button in the action bar. onCreate checks
 * the radio button whose id SavingData holds. saveDifficulty stores the checked button's view id,
 * which is itself the stored difficulty value, and closes the screen.
 */
package com.evdevia.buttexercises;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.example.data.SavingData;

public class SetDifficuly extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    private RadioGroup radioGroupDifficulty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_difficuly);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.set_difficulte));
        // Relies on setSupportActionBar having run first, so that the toolbar is the action bar
        // whose up arrow is enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        radioGroupDifficulty = (RadioGroup) findViewById(R.id.radioGroupDifficulty);
        int difficulty = SavingData.getDifficulty();
        radioGroupDifficulty.check(difficulty);
    }

    public void saveDifficulty(View view) {
        // If no button is checked, none of the three branches matches and nothing is stored, but
        // the screen still closes.
        int checkedId = radioGroupDifficulty.getCheckedRadioButtonId();

        if (checkedId == R.id.radio_easy) {
            SavingData.setDifficulty(R.id.radio_easy);
        }

        if (checkedId == R.id.radio_medium) {
            SavingData.setDifficulty(R.id.radio_medium);
        }

        if (checkedId == R.id.radio_hard) {
            SavingData.setDifficulty(R.id.radio_hard);
        }

        finish();

    }


}
