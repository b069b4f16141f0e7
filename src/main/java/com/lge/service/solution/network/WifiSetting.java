/*
 * Static helpers for network checks: whether any data link is up, whether Wi-Fi is joined, whether
 * the Wi-Fi SSID starts with a resource prefix, and whether location and notification permissions
 * are granted, requesting them when not. The methods share no state and each reads fresh data from
 * system services.
 */
package com.lge.service.solution.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

public class WifiSetting {

    private static final String TAG = "WifiSetting";

    /**
     * True if mobile, Wi-Fi or type 6 reports connected; a null context or a missing NetworkInfo
     * for a type counts as not connected.
     */
    public static boolean checkNetworkState(Context context) {
        if (context == null) { return false; }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni_mob = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo ni_wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ni_max = manager.getNetworkInfo(6); // TYPE_WIMAX
        boolean isMobileAlive, isWifiAlive, isWimaxAlive;
        isMobileAlive = ni_mob != null ? ni_mob.isConnected() : false;
        isWifiAlive = ni_wifi != null ? ni_wifi.isConnected() : false;
        isWimaxAlive = ni_max != null ? ni_max.isConnected() : false;

        return isMobileAlive || isWifiAlive || isWimaxAlive;
    }

    /**
     * Judged from WifiManager connection info rather than ConnectivityManager: connected only when
     * a BSSID is present and differs from the value excluded below. Unlike the other checks, a
     * null context is not handled.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;

        WifiManager wifiMan = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);

        WifiInfo wifiInfo  = wifiMan.getConnectionInfo();
        String bssid = wifiInfo.getBSSID();
        Logger.d("wifi state : " + bssid);

        if (bssid != null && !bssid.equals("00:00:00:00:00:00")) {
            isWifiConnected = true;
        }

        return isWifiConnected;
    }

    /**
     * Needs the active network to be connected Wi-Fi; the SSID comes back in double quotes, which
     * are stripped, so a quoted SSID such as "ABC-1" is compared as ABC-1 against the prefix.
     */
    public static boolean checkMVWifi(Context context) {
        if (context == null) { return false; }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String id = wifiInfo.getSSID();
            id = id.replaceAll("\"", "");
            String prefix = context.getString(R.string.prefix_lge_mv_wifi);
            return id.startsWith(prefix);
        }

        return false;
    }

    /**
     * Returns true only when both location permissions and, from API 33, POST_NOTIFICATIONS are
     * not denied; below 33 notifications count as granted. Otherwise it requests all three and
     * returns false, and the answer arrives later in the activity's onRequestPermissionsResult
     * under requestCode.
     */
    public static boolean requestLocationPermission(Activity activity, int requestCode) {
        int fineLocationPermission = ContextCompat
                .checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        int coarseLocationPermission = ContextCompat
                .checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

        int postNotificationsPermission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= 33) {
            postNotificationsPermission = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.POST_NOTIFICATIONS);
        }

        if (fineLocationPermission != PackageManager.PERMISSION_DENIED
                && coarseLocationPermission != PackageManager.PERMISSION_DENIED
                && postNotificationsPermission != PackageManager.PERMISSION_DENIED) {
            return true;
        }

        ActivityCompat.requestPermissions(activity,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS}, requestCode);

        return false;
    }
}
