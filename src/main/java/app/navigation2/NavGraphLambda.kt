package app.navigation2

import kotlin.jvm.internal.Lambda

/** A no-argument action in the callbacks' Lambda form (the image slot's tap). */
class NavGraphLambda(private val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
