/*
 * Exposes two fixed composables as a two-argument function object: kind 0 draws EmptyData and any
 * other kind draws StaticContent, with nothing stored beyond the flags.
 */
package app.feature

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.content.StaticContentKt
import kotlin.jvm.internal.Lambda

class ComposableWrapper(
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        o1: Any?,
        o2: Any?
    ): Any {
        // Only the Composer is used; the second argument is never read, and flags reaches the
        // content with its lowest bit set.
        val composer = o1 as Composer
        return when (kind) {
            0 -> {
                (emptyData as (Composer, Int) -> Unit).invoke(composer, flags or 1)
                Unit
            }
            else -> {
                (staticContent as (Composer, Int) -> Unit).invoke(composer, flags or 1)
                Unit
            }
        }
    }

    private val emptyData: @Composable () -> Unit = { EmptyData() }

    private val staticContent: @Composable () -> Unit = { StaticContentKt.StaticContent() }
}
