/*
 * Wallpapers error state holding a message; toString prints Error(error=message).
 */
package app.home.screen2

internal data class ErrorState(
    val error: String,
) : WallpapersState() {
    override fun toString(): String = "Error(error=$error)"
}
