package com.weldera.ui.base

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MyApplication : Application() {
    var isConnectedConnection: Boolean = false

    private val _isNetworkAvailable = MutableLiveData<Boolean>()

    /**
     * Expose the network connectivity status as LiveData so it can be observed.
     */
    val isNetworkAvailable: LiveData<Boolean> = _isNetworkAvailable

    init {
        _isNetworkAvailable.value = false
    }

    override fun onCreate() {
        super.onCreate()
        observeNetworkConnection()
    }

    /**
     * Listens to changes in network connectivity, such as when the user switches between Wi-Fi and mobile data or loses connectivity.
     * It updates the [_isNetworkAvailable] LiveData to reflect the current network condition.
     */
    private fun observeNetworkConnection() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val connectivityManager = getSystemService(ConnectivityManager::class.java)

        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                /**
                 * Triggered when a network becomes available. We ignore this here
                 * because we will update connectivity status based on capabilities changes.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                }

                /**
                 * Triggered when the network is lost. Immediately sets the network status to false to prevent delay
                 * in updating the network status.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    if (isConnectedConnection) {
                        isConnectedConnection = false
                        _isNetworkAvailable.postValue(false)
                    }
                }

                /**
                 * Triggered when the network capabilities change. This method performs a more accurate check
                 * of both internet capability and network validation.
                 */
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val isConnected = isValidated && hasInternet

                    if (isConnectedConnection != isConnected) {
                        isConnectedConnection = isConnected
                        _isNetworkAvailable.postValue(isConnected)
                    }
                }
            }
        )

        checkCurrentNetworkStatus(connectivityManager)
    }

    /**
     * Checks the current active network status and updates the connectivity LiveData immediately,
     * so it reflects the network state when the app starts.
     */
    private fun checkCurrentNetworkStatus(connectivityManager: ConnectivityManager) {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        if (networkCapabilities != null) {
            val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isConnected = isValidated && hasInternet
            if (isConnectedConnection != isConnected) {
                isConnectedConnection = isConnected
                _isNetworkAvailable.postValue(isConnected)
            }
        } else if (isConnectedConnection) {
            _isNetworkAvailable.postValue(false)
        }
    }
}
