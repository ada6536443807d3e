/*
 * Runs a 30-exercise guided workout screen: each exercise plays a looping video under a countdown,
 * then a rest countdown shows a quote before the next exercise begins. Two CountDownTimer
 * subclasses drive the cycle. The exercise timer's onFinish calls restTimeView, and the rest
 * timer's onFinish calls ExercisingView, which advances Numero and restarts the exercise timer.
 * The cycle ends when the exercise at index 29 finishes, or a skip goes past it, and finished()
 * opens the finish screen. The timers, the pause button, the next/previous buttons and the ad
 * checks all read and write the same fields: Numero, countDownName, state and the one-shot sound
 * flags. No timer or video starts until the user confirms the dialog opened at the end of
 * onCreate.
 */
package com.fenrazo.abdominalworkout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdevia.buttexercises.FinishExerciceActivity;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

import org.jasypt.util.text.BasicTextEncryptor;

public class StartActivity extends AppCompatActivity {
    public ProgressBar mprogressBar;
    public CountDownTimer countStartExercise;
    /**
     * Length of one exercise in seconds. onCreate replaces it with 32, 60 or 100 by saved
     * difficulty; the value 4 stays only when the saved id matches none of the three radio ids.
     */
    int ExerciseDuration = 4;
    /**
     * Rest length in seconds, turned into 31000 ms each time restTimeView builds a rest timer.
     */
    final  int restDuration =31;
    public TextView TIME_VIEW;
    private AdView mAdView;
    InterstitialAd intersitial;
    /**
     * Guard flags for the interstitial checks in restTimeView and setVideo; no method here sets
     * them to true, so each guard passes whenever its index is reached.
     */
    boolean adsone = false;
    boolean adstwo = false;
    boolean adsNumberTwo = false;
    boolean adsNumberone = false;
    boolean adsNumberThree = false;
    boolean adsONoPEN = false;

    VideoView  mVideoView2;

    Uri uri2;
    public String time;
    /**
     * One-shot guards for the encouragement at seconds 30 and 10 of an exercise. They are compared
     * by reference with ==, which matches only because every value assigned to them is a string
     * literal.
     */
    String testMotivitedYes = "no";
    String testMotivitedYesTwo ="no";
    public MyCountDownTimerRest countRest ;
    /**
     * Set by each timer's constructor to "exercise" or "rest", so it names the countdown built
     * most recently; pauseAction uses it to pick which timer to cancel and recreate.
     */
    String countDownName;
    public String isExercising ="no";
    MediaPlayer startEncouragee;
    MediaPlayer startNewExercise;
    MediaPlayer AreyouReadey;


    ImageButton btnPause, btnStart, btnNext,btnPrev;
    public  String[] QOTES;
    public int[] encourage ;
    TextView CALORIE;
    RelativeLayout QuoteRelative;
    TextView QUOTE;
    String testleststart="no";

    /**
     * Index of the current exercise, 0 to 29, into uriPath2. The exercise timer finishing at 29
     * ends the workout, and updateExerciceNumero shows it one-based.
     */
    int Numero = 0;
    private String testoneTwo = "yes";
    /**
     * Toggled by the sound menu item between "true" and "false". It gates the break, restart and
     * encouragement voice clips, but not startNewExerciseSound or ReadySound.
     */
    public String SoundActived = "true";

    public int id_motivation =0;
    /**
     * Either "start" while countdowns run or "pause". pauseAction flips it, and restTimeView and
     * setVideo reset it to "start".
     */
    String state ="start";
    public int PROGRESS = 0;

    /**
     * Position in encourage[], cycled from 0 to 29 by startEncourageeSound.
     */
    public   int  INDICE_Encourage;
    final Context context =this;

    boolean testSound = true;
    MediaPlayer mediaPlayerRest;


    /**
     * Cleared on back press and on destroy so that a later displayInterstitial call shows nothing.
     */
    boolean appNotClosed   = true;
    TextView exerciseNum;
    String[] uriPath2;
    int take_a_break ;
    int lets_start_again ;


