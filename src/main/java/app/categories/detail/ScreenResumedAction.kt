/*
 * Callback that prints a fixed message to standard output when invoked.
 */
package app.categories.detail

val ScreenResumedAction: () -> Unit = {
    println("Screen resumed")
}
