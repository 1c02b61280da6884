/*
 * Holds a no-argument callback that only prints a resume message.
 */
package app.home.screen2

val ScreenResumedAction: () -> Unit = {
    println("Screen resumed")
}
