// Stand-in for DataStore's SimpleActor under its R8 name: its message queue (c).
package Y

import kotlinx.coroutines.channels.Channel

class Y_2 {
    val c = Channel<Any?>(Channel.UNLIMITED)
}
