package loading

/** Defaults of the "Loading Ad" progress dialog. */
object LoadingDefaults {
    // The dialog cannot be dismissed; it goes when the ad has loaded.
    val spec: () -> Unit = {}
}