    /**
     * One-shot guard for the second-3 sound in either countdown. Ticks come every 100 ms, so
     * second 3 is seen about ten times, and this flag keeps the clip to one play. Reset to "no"
     * when a countdown finishes or the user skips.
     */
    String timeisThree="no";
    /**
     * Running calorie estimate shown in CALORIE; it grows only through updateCalorie.
     */
    int Cal =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        INDICE_Encourage =0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String str = "android.resource://"+ getApplicationContext().getPackageName()+"/";


        // Picks voice clips by device language. In the French and Arabic tables a 0 marks a slot
        // with no clip: startEncourageeSound skips it but still advances the index. Each table
        // needs at least 30 entries because that index cycles 0 to 29.
        if (Locale.getDefault().getLanguage().equals("fr")) {
            take_a_break =R.raw.fr_take_a_break;
            lets_start_again =  R.raw.fr_let_start_again;
            encourage = new int[]{0, R.raw.fr_continuer, R.raw.fr_bien, 0, R.raw.fr_exellent, 0,
                    R.raw.fr_parfait, 0, R.raw.fr_conti,
                    0, R.raw.fr_bravo, 0,
                    R.raw.fr_conti, 0, R.raw.fr_fort, 0,
                    R.raw.fr_tres_birn, 0, R.raw.fr_conti,
                    0, R.raw.fr_agreable, 0, R.raw.fr_parfait,0,
                    R.raw.fr_tres_birn, 0, R.raw.fr_parfait, 0,
                    R.raw.fr_feli, 0, 0,0,0, 0
            };

        }else if (Locale.getDefault().getLanguage().equals("ar")) {
            take_a_break =  R.raw.ar_take_a_break;
            lets_start_again =  R.raw.ar_lets_start_again;

            encourage = new int[]{0, R.raw.ar_momtaz_jidan,
                    R.raw.ar_strong_girl,  0,
                    R.raw.ar_veerry_good,0,
                    R.raw.ar_exellent,  0,
                    R.raw.ar_good, 0,
                    0, R.raw.ar_momtaz_jidan,
                    R.raw.ar_strong_girl,  0,
                    R.raw.ar_veerry_good,0,
                    R.raw.ar_exellent, 0,
                    R.raw.ar_good,0,
                    0,R.raw.ar_momtaz_jidan,
                    R.raw.ar_strong_girl,  0,
                    R.raw.ar_veerry_good,0,
                    R.raw.ar_exellent,  0,
                    R.raw.ar_good, 0,
                    0,R.raw.ar_momtaz_jidan,

                    R.raw.ar_strong_girl,  0,
                    R.raw.ar_veerry_good,0,
                    R.raw.ar_exellent, 0,

                    R.raw.ar_good,0
            };
        }else{

            take_a_break = R.raw.take_a_break;
            lets_start_again = R.raw.lets_start_again;
            encourage = new int[]{R.raw.great, R.raw.awesome, R.raw.excellent,
                    R.raw.exelent_contine_training,
                    R.raw.marvelous,R.raw.nicegoing, R.raw.impressedim,  R.raw.strongirl,
                    R.raw.extremely_good,R.raw.stay_strong,R.raw.verygood,R.raw.fantastic,
                    R.raw.goodjob, R.raw.tts,
                    R.raw.greatenergies2,R.raw.lookinggood,R.raw.magnificent,
                    R.raw.good_work, R.raw.keep_pushing,
                    R.raw.good_job, R.raw.continue_traing,R.raw.be_patient_niver_give_up,
                    R.raw.proude, R.raw.you_worked_very_hard, R.raw.belive_in_ur_self_you_can_do_it,
                    R.raw.you_are_in_right_track,
                    R.raw.niver_give_up, R.raw.continue_you_can_do_it,
                    R.raw.you_handled_situation, R.raw.i_love_yor_susces};


        }



