/*
 * Sends owner one event per call: OnRefreshEvent for kind 0, OnPageLoadedEvent for 1,
 * OnResumeEvent for any other.
 */
package app.favorite

class CallbackAction0(val owner: FavoriteViewModel, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> owner.onEvent(OnRefreshEvent)
            1 -> owner.onEvent(OnPageLoadedEvent)
            else -> owner.onEvent(OnResumeEvent)
        }
        return Unit
    }
}
