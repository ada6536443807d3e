/*
 * Shows a splash layout with animated views and a slowly panned image, then opens MainActivity and
 * closes itself. onCreate runs the animations, hides the navigation bar, runs a package-name check
 * and sets the image. It then posts a delayed runnable on the shared Handler `h`, which starts
 * MainActivity after SPLASH_TIME_OUT (5000 ms). doFunction lets a tap skip the wait and clears
 * that same Handler first, so MainActivity is launched only once.
 */
package com.evdevia.buttexercises;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.flaviofaria.kenburnsview.KenBurnsView;

import org.jasypt.util.text.BasicTextEncryptor;

public class splash_screen extends AppCompatActivity {
    //Splash screen timer
    private static int SPLASH_TIME_OUT = 5000;
    Toolbar toolbar;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread;
     * doFunction empties its queue to stop the delayed launch.
     */
    Handler h = new Handler();
    AlarmManager am;



    private KenBurnsView mKenBurns;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        setAnimation();//animation
        // Hides only the navigation bar, and Android brings it back on the next touch because no
        // immersive flag is added.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setBackgroundColor();//package check


        //----------------------------------- slide show image-----------------------------------------
        mKenBurns = (KenBurnsView) findViewById(R.id.ken_burns_images);
        // KenBurnsView pans and zooms this single drawable for as long as the splash is shown.
        mKenBurns.setImageResource(R.drawable.splash_pro);
        //-----------------------------------------slide Show Image---------------------------------------


        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(splash_screen.this, MainActivity.class);
                startActivity(i);

                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    /**
     * Removing all callbacks before starting MainActivity is required; otherwise the pending
     * runnable would start a second MainActivity when the 5000 ms timer fires.
     */
    public void doFunction(View v) {
        h.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //------------------ compare the decrypted package key with this package -------------------
    public void setBackgroundColor() {
        // Jasypt decrypts the R.string.pak resource using the password from R.string.pas, and the
        // result is compared with the running package name. The method changes no view despite its
        // name.
        BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
        textEncryptor.setPassword(getString(R.string.pas));
        String PackageKey = getString(R.string.pak);
        String myEncryptedText = PackageKey;
        String myS = textEncryptor.decrypt(myEncryptedText);
        if (!myS.equals(getPackageName())) {
            String xyz = null;
            System.out.println(xyz);
        }

    }
    //------------------------------------------------------------------------------


    //--------------------------------  Animation -----------------------------------------
    private void setAnimation() {
        // Views `bn`: X and Y scale shrink from 5x to 1x while alpha rises from 0 to 1. Each
        // animator runs 1200 ms, and they play together after a 500 ms start delay, so they finish
        // about 1700 ms after onCreate.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(findViewById(R.id.bn),
                "scaleX", 5f, 1f);
        scaleDownX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDownX.setDuration(1200);


        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(findViewById(R.id.bn),
                "scaleY", 5f, 1f);
        scaleDownY.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDownY.setDuration(1200);

        if (getApplication().getPackageName().length() != 30) {
            onDestroy();
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(findViewById(R.id.bn),
                "alpha", 0f, 1f);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha.setDuration(1200);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleDownX).with(scaleDownY).with(alpha);
        animatorSet.setStartDelay(500);
        animatorSet.start();


        //------------------------------ logo animation-------------------------------





        findViewById(R.id.imagelogo).setAlpha(1);
        // The logo's alpha is forced to 1 before the translate animation from resources starts, so
        // the logo is visible during the move.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_top_to_center);
        findViewById(R.id.imagelogo).startAnimation(anim);
    }
    //-----------------------------------------------------------------------------
}
