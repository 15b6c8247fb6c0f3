/*
 * Turns a broadcast carrying "titel" and "nachricht" extras into a notification on channel
 * modehaus_channel_01, and tapping that notification opens MainActivity.
 */
package de.galvodor.modehausappwellner;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String titel = intent.getStringExtra("titel");
        String nachricht = intent.getStringExtra("nachricht");

        // Builder fuer unsere Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_bell)
                .setContentTitle(titel)
                .setContentText(nachricht).setChannelId("modehaus_channel_01");

        // Intent fuer PendingIntent
        Intent notifyIntent = new Intent(context, MainActivity.class);
        // App in neuem Task starten, darüberliegende Activities entfernen
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Pending Intent setzen
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
        builder.setContentIntent(contentIntent);

        //Notification herausschicken
        NotificationManager nm = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The notification id is always 0, so each new alarm replaces the notification that is
        // still showing.
        nm.notify(0, builder.build());
    }
}
