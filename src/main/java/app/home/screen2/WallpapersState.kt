package app.home.screen2

/** What the viewer shows: a spinner while loading, the pager ([ShowData]) or the "No Data" text ([ErrorState]). */
sealed class WallpapersState {
    class Loading : WallpapersState()

    object Pending : WallpapersState()
}

// The pager body (ConstraintContent) names the pending state without its class.
typealias Pending = WallpapersState.Pending

internal val ErrorState.message: String get() = error
