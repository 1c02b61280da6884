/*
 * Shared no-argument callback that prints a fixed resume message to standard output.
 */
package app.settings

class ScreenResumedLogger : () -> Unit {
    override fun invoke() {
        println("Screen resumed")
    }

    companion object {
        val instance = ScreenResumedLogger()
    }
}
