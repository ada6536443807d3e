/*
 * Turns a broadcast into a single reminder notification that opens the app's launch activity when
 * tapped and then clears itself.
 */
package com.example.data;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evdevia.buttexercises.R;

/**
 * Fired by the daily reminder: posts a notification to work out, whose tap opens the app.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the package's own launch intent, so the tap starts whatever activity the app
        // declares as its entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Always posts under id 0, so a new reminder replaces any earlier one still showing
        // instead of stacking.
        notificationManager.notify(0, builder.build());
    }
}
