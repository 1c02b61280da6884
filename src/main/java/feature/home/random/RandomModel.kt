package feature.home.random

/** The Random tab's screen state; ShowData carries the list. */
sealed class RandomModel {
    /** Before the first page arrives. */
    object Loading : RandomModel()

    /** Between a result and its list being shown. */
    class LoadingMore : RandomModel()

    /** The last load failed. */
    class Empty : RandomModel()
}

/** The Random tab's events; OnNavigate carries a tapped wallpaper. */
sealed class RandomEvent {
    /** The grid's end is near: load the next page. */
    object LoadNextPage : RandomEvent()

    /** Pull to refresh: reload from page 0. */
    object Refresh : RandomEvent()

    object ConnectivityState : RandomEvent()
}
