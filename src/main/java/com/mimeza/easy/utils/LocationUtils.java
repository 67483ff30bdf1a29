/*
 * Turns a Location into a city name with Android's Geocoder in the device's default locale, asking
 * for at most one match.
 */
package com.mimeza.easy.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * 定位: 位置所在的城市
 */
public class LocationUtils {

    /**
     * @return 城市名, 没有时为 ""
     */
    public static String getLocalCity(Location location, Context context) {
        if (location == null) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null list, an empty list or a first address with no locality all fall through to
            // the empty result.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
