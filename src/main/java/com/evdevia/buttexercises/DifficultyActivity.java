/*
 * Shows the three difficulty choices as a radio group with the stored choice preselected, and
 * saves the checked one on confirm. The stored difficulty is the radio button's view id itself, so
 * onCreate can pass it straight back to check().
 */
package com.evdevia.buttexercises;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.example.data.SavingData;

public class DifficultyActivity extends Activity
{

    private RadioGroup radioGroupDifficulty;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.difficulty);

        radioGroupDifficulty = (RadioGroup) findViewById(R.id.radioGroupDifficulty);
        setTitle(getString(R.string.set_difficulte));

        int difficulty = SavingData.getDifficulty();
        radioGroupDifficulty.check(difficulty);
    }

    public void cancelDifficulty(View view)
    {
        finish();
    }

    public void saveDifficulty(View view)
    {
        // With no button checked the id matches none of the three branches, so nothing is saved,
        // but the screen still closes.
        int checkedId = radioGroupDifficulty.getCheckedRadioButtonId();

        if (checkedId == R.id.radio_easy)
        {
            SavingData.setDifficulty(R.id.radio_easy);
        }

        if (checkedId == R.id.radio_medium)
        {
            SavingData.setDifficulty(R.id.radio_medium);
        }

        if (checkedId == R.id.radio_hard)
        {
            SavingData.setDifficulty(R.id.radio_hard);
        }

        finish();
    }
}
