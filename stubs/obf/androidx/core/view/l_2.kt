// Stand-in for an R8-merged lifecycle observer (kind 2): keeps a back stack entry's id in a list
// while the entry is started.
package androidx.core.view

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class l_2(val kind: Int, private val ids: SnapshotStateList<String>, private val entry: s0.l_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val id = entry.entry.id
        if (event == Lifecycle.Event.ON_START && id !in ids) ids.add(id)
        if (event == Lifecycle.Event.ON_STOP) ids.remove(id)
    }
}
