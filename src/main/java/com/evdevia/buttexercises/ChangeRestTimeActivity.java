/*
 * Lets the user pick a rest time between 0 and 99, either with plus and minus buttons or by
 * typing, and then stores it through SavingData. onCreate shows the stored value in the field,
 * onClick steps it by one within the bounds, saveRestTime writes it back and closes the screen,
 * and cancelRestTime closes without saving.
 */
package com.evdevia.buttexercises;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.example.data.InputFilterMinMax;
import com.example.data.SavingData;

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener
{
    private ImageButton btnPlus, btnMinus;
    private EditText editTextNumber;
    /**
     * timeStart and timeEnd bound both the input filter and the step buttons; the 30 in
     * currentTime is replaced by the stored value in onCreate.
     */
    private int timeStart = 0, timeEnd = 99, currentTime = 30;

    public void cancelRestTime(View view)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rest_time);

        btnPlus = (ImageButton) findViewById(R.id.buttonPlus);
        btnMinus = (ImageButton) findViewById(R.id.buttonMinus);
        editTextNumber = (EditText) findViewById(R.id.editTextNumber);

        editTextNumber.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(timeStart), String.valueOf(timeEnd))});
        //Put current time
        currentTime = SavingData.getRestTime();
        editTextNumber.setText(String.valueOf(currentTime));

        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        String text = String.valueOf(editTextNumber.getText());
        // An empty field counts as timeStart, so pressing plus on a blank field shows 1.
        int value = text.isEmpty() ? timeStart : Integer.parseInt(text);

        if (v == btnPlus && value < timeEnd)
        {
            value += 1;
            editTextNumber.setText(String.valueOf(value));
        }

        if (v == btnMinus && value > timeStart)
        {
            value -= 1;
            editTextNumber.setText(String.valueOf(value));
        }
    }

    public void saveRestTime(View view)
    {
        String text = String.valueOf(editTextNumber.getText());
        // A blank field is first filled with 0 and nothing is saved; only a later press with text
        // in the field stores the value and closes.
        if (text.equals(""))
        {
            editTextNumber.setText(String.valueOf(timeStart));
        }
        else
        {
            SavingData.setRestTime(Integer.parseInt(text));

            finish();
        }
    }

}
