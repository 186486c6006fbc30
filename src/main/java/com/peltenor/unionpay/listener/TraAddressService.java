/*
 * Each start request runs locate on a new thread and stops itself for that start id when locate
 * returns. locate takes the newest cached fix from the enabled providers and stores its
 * coordinates in AppConfig. It then reverse-geocodes that fix with a Chinese locale and joins
 * admin area, locality and sub-locality into shengshiqu.
 */
package com.peltenor.unionpay.listener;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.util.Logs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 取设备最近一次定位，写入 AppConfig 的经纬度和地址；没有定位、权限或 Geocoder 时相应字段不变
 */
public class TraAddressService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Geocoder 会访问网络，放到子线程
        new Thread() {
            public void run() {
                locate();
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void locate() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only enabled providers and no new fix is requested, so a
            // stale or empty cache is all there is to work with.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp; for example, fixes stamped at 1000 ms
                // and 5000 ms give the 5000 ms one.
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        } catch (SecurityException e) {
            return; // 未授予定位权限
        }
        if (location == null) {
            return;
        }
        AppConfig.latitude = String.valueOf(location.getLatitude());
        AppConfig.longitude = String.valueOf(location.getLongitude());
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> list = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                AppConfig.shengshiqu = text(a.getAdminArea()) + text(a.getLocality()) + text(a.getSubLocality());
                String line = a.getAddressLine(0);
                // Falls back to the joined area text when the address has no first line.
                AppConfig.locationAddress = line != null ? line : AppConfig.shengshiqu;
            }
        } catch (IOException e) {
            Logs.e("TraAddressService: " + e);
        }
    }

    private static String text(String s) {
        // Turns null parts into empty strings so the concatenation never inserts the text "null".
        return s == null ? "" : s;
    }
}
