/*
 * Answers whether the device has network connectivity. Each isConnected call asks
 * ConnectivityManager for the active network at that moment, and nothing is cached between calls.
 * The constructor also registers the nested receiver for connectivity-change broadcasts with the
 * given Context.
 */
package com.cyrarix.sdk.connection.socket.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityMonitor implements ConnectivityState {

    public final ConnectivityReceiver receiver;

    public ConnectivityMonitor(Context context) {
        this.receiver = new ConnectivityReceiver(context);

        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public boolean isConnected() {
        return receiver.isConnected();
    }

    public static final class ConnectivityReceiver extends BroadcastReceiver {

        public final ConnectivityManager connectivityManager;

        public ConnectivityReceiver(Context context) {
            // Looked up once. If the service is unavailable this is null, and isConnected then
            // reports false.
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }

        public boolean isConnected() {
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A network that is still connecting counts as connected; having no active network
                // gives false.
                return networkInfo != null && networkInfo.isConnectedOrConnecting();
            }

            return false;
        }
    }
}