        // Difficulty is stored as a radio-button id. The three ifs are independent, so any match
        // sets the duration and no match keeps the default of 4.
        int difficulty = SavingData.getDifficulty();

         if ( difficulty == R.id.radio_easy){
            ExerciseDuration = 32;
        }if ( difficulty == R.id.radio_medium){
            ExerciseDuration = 60;
        }if ( difficulty == R.id.radio_hard){
            ExerciseDuration = 100;
        }

 // One video per exercise, 30 in all. Numero indexes this array, and its length sets the bounds in
 // restSound and nextVideo.
 uriPath2 = new String[]{
         str +R.raw.exercise1,
         str +R.raw.exercise2,
         str +R.raw.exercise3,
         str +R.raw.exercise4,
         str +R.raw.exercise5,
         str +R.raw.exercise6,
         str +R.raw.exercise7,
         str +R.raw.exercise8,
         str +R.raw.exercise9,
         str +R.raw.exercise10,
         str +R.raw.exercise11,
         str +R.raw.exercise12,
         str +R.raw.exercise13,
         str +R.raw.exercise14,
         str +R.raw.exercise15,
         str +R.raw.exercise16,
         str +R.raw.exercise17,
         str +R.raw.exercise18,
         str +R.raw.exercise19,
         str +R.raw.exercise20,
         str +R.raw.exercise21,
         str +R.raw.exercise22,
         str +R.raw.exercise23,
         str +R.raw.exercise24,
         str +R.raw.exercise25,
         str +R.raw.exercise26,
         str +R.raw.exercise27,
         str +R.raw.exercise28,
         str +R.raw.exercise29,
         str +R.raw.exercise30
      };


// 29 quotes. restTimeView reads QOTES[Numero], and Numero is at most 28 there because index 29
// finishes the workout instead of resting, so index 28 is the last one read.
QOTES = new  String[]{


        getString(R.string.quote1),
        getString(R.string.quote2),
        getString(R.string.quote3),

        getString(R.string.quote4),
        getString(R.string.quote5),
        getString(R.string.quote6),

        getString(R.string.quote7),
        getString(R.string.quote8),
        getString(R.string.quote9),

        getString(R.string.quote10),
        getString(R.string.quote11),
        getString(R.string.quote12),

        getString(R.string.quote13),
        getString(R.string.quote14),
        getString(R.string.quote15),

        getString(R.string.quote16),
        getString(R.string.quote17),
        getString(R.string.quote18),

        getString(R.string.quote19),
        getString(R.string.quote20),
        getString(R.string.quote21),

        getString(R.string.quote22),
        getString(R.string.quote23),
        getString(R.string.quote24),

        getString(R.string.quote25),
        getString(R.string.quote26),
        getString(R.string.quote27),

        getString(R.string.quote29),
        getString(R.string.quote30)


};

        // Sets the media stream to volume index 10 with flags 0, so no system volume UI appears.
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle(getString(R.string.Entrainement));

        btnPause = (ImageButton)findViewById(R.id.btn_pause);
        btnStart = (ImageButton)findViewById(R.id.btn_start);
        btnNext = (ImageButton)findViewById(R.id.btnNext);
        btnPrev = (ImageButton)findViewById(R.id.btnPrev);
        CALORIE = (TextView) findViewById(R.id.txt_calories);
        QuoteRelative = (RelativeLayout)findViewById(R.id.break_Relative);
        // The rest panel starts hidden; restTimeView and ExercisingView swap it with the video.
        QuoteRelative.setVisibility(View.GONE);
        QUOTE = (TextView)findViewById(R.id.quote);
        CALORIE.setText("0");
        exerciseNum = (TextView) findViewById(R.id.exercice_number);


        // Shows 1/30 before anything starts.
        updateExerciceNumero();

        // Compare the decrypted package name resource with the real package name
        BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
        textEncryptor.setPassword(getString(R.string.pas));
        if (!((textEncryptor.decrypt(getString(R.string.pak)).equals(getPackageName()))))
        {
            String ss =null;

            System.out.println(ss);
        }


