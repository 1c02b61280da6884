// Stand-in for activity-compose's PredictiveBackHandler callback under its R8 name: a back gesture
// opens a channel of progress events that e collects in the scope d; releasing completes it, and
// cancelling the gesture cancels the collection.
package d

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class n_2(enabled: Boolean) : OnBackPressedCallback(enabled) {
    lateinit var d: CoroutineScope
    lateinit var e: suspend (Flow<BackEventCompat>) -> Unit
    private var events: Channel<BackEventCompat>? = null
    private var job: Job? = null

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        cancelGesture()
        start()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        events?.trySend(backEvent)
    }

    /** A back press without a gesture still runs e, with an empty flow. */
    override fun handleOnBackPressed() {
        if (events == null) start()
        events?.close()
        events = null
    }

    override fun handleOnBackCancelled() = cancelGesture()

    private fun start() {
        val channel = Channel<BackEventCompat>(Channel.BUFFERED)
        events = channel
        job = d.launch { e(channel.consumeAsFlow()) }
    }

    private fun cancelGesture() {
        events?.cancel()
        job?.cancel()
        events = null
        job = null
    }
}
