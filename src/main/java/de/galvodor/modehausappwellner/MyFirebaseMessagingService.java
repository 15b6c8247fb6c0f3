/*
 * Turns incoming Firebase data messages about a campaign into a system notification that opens
 * MainActivity. onMessageReceived pulls the campaign id, type, title and body out of the data
 * payload and passes them to sendNotification, which puts id and type into the launch intent as
 * extras. Messages without a data payload produce no notification.
 */
package de.galvodor.modehausappwellner;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Id and type stay empty strings when their keys are absent; titel and body come from get
        // and are null if missing.
        String kampagneId = "";
        String kampagneTyp = "";
        String kampagneTitel = "";
        String kampagneBody = "";

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
            {
                String key = entry.getKey();
                String value = entry.getValue();

                Log.d(TAG, "key, " + key + " value " + value);

                if( key.equals("kampagne_id") )
                {
                    kampagneId = value;
                }

                if( key.equals("kampagne_typ") )
                {
                    kampagneTyp = value;
                }
            }

            kampagneTitel = remoteMessage.getData().get("titel");
            kampagneBody = remoteMessage.getData().get("body");

            sendNotification( kampagneTitel, kampagneBody, kampagneId, kampagneTyp);
        }
    }



    ///////////////////// Build and show Notification ////////////
    private void sendNotification(String title, String messageBody, String kampagneId, String kampagneTyp)
    {
        Intent intent = new Intent(this, MainActivity.class);


        intent.putExtra("kampagne_id", kampagneId);
        intent.putExtra("kampagne_typ", kampagneTyp);


        // If MainActivity is already in the task, the activities above it are cleared when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the current time as request code keeps each PendingIntent distinct, so one
        // notification's campaign extras are not reused for another. The long is cast to int, so
        // the value wraps but still differs from one millisecond to the next.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int)System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getBaseContext(), getString(R.string.notification_channel_id))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A time-based ID gives each notification its own slot, so a new campaign does not replace
        // an earlier one still shown.
        notificationManager.notify((int)System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }
}
