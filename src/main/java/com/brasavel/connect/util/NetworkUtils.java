package com.brasavel.connect.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the phone has a connected network. Java, because callers read
 * isNetworkAvailable both as a call and as a property.
 */
public class NetworkUtils {

    private final ConnectivityManager connectivityManager;

    private NetworkUtils(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A light object over the context's ConnectivityManager, made on each call so that it always
     * asks the current application.
     */
    public static NetworkUtils getInstance(Context context) {
        return new NetworkUtils(context);
    }

    public boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
