/*
 * Stores the given ConstraintMeasurer on the semantics receiver through a shared delegated
 * semantics key. The first entry of delegatedProperties is passed as the property that the
 * delegate's setter needs.
 */
package app.home.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.screen.ConstraintMeasurer
import app.screen.ConstraintTabStateHolder

class SemanticsFlagAdapter(
    private val content: ConstraintMeasurer,
    private val mode: Int
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ConstraintTabStateHolder.semanticsKey.setValue(
            receiver,
            ConstraintTabStateHolder.delegatedProperties[0],
            content
        )
    }
}
