/*
 * Tracks whether the device has a usable network and shows a ConnectionStateToast on the activity
 * whenever that state changes or is reported as lost. The constructor takes an initial reading,
 * then registers a network callback that is removed when the activity is destroyed. Callback
 * updates and values from the permissionEvent LiveData all pass through updateConnectionState on
 * the main thread.
 */
package com.dalnolor.haby.words.android.domain

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.ConnectionStateToast

class ConnectivityManager(private val activity: MainActivity, globalEventsRepository: UiEvents) {

    /**
     * Starts as true so that a connected device shows no toast at startup.
     */
    private var isConnected = true
    private var connectionToast: ConnectionStateToast? = null

    init {
        val connectivityManager = activity.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as android.net.ConnectivityManager
        // From API 23 a network counts as connected only if it uses Wi-Fi, cellular or Ethernet
        // transport; with no active network the value is false.
        if (Build.VERSION.SDK_INT >= 23) {
            val net = connectivityManager.activeNetwork
            val networkCapabilities = net?.let { connectivityManager.getNetworkCapabilities(it) }
            isConnected = networkCapabilities?.let { nc ->
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            val info = connectivityManager.activeNetworkInfo
            isConnected = info != null && info.isConnected
        }
        if (!isConnected) updateConnectionState(false)


        // Network callbacks are delivered off the main thread, so toast changes are posted to the
        // UI thread.
        val networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activity.runOnUiThread { updateConnectionState(true) }
            }

            override fun onLost(network: Network) {
                activity.runOnUiThread { updateConnectionState(false) }
            }
        }

        val cm =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // From API 24 the callback follows the system's default network. Older versions watch
        // every network with internet capability, so onLost for one network may fire while another
        // is still up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(request, networkCallback)
        }
        // Unregistering on ON_DESTROY keeps the callback from outliving the activity.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cm.unregisterNetworkCallback(networkCallback)
        })

        globalEventsRepository.permissionEvent.observe(activity, { isGranted ->
            updateConnectionState(isGranted)
        })
    }

    private fun updateConnectionState(isConnected: Boolean) {
        // A changed state always updates. A repeated disconnect still replaces the error toast,
        // while a repeated connect does nothing.
        if (this.isConnected != isConnected || !isConnected) {
            this.isConnected = isConnected
            // Dismissing first keeps at most one toast on screen, and allowing state loss avoids
            // an exception after the activity has saved its state.
            connectionToast?.dismissAllowingStateLoss()
            connectionToast = ConnectionStateToast(isError = !isConnected).also {
                it.show(activity.supportFragmentManager, "")
            }
        }
    }
}
