/*
 * Checks network availability in two independent ways: check asks the system connectivity service
 * for the active network and counts only Wi-Fi or mobile as connected, while isOnline runs a
 * single ping and treats a zero exit status as reachable.
 */
package com.meltalia.lite.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Calendar;

public class CheckInternetConnection {
    public static boolean check(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without the connectivity service there is nothing to query, so the answer is false.
        if (cm == null) {

            return false;
        }

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                return true;
            }
            else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                return true;

            }
        }
        else {

            return false;
        }

        // Other network types, such as ethernet, fall through to false.
        return false;
    }


    public boolean isOnline() {

        long startTime = Calendar.getInstance().getTimeInMillis();

        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            // waitFor blocks the caller until ping exits; any exception ends in the false return
            // below.
            int     exitValue = ipProcess.waitFor();

            return (exitValue == 0);

        } catch (IOException e)          {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {

            // The finally block logs elapsed milliseconds whether the ping succeeded or failed.
            long stopTime = Calendar.getInstance().getTimeInMillis();

            Log.i("NetWork check Time", (stopTime - startTime) + "");
        }

        return false;
    }
}
