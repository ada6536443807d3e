/*
 * Edits the rest time in the range 0 to 99. A text field is loaded from SavingData and can be
 * changed by typing or by the plus and minus buttons. saveRestTime writes it back and closes the
 * screen, while cancelRestTime closes without saving.
 */
package com.fenrazo.abdominalworkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.example.data.InputFilterMinMax;
import com.example.data.SavingData;

public class ChangeRestTimeActivity extends Activity implements android.view.View.OnClickListener
    {
	 private ImageButton btnPlus, btnMinus;
	    private EditText editTextNumber;
	    /**
	     * timeStart and timeEnd bound both the input filter and the button steps. currentTime's
	     * initial 30 is replaced by the stored value in onCreate.
	     */
	    private int timeEnd = 99;
	    private int timeStart = 0;
        private int currentTime = 30;

        public void cancelRestTime(View view){
            finish();
        }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rest_time);

        btnPlus = (ImageButton)findViewById(R.id.buttonPlus);
        btnMinus = (ImageButton)findViewById(R.id.buttonMinus);
        editTextNumber =(EditText)findViewById(R.id.editTextNumber);
        // InputFilterMinMax receives the bounds as strings, "0" and "99".
        editTextNumber.setFilters(new InputFilter[]{ new InputFilterMinMax(String.valueOf(timeStart), String.valueOf(timeEnd))});
        currentTime = SavingData.getRestTime();
        editTextNumber.setText(String.valueOf(currentTime));
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
	}

    public void onClick(View v) {
        String text = String.valueOf(editTextNumber.getText());
        // An empty field counts as timeStart, so plus on an empty field shows 1 and minus does
        // nothing.
        int n = text.isEmpty() ? timeStart : Integer.parseInt(text);
        if (v == btnPlus) {
            if (n<timeEnd){
                n++;
                editTextNumber.setText(String.valueOf(n));
            }
        }

        if (v == btnMinus) {
            if (n>timeStart){
                n--;
                editTextNumber.setText(String.valueOf(n));
            }
        }
    }
        public void saveRestTime(View view){
            String text = String.valueOf(editTextNumber.getText());
            // An empty field is reset to "0" without saving or finishing, so the user must press
            // save again.
            if (text.equals("")){
                editTextNumber.setText(String.valueOf(timeStart));
            }
            else {
                SavingData.setRestTime(Integer.parseInt(text));
                finish();

            }
        }

    }
