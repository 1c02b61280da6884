package app.home.screen

/** The home screen is offline while no network is available. */
class HomeFlowCollector(private val viewModel: HomeViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(available: Boolean) {
        viewModel.offline.value = !available
    }
}
