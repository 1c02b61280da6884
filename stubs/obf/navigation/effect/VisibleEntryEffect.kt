// Stand-in for navigation-compose's PopulateVisibleList effect (an R8-merged lambda; kind 8 is this
// one): keeps a back stack entry in the list while the entry is started.
package navigation.effect

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

class VisibleEntryEffect(
    val kind: Int,
    private val entry: NavBackStackEntry,
    private val entries: SnapshotStateList<NavBackStackEntry>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && entry !in entries) entries.add(entry)
            if (event == Lifecycle.Event.ON_STOP) entries.remove(entry)
        }
        entry.lifecycle.addObserver(observer)
        return scope.onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
