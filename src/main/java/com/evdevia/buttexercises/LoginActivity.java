/*
 * Computes body mass index from a weight in kilograms and a height in centimetres. It shows the
 * truncated value with a category text and, for the three highest categories, how many kilograms
 * lie above a BMI of 25. While the form is set up, an interstitial ad starts loading and is shown
 * as soon as it arrives, unless a lifecycle method has already cleared appNotClosed. calculer_bmi
 * is the calculation entry point and reads only the two input fields.
 */
package com.evdevia.buttexercises;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A screen that computes the body mass index from weight and height.
 */
public class LoginActivity extends AppCompatActivity {

    private static final int REQUEST_READ_CONTACTS = 0;

    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };
    // UI references.
    private AutoCompleteTextView mWeightView;
    private EditText mHeightView;
    private View mProgressView;
    private View mLoginFormView;
    double bmi;
    int kg;
    TextView kg_mast_los;
    String bmi_def = "Body Mass Index (BMI) is a simple index of weight-for-height that is commonly used to classify underweight, overweight and obesity in adults. It is defined as the weight in kilograms divided by the square of the height in metres (kg/m2). For example, an adult who weighs 70kg and whose height is 1.75m will have a BMI of 22.9.";

    Button mCalculateButton;
    /*Interisteal Ads reference*/
    InterstitialAd intersitial;
    /**
     * Cleared by back, pause, stop and destroy and never set back to true, so an ad that finishes
     * loading after the first pause is never shown.
     */
    boolean appNotClosed = true;
    /*AdMob ADS view*/
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mWeightView = (AutoCompleteTextView) findViewById(R.id.email);

        mHeightView = (EditText) findViewById(R.id.password);


        mCalculateButton = (Button) findViewById(R.id.email_sign_in_button);
        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);
        kg_mast_los = (TextView) findViewById(R.id.kg);

        // The Interstitial Full screen AD

        intersitial = new InterstitialAd(this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        //Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Begin loading your interstitial.
        intersitial.loadAd(adRequest);
        // Showing from onAdLoaded means the ad appears whenever loading completes, with no user
        // action; displayInterstitial decides whether it may still be shown.
        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (intersitial.isLoaded() && appNotClosed) {
            intersitial.show();
        }
    }

    /**
     * Fields are checked in order, so only the first empty one gets an error and nothing is
     * computed. Text that is not a number makes parseDouble or parseInt throw
     * NumberFormatException, and the height field must hold a whole number.
     */
    public void calculer_bmi(View v) {
        // Weight is entered in the first field, height in centimetres in the second.
        String weight = mWeightView.getText().toString();
        String height = mHeightView.getText().toString();


        // Both fields are required.
        if (TextUtils.isEmpty(weight)) {
            mWeightView.setError(getString(R.string.error_field_required));
        } else if (TextUtils.isEmpty(height)) {
            mHeightView.setError(getString(R.string.error_field_required));
        } else {
            double Poid = Double.parseDouble(weight);
            int taille = Integer.parseInt(height);

            double taille_1 = taille / 100.0;
            // Example: 70 kg and 175 cm give 70 / 1.75² = 70 / 3.0625 ≈ 22.857.
            bmi = Poid / Math.pow(taille_1, 2);
            TextView txt_bmi = (TextView) findViewById(R.id.textView2);
            TextView txt_bmi_ex = (TextView) findViewById(R.id.textView3);


            TextView bmi_txt = (TextView) findViewById(R.id.bmi_text);
            //Rounding to 2 Numbers after Comma
            bmi_txt.setText(Math.floor(bmi * 100) / 100 + "");

            // Weight at a BMI of 25 for this height
            double kilgo = 25 * Math.pow(taille_1, 2);
            // Each value is truncated before subtracting. For 100 kg at 175 cm, kilgo is 76.5625
            // and the result is 100 - 76 = 24.
            int kgToLose = (int) Poid - (int) kilgo;


            // The ranges cover every finite value without overlap; exactly 18.5 falls in the first
            // case and exactly 25 in the third. A zero height makes bmi infinite, which lands in
            // the last branch. 0 kg with 0 cm gives NaN, which matches no branch and leaves the
            // previous texts in place.
            if (bmi <= 18.5) {
                txt_bmi.setText(R.string.case_1);
                txt_bmi_ex.setText(R.string.case_1_ex);
                kg_mast_los.setText("");

            }
            if (bmi > 18.5 && bmi < 25) {
                txt_bmi.setText(R.string.case_2);
                txt_bmi_ex.setText(R.string.case_2_ex);
                kg_mast_los.setText("");

            }
            if (bmi >= 25 && bmi < 30) {
                txt_bmi.setText(R.string.case_3);
                txt_bmi_ex.setText(R.string.case_3_ex);
                kg_mast_los.setText("");

            }
            // The loss figure appears only from a BMI of 30 upward; the lower cases clear the line
            // so an earlier result does not linger.
            if (bmi >= 30 && bmi < 35) {
                txt_bmi.setText(R.string.case_4);
                txt_bmi_ex.setText(R.string.case_4_ex);
                kg_mast_los.setText(getString(R.string.you_have_to_lose) + " :" + kgToLose + " Kg");
            }
            if (bmi >= 35 && bmi < 40) {
                txt_bmi.setText(R.string.case_5);
                txt_bmi_ex.setText(R.string.case_5_ex);
                kg_mast_los.setText(getString(R.string.you_have_to_lose) + " :" + kgToLose + " Kg");
            }
            if (bmi >= 40) {
                txt_bmi.setText(R.string.case_6);
                txt_bmi_ex.setText(R.string.case_6_ex);
                kg_mast_los.setText(getString(R.string.you_have_to_lose) + " :" + kgToLose + " Kg");
            }
        }
    }

    @Override
    public void onBackPressed() {
        appNotClosed = false;
        super.onBackPressed();
    }
    @Override
    protected void onStop() {
        appNotClosed = false;
        super.onStop();
    }

    @Override
    public void onPause() {
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
