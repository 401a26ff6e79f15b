package com.vallelia.jiocandidate.views.offeracceptance.discover_jio.my_jio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.NetworkUtils;

/**
 * Registered for connectivity changes by the screens that stream or upload video. It passes each
 * change on as a local broadcast with the extra isNetworkAvailable. The streaming screens listen
 * for "com.example.NetworkAvailable" and the video upload for
 * "com.example.developer.NetworkAvailable", so both are sent.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(new Intent("com.example.NetworkAvailable").putExtra("isNetworkAvailable", isNetworkAvailable));
        broadcastManager.sendBroadcast(new Intent("com.example.developer.NetworkAvailable").putExtra("isNetworkAvailable", isNetworkAvailable));
    }
}
