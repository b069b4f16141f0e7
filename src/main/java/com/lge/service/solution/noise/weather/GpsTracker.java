/*
 * Each getLocation call starts over. It checks permission, asks every enabled provider for its
 * last known fix and keeps the newest by fix time. When no fix exists, it registers this object
 * for updates on the main looper. The first update stores the position and unregisters, so
 * getLatitude and getLongitude reflect the latest fix from either path. They stay 0.0 until a fix
 * arrives.
 */
package com.lge.service.solution.noise.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lge.service.solution.ServiceBaseActivity;
import com.orhanobut.logger.Logger;

/**
 * Current position from the network and GPS providers. getLocation returns the newest last known
 * fix, or null when location permission is missing (it is then requested), both providers are off,
 * or no fix is known yet; in the last case an update is requested so a later call finds one.
 */
public class GpsTracker implements LocationListener {
    /**
     * Updates come at most once a minute and only after a move of 10 metres. Only the first one
     * matters, since onLocationChanged unregisters.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager mLocationManager;
    private Location mLocation;
    private double mLatitude;
    private double mLongitude;

    public GpsTracker(Context context) {
        mContext = context;
    }

    public Location getLocation() {
        // Either fine or coarse permission is enough; the check fails only when both are missing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // A context that is not an Activity cannot show the permission dialog, so it just gets
            // null. The user's answer reaches the activity's onRequestPermissionsResult with
            // PERMISSION_LOCATION_REQUEST_CODE.
            if (mContext instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        ServiceBaseActivity.PERMISSION_LOCATION_REQUEST_CODE);
            }
            return null;
        }

        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return null;
        }

        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        boolean anyEnabled = false;
        // Cleared so a fix from an earlier call is not returned when no provider has one now.
        mLocation = null;
        for (String provider : providers) {
            if (!mLocationManager.isProviderEnabled(provider)) {
                continue;
            }
            anyEnabled = true;
            Location last = mLocationManager.getLastKnownLocation(provider);
            // The newest fix wins, e.g. a network fix one minute old beats a GPS fix five minutes
            // old.
            if (last != null && (mLocation == null || last.getTime() > mLocation.getTime())) {
                mLocation = last;
            }
        }

        if (!anyEnabled) {
            Logger.d("GpsTracker : no location provider enabled");
            return null;
        }

        if (mLocation != null) {
            mLatitude = mLocation.getLatitude();
            mLongitude = mLocation.getLongitude();
        } else {
            // Every enabled provider is asked. Whichever reports first wins, because
            // onLocationChanged removes this listener from all of them.
            for (String provider : providers) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    // Delivered on the main looper, so the call works even from a thread without a
                    // Looper.
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                }
            }
        }
        return mLocation;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // The coordinates are stored here too, so getLatitude and getLongitude change without
        // another getLocation call.
        mLocation = location;
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }
}
