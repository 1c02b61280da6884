// Stand-in for constraintlayout-compose's ConstraintLayout.kt facade: the semantics key that carries
// the layout's measurer and its delegated designInfoProvider property.
package app.screen

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.reflect.KProperty

object ConstraintTabStateHolder {
    val semanticsKey = SemanticsPropertyKey<ConstraintMeasurer>("DesignInfoProvider")
    val delegatedProperties: Array<KProperty<*>> = arrayOf(SemanticsPropertyReceiver::designInfoProvider)
}

var SemanticsPropertyReceiver.designInfoProvider by ConstraintTabStateHolder.semanticsKey
