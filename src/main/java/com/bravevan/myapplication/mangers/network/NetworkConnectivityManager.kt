/*
 * Reports whether the active network is connected, querying ConnectivityManager on every read;
 * when there is no active network it reports false.
 */
package com.bravevan.myapplication.mangers.network

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

class NetworkConnectivityManager @Inject constructor(context: Context) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true
}
