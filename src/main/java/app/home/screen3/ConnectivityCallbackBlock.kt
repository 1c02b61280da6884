/*
 * Feeds a Boolean producer from the connectivity manager: one value for the current state, then
 * one for each default-network gain or loss. The callback is unregistered when the producer
 * closes.
 */
package app.home.screen3

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Sends whether a network is available now and on each change, until the flow is closed. */
class ConnectivityCallbackBlock(private val cm: ConnectivityManager) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Boolean>) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                producer.trySend(true)
            }

            override fun onLost(network: Network) {
                producer.trySend(false)
            }
        }
        // Sent before registering, so a collector gets a first value even if no callback ever
        // fires. trySend fails rather than suspends when the buffer is full.
        producer.trySend(cm.activeNetwork != null)
        cm.registerDefaultNetworkCallback(callback)
        // Suspends until the collector closes the channel. Without this, the callback would stay
        // registered after collection ends.
        producer.awaitClose { cm.unregisterNetworkCallback(callback) }
    }
}
