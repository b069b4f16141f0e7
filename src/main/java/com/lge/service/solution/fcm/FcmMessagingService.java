/*
 * Receives push messages through Firebase Cloud Messaging, stores each refreshed registration
 * token in Config, and turns every non-null incoming message into a high-priority system
 * notification. sendNotification reads the title and body from the notification part or, when
 * there is none, from the data map. It then picks the screen to open from the data "type". Notices
 * and unknown types open the intro or notice screen, while community messages carry a uid and
 * nickname that are stored in VolatileData before their target screen opens. Whether any of the
 * app's activities is running decides between opening a target screen directly and going through
 * the intro screen.
 */
package com.lge.service.solution.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lge.service.solution.R;
import com.lge.service.solution.data.CommunityFcmData;
import com.lge.service.solution.etc.ServiceNoticeActivity;
import com.lge.service.solution.home.ServiceIntroActivity;
import com.lge.service.solution.qna.ServiceQnAContentsActivity;
import com.lge.service.solution.qna.ServiceQnAListActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.orhanobut.logger.Logger;

public class FcmMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Logger.d("FCM NewToken : " + token);
        // Saved under KEY_FCM_TOKEN so the token can be read elsewhere through Config.
        Config.set("KEY_FCM_TOKEN", token, getBaseContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("FCM onMessageReceived");

        if (remoteMessage != null) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Logger.d("FCM sendNotification");
        // A data-only message has no notification part; its title and body come in the data.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String body = notification != null ? notification.getBody() : remoteMessage.getData().get("body");
        String type = remoteMessage.getData().get("type");
        final Util.ActivityInfo activityInfo = Util.numOfActivities(this);
        // The app counts as running when Util.numOfActivities reports at least one activity.
        boolean isRunning = activityInfo.getNumOfActivity() >= 1;
        // The same channel id is used to create the channel on API 26 and above and to build the
        // notification, so the two stay in step.
        String channelId = getBaseContext().getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Intent intent = null;

        Logger.d("FCM runningTaskInfo.type : " + type);

        if ("Notice".equals(type)) {
            if (isRunning) {
                intent = new Intent(getBaseContext(), ServiceNoticeActivity.class);
            } else {
                intent = new Intent(getBaseContext(), ServiceIntroActivity.class);
                // With no activity running, the intro screen opens instead of the notice screen,
                // and the type is stored in VolatileData.
                VolatileData.getInstance().setNoticeData(type);
            }
        } else if ("Community".equals(type)) {
            // The uid must arrive in the data map as a decimal integer string.
            int uid = Integer.valueOf(remoteMessage.getData().get("uid"));
            String userNickname = remoteMessage.getData().get("user_nickname");
            CommunityFcmData data = new CommunityFcmData(title, body, uid, userNickname, isRunning);

            if (isRunning) {
                Logger.d("FCM runningTaskInfo.activityInfo.getTopActivityName() : " + activityInfo.getTopActivityName());
                // When the question contents or question list screen is already on top, CLEAR_TOP
                // together with SINGLE_TOP brings that same instance forward, so it gets the
                // intent through onNewIntent instead of a new copy being stacked on it.
                if (ServiceQnAContentsActivity.class.getName().equals(activityInfo.getTopActivityName())) {
                    Logger.d("FCM runningTaskInfo.case 1 : " + activityInfo.getTopActivityName());
                    intent = new Intent(getBaseContext(), ServiceQnAContentsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.setRunning(true);
                    VolatileData.getInstance().setCommunityData(data);
                } else if (ServiceQnAListActivity.class.getName().equals(activityInfo.getTopActivityName())) {
                    Logger.d("FCM runningTaskInfo.case 2 : " + activityInfo.getTopActivityName());
                    intent = new Intent(getBaseContext(), ServiceQnAListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.setRunning(true);
                    VolatileData.getInstance().setCommunityData(data);
                } else {
                    // Any other top screen is reopened by its class name, and in this branch
                    // running is set to false even though the app is running.
                    Logger.d("FCM runningTaskInfo.case 3 : " + activityInfo.getTopActivityName());
                    intent = new Intent();
                    intent.setClassName(getPackageName(), activityInfo.getTopActivityName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.setRunning(false);
                    VolatileData.getInstance().setCommunityData(data);
                }
            } else {
                intent = new Intent(getBaseContext(), ServiceIntroActivity.class);
                VolatileData.getInstance().setCommunityData(data);
                data.setRunning(false);
            }
        } else {
            intent = new Intent(getBaseContext(), ServiceIntroActivity.class);
        }

        // Community intents keep their own component and flags. All others become a launcher-style
        // MAIN intent in a new task, and setFlags replaces any flags set earlier.
        if(!"Community".equals(type)) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later equal intent updates the existing
        // pending intent rather than creating another. FLAG_IMMUTABLE states mutability, which
        // apps targeting Android 12 and above must do.
        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        // Android O (API 26) 버전 이상부터는 NotificationChannel 을 이용해서 sound, vibrate 등을 설정해줘야 한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, lights or
            // vibration, so edits to these values only take effect under a new channel id or on a
            // fresh install.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "ServiceChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("ChannelDescription");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[] { 100, 200, 100, 200 });
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_noti_message);
        builder.setAutoCancel(true);
        // DEFAULT_ALL applies default sound, vibration and lights before O; from O on, the channel
        // settings govern these.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);

        // Before O there is no channel, so vibration is set directly on the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setContentTitle(title);
            builder.setVibrate(new long[] { 500, 500 });
        }

        // A fixed id of 0 means each new message replaces the notification still showing instead
        // of adding another one.
        notificationManager.notify(0, builder.build());
    }
}
