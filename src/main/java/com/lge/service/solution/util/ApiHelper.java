/*
 * Two thin static wrappers. One builds a NotificationChannel from an id, display name and
 * importance. The other registers a receiver on a BuzzerMain activity with flags and returns the
 * Intent that registration yields.
 */
package com.lge.service.solution.util;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.lge.service.solution.buzzer.activity.BuzzerMain;

public final class ApiHelper {

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static Intent registerReceiver(BuzzerMain activity,
                                          BroadcastReceiver receiver, IntentFilter filter, int flags){
        return (activity.registerReceiver(receiver, filter, flags));
    }

}
