/*
 * Sends LoadNextPage to the view model when kind is 0, and ResetEvent for any other kind.
 */
package app.categories.detail

class NavigationLambda(
    private val viewModel: WallpaperHomeViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.sendEvent(LoadNextPage)
            else -> viewModel.sendEvent(ResetEvent)
        }
    }
}
