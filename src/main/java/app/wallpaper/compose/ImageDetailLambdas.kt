package app.wallpaper.compose

/** Lambdas of the wallpaper detail screen. */
object ImageDetailLambdas {
    // Dismiss of the "setting wallpaper" progress dialog: it stays until the wallpaper is set.
    val progressContent: () -> Unit = {}
}
