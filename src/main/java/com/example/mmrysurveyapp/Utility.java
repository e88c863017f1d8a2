/*
 * Static helpers that the screens call directly: parse text to an int with 0 as the fallback, test
 * for a connected network, read the device's last known position as coordinates or a one-line
 * street address, read the Android ID, and start an alert dialog builder. The three location
 * helpers each go through last_location, so every call asks LocationManager afresh. A missing
 * permission or fix gives 0 or an empty string rather than an exception.
 */
package com.example.mmrysurveyapp;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.List;

public class Utility {

    // the same as the manifest's versionName
    public static String ver = "1.0";

    public static int str_to_int(String str)
    {
        try
        {
            // trim lets " 42 " give 42. A null, "", "4.2" or a value past int range all land in
            // the catch and give 0, so a bad input can't be told apart from a real 0.
            return Integer.parseInt(str.trim());
        }
        catch(Exception ex)
        {
            return 0;
        }
    }

    public static boolean check_network_Available(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which makes the result
        // false.
        return info != null && info.isConnected();
    }

    static Location last_location(Context context)
    {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try
        {
            // A GPS fix is preferred, and the network provider is asked only when GPS has none.
            // Without location permission the call throws SecurityException, which the catch turns
            // into null.
            Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(loc == null)
                loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return loc;
        }
        catch(SecurityException ex)
        {
            return null;
        }
    }

    public static double getLat(Context context)
    {
        Location loc = last_location(context);
        // 0 stands for no fix, so a caller can't tell latitude 0 from no location.
        return loc == null ? 0 : loc.getLatitude();
    }

    public static double getLong(Context context)
    {
        Location loc = last_location(context);
        return loc == null ? 0 : loc.getLongitude();
    }

    public static String getCurrentLocation(Context context)
    {
        Location loc = last_location(context);
        if(loc == null)
            return "";
        try
        {
            // At most one address is asked for. Any failure in the Geocoder is swallowed and gives
            // "".
            List<Address> list = new Geocoder(context).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if(list != null && list.size() > 0 && list.get(0).getAddressLine(0) != null)
                return list.get(0).getAddressLine(0);
        }
        catch(Exception ex)
        {
        }
        return "";
    }

    public static String getDeviceUniqueID(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static AlertDialog.Builder msgdlg(Context context, String title, String msg)
    {
        // The builder is returned unshown, so callers add their buttons and call show themselves.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
    }
}
