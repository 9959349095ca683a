/*
 * Tells whether there is an active network and whether it is connected; having no active network
 * counts as offline instead of throwing.
 */
package com.syritra.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description: 网络状态
 */
public class NetworkState {

    /**
     * @return 当前网络是否已连接
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which the null check turns
        // into false.
        return info != null && info.isConnected();
    }
}
