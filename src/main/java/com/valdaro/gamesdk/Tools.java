/*
 * Provides one shared helper for logging under a fixed tag, long toasts and a connectivity check;
 * the three log methods print only while the debug flag, which starts on, is set.
 */
package com.valdaro.gamesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class Tools {
    public boolean IS_DEBUG = true;
    private String tag = "valdaro";
    public static Tools mInstance;

    /**
     * Creates the instance lazily on the first call and returns it afterwards, so a flag set
     * through setIS_DEBUG applies to every caller.
     */
    public static Tools getInstance() {
        if (mInstance == null) {
            mInstance = new Tools();
        }
        return mInstance;
    }

    public void setIS_DEBUG(boolean IS_DEBUG) {
        this.IS_DEBUG = IS_DEBUG;
    }

    public void info(String inf) {
        if (this.IS_DEBUG)
            Log.i(tag, inf);
    }

    public void debug(String inf) {
        if (this.IS_DEBUG)
            Log.d(tag, inf);
    }

    public void error(String inf) {
        if (this.IS_DEBUG)
            Log.e(tag, inf);
    }

    public void showToast(Context activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            // A null context or no active network gives false; otherwise the result is whether the
            // active network reports itself available.
            if (nInfo != null) {
                return nInfo.isAvailable();
            }
        }
        return false;
    }
}
