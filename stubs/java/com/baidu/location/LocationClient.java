/*
 * Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served by any registry; it locates through its own
 * servers and native code). A start asks the device's location service for its last known fix and, when an address
 * is wanted, the device's geocoder for the address, and reports one result to the listeners on the main thread (type
 * 62 when the device has no fix). Only the members the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                BDLocation result = locate();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(result);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            return result;
        }
        if (fix == null) {
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // Device coordinates pass unconverted; the Baidu SDK reports them in the coordinate type
        // the option asks for.
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        if (option.needAddress) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.country = valueOf(address.getCountryName());
                    result.province = valueOf(address.getAdminArea());
                    result.city = valueOf(address.getLocality());
                    result.district = valueOf(address.getSubLocality());
                    result.addrStr = address.getMaxAddressLineIndex() >= 0 ? valueOf(address.getAddressLine(0)) : "";
                }
            } catch (Exception e) {
                // no address: the coordinates are still reported
            }
        }
        return result;
    }

    private static String valueOf(String text) {
        return text == null ? "" : text;
    }
}