        TIME_VIEW = (TextView) findViewById(R.id.countTimer);

        // Built but not started; the yes button in areyouready starts it, so the countdown begins
        // only after the user confirms.
        countStartExercise =  new MyCountDownTimer(ExerciseDuration*1000,100);
        mVideoView2 = (VideoView)findViewById(R.id.videoView1);

        mVideoView2.setVisibility(View.VISIBLE);
        // Loads exercise 0 without playing it; playback also waits for the dialog.
        uri2 = Uri.parse(uriPath2[0]);
        mVideoView2.setVideoURI(uri2);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        intersitial = new InterstitialAd(this);

        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));

        requestNewInterstitial();

        // After an interstitial is dismissed, loads the next one so later checkpoints have an ad
        // ready.
        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
            }
        });
// Opened last, after the timer and the video exist, because its yes handler uses both.
areyouready();
    }

    /**
     * Requests a fresh interstitial; until it has loaded, displayInterstitial shows nothing.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        intersitial.loadAd(adRequest);

    }

    /**
     * Shows the interstitial only when one is loaded and the activity is still open. The boolean
     * argument is not read.
     */
    public void displayInterstitial(boolean shown) {

        if (intersitial.isLoaded() && appNotClosed) {
            intersitial.show();
        }
    }

    /**
     * Enters the rest phase after an exercise ends. It re-enables the buttons disabled at second
     * 3, swaps the video for the quote panel, and starts a new 31 s rest timer, whose constructor
     * sets countDownName to "rest". At Numero 4 or 12 an interstitial may show over the rest
     * screen.
     */
    public  void restTimeView(){

          btnPause.setVisibility(View.VISIBLE);
        state ="start";
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        btnNext.setEnabled(true);
        btnPrev.setEnabled(true);
          mVideoView2.setVisibility(View.GONE);
         QuoteRelative.setVisibility(View.VISIBLE);
         QUOTE.setText(QOTES[Numero]);

        countRest =  new MyCountDownTimerRest(restDuration*1000,100);
        countRest.start();

        if ( Numero == 12) {
            if (!adsone) {
                displayInterstitial(adstwo);
            }
        }
        if ( Numero == 4 ) {
            if (!adstwo) {
                displayInterstitial(adstwo);
            }
        }

    }
    /**
     * Ends a rest. Numero is advanced before the timer starts and the video loads, so setVideo
     * receives the new index. For example, after the rest that follows index 3, Numero becomes 4
     * and the fifth video plays.
     */
    public  void ExercisingView(){

        mVideoView2.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        Numero++;
        startCountTimer();
        setVideo(Numero);
    }

    /**
     * Loads and plays the video at indice and resets the controls. The ad checks read Numero
     * rather than indice, so callers pass Numero. An interstitial may show when Numero is 1, 4, 8,
     * 12, 17 or 26.
     */
    public void setVideo (int indice ){


    if ( Numero == 17) {
      if (!adsNumberone) {
        displayInterstitial(adsNumberone);
      }
    }

    if ( Numero == 26) {
       if (!adsONoPEN) {
           displayInterstitial(adsONoPEN);
       }
    }

        if ( Numero == 12) {
            if (!adsone) {
                displayInterstitial(adsone);
            }
        }
        if ( Numero == 4 ) {
            if (!adstwo) {
                displayInterstitial(adstwo);
            }
        }


        if ( Numero == 1) {
            if (!adsNumberTwo) {
                displayInterstitial(adsNumberTwo);
            }
        }

        if ( Numero == 8 ) {
            if (!adsNumberThree) {
                displayInterstitial(adsNumberThree);
            }
        }

        // Restores the controls that the second-3 handlers disabled and brings the pause button
        // back.
        btnStart.setVisibility(View.GONE);
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        btnNext.setEnabled(true);
        btnPrev.setEnabled(true);
        btnPause.setVisibility(View.VISIBLE);
        state ="start";

        uri2 = Uri.parse(uriPath2[indice]);
        mVideoView2.setVideoURI(uri2);
        mVideoView2.start();
        mVideoView2.requestFocus();
        // Restarts the player on completion, so the clip loops for the whole countdown.
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        updateExerciceNumero();
    }


    /**
     * Cancels the current exercise timer before replacing it, so two exercise countdowns never run
     * together. The new timer also sets countDownName to "exercise".
     */
    public void startCountTimer(){
        countStartExercise.cancel();
        countStartExercise =  new MyCountDownTimer(ExerciseDuration*1000,100);
        countStartExercise.start();

    }

    /**
     * Plays the break clip near the end of an exercise. The flag is set before the checks, so the
     * second-3 step counts as handled even when nothing plays. No clip plays when sound is off or
     * for the last exercise, because Numero 29 is not below 30 - 1.
     */
    public void restSound(){

        timeisThree ="yes";

         if (Numero < uriPath2.length -1) {
             if (SoundActived == "true") {
                 // Releases the previous clip's player before creating another, so each field
                 // holds at most one MediaPlayer.
                 if (mediaPlayerRest != null) {
                     mediaPlayerRest.release();
                 }
                 mediaPlayerRest = MediaPlayer.create(this, take_a_break);
                 mediaPlayerRest.start();
             }
         }

    }
    public void startNewExerciseSound(){
        if (startNewExercise != null) {
            startNewExercise.release();
        }
        startNewExercise = MediaPlayer.create(this, R.raw.burncalories);
        startNewExercise.start();
    }
    public void ReadySound(){
        if (startNewExercise != null) {
            startNewExercise.release();
        }
        startNewExercise = MediaPlayer.create(this, R.raw.are_you_ready);
        startNewExercise.start();
    }

    /**
     * Plays the clip at INDICE_Encourage unless that slot is 0 or sound is off. It then moves the
     * index on either way, wrapping from 29 to 0. Two calls per exercise of 32 s or more walk the
     * table two slots per exercise.
     */
    public void startEncourageeSound(){
        if (encourage[INDICE_Encourage] != 0 && SoundActived == "true") {
            if (startEncouragee != null) {
                startEncouragee.release();
            }
            startEncouragee = MediaPlayer.create(this, encourage[INDICE_Encourage]);
            startEncouragee.start();
        }
        if (INDICE_Encourage == 29 ){
            INDICE_Encourage = 0;
        }else{
            INDICE_Encourage++;

        }

            }

