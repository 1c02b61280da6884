package app.screen

/** A grid callback that runs [action]. */
class ViewModelState(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
