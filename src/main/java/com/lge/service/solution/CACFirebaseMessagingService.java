/*
 * Turns incoming Firebase data messages into local notifications and logs refreshed tokens;
 * onMessageReceived ignores null messages and messages without a data payload, and
 * sendNotification posts the "title" and "message" entries.
 */
package com.lge.service.solution;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CACFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "RT5FCM";

    /* CACFirebaseMessagingService are used along with a server though Firebase. */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;

        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Map<String, String> dic = remoteMessage.getData();
        String title = dic.get("title");
        String message = dic.get("message");

        Log.d(TAG, "title:"+title+" message:"+message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        final int SDK_INT = Build.VERSION.SDK_INT;

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "");
        mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
        mNotifyBuilder.setWhen(System.currentTimeMillis());
        mNotifyBuilder.setShowWhen(true);
        mNotifyBuilder.setContentTitle(title);
        mNotifyBuilder.setContentText(message);
        // Below Android O the vibration pattern is set per notification; from O on, the
        // notification channel governs vibration.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mNotifyBuilder.setVibrate(new long[]{500, 500});
        }
        // Id 0 is reused for every message, so each new notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(0, mNotifyBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        // The token is only logged before the superclass handles it.
        super.onNewToken(s);
    }
}