/**
 * Plays the restart clip near the end of a rest; like restSound, it marks second 3 as handled
 * first.
 */
public void letsStartAgain (){

    timeisThree = "yes";

    if (SoundActived == "true") {
        if (mediaPlayerRest != null) {
            mediaPlayerRest.release();
        }
        mediaPlayerRest = MediaPlayer.create(this, lets_start_again);
        mediaPlayerRest.start();
    }
}

    /**
     * Stops both countdowns so neither fires after this activity closes, then opens the finish
     * screen with a fade and finishes this one.
     */
    public void finished(){

        countStartExercise.cancel();
        if (countRest!=null) {
            countRest.cancel();
        }


        Intent intent = new Intent(getBaseContext(), FinishExerciceActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        this.finish();

    }

    /**
     * Holds the start behind a non-cancelable dialog. The positive button, labelled not yet,
     * leaves through onBackPressed. The negative button, labelled yes, starts the first exercise
     * timer and the looping video.
     */
    public void areyouready (){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle(getString(R.string.are_you_ready));
        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.are_you_ready))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.not_yet),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                         onBackPressed();
                    }
                })

                .setNegativeButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        countStartExercise.start();
                        mVideoView2.start();
                        mVideoView2.requestFocus();
                        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.start();
                            }
                        });

                        updateExerciceNumero();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

        /**
         * Exercise countdown that ticks every 100 ms; its constructor marks countDownName as
         * "exercise".
         */
        public class MyCountDownTimer extends CountDownTimer {

            public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
            countDownName ="exercise";
        }

        @Override
        public void onFinish() {
            // The last exercise goes to the finish screen. Any other exercise moves to rest and
            // rearms the three one-shot flags for the next one.
            if (Numero == 29){
                finished();
            }else {
                restTimeView();
                testMotivitedYes = "no";
                testMotivitedYesTwo = "no";
                timeisThree ="no";
            }
        }

            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds left, truncated: 30999 down to 30000 ms all show 30. With the 4 s
                // default, seconds 30 and 10 are never reached and only the second-3 step runs.
                int time = (int) (millisUntilFinished / 1000);
                TIME_VIEW.setText("" + time);

                // Seconds 30 and 10 each add calories and play encouragement once per exercise;
                // the flags stop repeats over the ten ticks that one second spans.
                if (time == 30) {
                    if (testMotivitedYes == "no") {
                        updateCalorie();
                       testMotivitedYes = "yes";
                       startEncourageeSound();
                    }

                }

                if (time == 10) {
                    if (testMotivitedYesTwo == "no") {
                        updateCalorie();
                        testMotivitedYesTwo = "yes";
                        startEncourageeSound();
                    }

                }
                // Three seconds before the end, plays the break clip and disables all four buttons
                // so no pause or skip lands during the switch; restTimeView turns them back on.
                if (time == 3 ){
                    if (timeisThree == "no") {
                        restSound();
                        btnStart.setEnabled(false);
                        btnPause.setEnabled(false);
                        btnNext.setEnabled(false);
                        btnPrev.setEnabled(false);
                    }
                }

                            }



            /**
             * Runs the finish step directly; the countdown itself is not cancelled here.
             */
            public void stopcount() { onFinish(); }
    }

        /**
         * Rest countdown; when it finishes, the next exercise starts.
         */
        public class MyCountDownTimerRest extends CountDownTimer {

            public MyCountDownTimerRest(long startTime, long interval) {
                super(startTime, interval);

                countDownName ="rest";
            }

            @Override
            public void onFinish() {
                // Rearms the second-3 guard before ExercisingView starts the next exercise timer.
                timeisThree ="no";
                ExercisingView();

            }

            @Override
            public void onTick(long millisUntilFinished) {

                int time = (int) (millisUntilFinished / 1000);

                TIME_VIEW.setText("" + time);
                // Three seconds before the rest ends, plays the restart clip once and disables the
                // buttons until setVideo re-enables them.
                if (time == 3){
                    if (timeisThree == "no") {
                        letsStartAgain();
                        btnStart.setEnabled(false);
                        btnPause.setEnabled(false);
                        btnNext.setEnabled(false);
                        btnPrev.setEnabled(false);
                    }
                }
            }


            public void stopcount() {
               onFinish();
            }
        }


    /**
     * Toggles pause. Pausing cancels the countdown named by countDownName and saves the shown
     * seconds. Resuming builds a fresh timer of the same kind from that text, so a pause at 17.8
     * s, shown as 17, resumes with 17000 ms.
     */
    public void pauseAction(View view) {
        if (state == "start"){
            time  = TIME_VIEW.getText().toString();
            if (countDownName == "exercise"){
                countStartExercise.cancel();
            }
            if (countDownName == "rest"){
                countRest.cancel();
            }

            pauseVideo();
            btnStart.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            state ="pause";
        }else {

            if (countDownName == "exercise"){
                countStartExercise = new MyCountDownTimer(Integer.parseInt(time)*1000,100);
                countStartExercise.start();
            }
            if (countDownName == "rest"){
                countRest = new MyCountDownTimerRest(Integer.parseInt(time)*1000,100);
                countRest.start();
            }
            startVideo();
            btnStart.setVisibility(View.GONE);
            btnPause.setVisibility(View.VISIBLE);
            state ="start";
        }
    }

    /**
     * Skips forward and rearms all one-shot flags; moving past index 29 ends the workout.
     * Otherwise both countdowns are cancelled, the video panel returns and a full-length exercise
     * timer starts, so skipping from a rest lands directly on the next exercise.
     */
    public void nextVideo(View view) {
        timeisThree="no";
        testMotivitedYes = "no";
        testMotivitedYesTwo = "no";
        Numero++;
        if (Numero >= uriPath2.length) {
            finished();
        }else{
        countStartExercise.cancel();
            if (countRest!=null) {
                countRest.cancel();
            }
        mVideoView2.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        setVideo(Numero);
        updateExerciceNumero();
        countStartExercise =  new MyCountDownTimer(ExerciseDuration*1000,100);
        countStartExercise.start();
    }}

    /**
     * Steps back, clamping at index 0 so the first exercise restarts rather than going negative.
     * It then restarts the exercise the same way nextVideo does.
     */
    public void prevVideo(View view) {
        timeisThree="no";
        testMotivitedYes = "no";
        testMotivitedYesTwo = "no";
        Numero--;
        if (Numero <= 0) {
            Numero = 0;
        }
        updateExerciceNumero();
        mVideoView2.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        countStartExercise.cancel();
        if (countRest!=null) {
            countRest.cancel();
        }
        setVideo(Numero);
        countStartExercise =  new MyCountDownTimer(ExerciseDuration*1000,100);
        countStartExercise.start();


    }
            public void pauseVideo  (){
                mVideoView2.pause();
            }

            public void startVideo (){
                mVideoView2.start();

            }

    /**
     * Adds 3 + nextInt(4), that is 3 to 6; for example, nextInt returning 2 adds 5.
     */
    public void updateCalorie(){

        Random rand = new Random();
        Cal =Cal + 3 + rand.nextInt(4);

        CALORIE.setText(""+Cal);

    }

    /**
     * One-based display: Numero 0 shows 1/30 and Numero 29 shows 30/30.
     */
    public void updateExerciceNumero(){
        exerciseNum.setText( (Numero+1) +"/30");
    }

   /**
    * Inflates the menu straight into the toolbar and forwards its clicks to onOptionsItemSelected,
    * so the handlers below serve that toolbar menu.
    */
   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       Toolbar tb =(Toolbar) findViewById(R.id.toolbar);
       tb.inflateMenu(R.menu.start);
       tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
           @Override
           public boolean onMenuItemClick(MenuItem item) {
               return onOptionsItemSelected(item);
           }
       });
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        switch ( id) {
            // Flips SoundActived and the icon together; the new value applies from the next clip
            // onward.
            case R.id.action_sound:
                if (SoundActived == "true") {
                    item.setIcon(R.drawable.volume_off_ndicator);
                    SoundActived = "false";
                } else {
                    item.setIcon(R.drawable.volume_up_ndicator);
                    SoundActived = "true";
                }
                break;

            // Opens the app link string with ACTION_VIEW.
            case R.id.menu_rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link))));
                break;
            // Shares the app link as plain text through ACTION_SEND.
            case R.id.menu_about:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_link));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }


        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears appNotClosed first so no interstitial appears while leaving, and stops both
     * countdowns so neither onFinish runs after exit.
     */
    @Override
    public void onBackPressed() {
        appNotClosed = false;
        if (countRest!=null) {
            countRest.cancel();
        }
        if (countStartExercise!=null) {
            countStartExercise.cancel();
        }
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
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
    /**
     * Releases the banner ad, both timers and the three clip players that the sound methods create
     * through MediaPlayer.create.
     */
    @Override
    public void onDestroy() {
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }

        if (countRest!=null) {
            countRest.cancel();
        }

        if (countStartExercise!=null) {
            countStartExercise.cancel();
        }

        if (mediaPlayerRest != null) {
            mediaPlayerRest.release();
        }
        if (startNewExercise != null) {
            startNewExercise.release();
        }
        if (startEncouragee != null) {
            startEncouragee.release();
        }

        super.onDestroy();
    }

}
