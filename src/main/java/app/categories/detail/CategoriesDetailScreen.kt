/*
 * Binds the categories detail view model to Compose. Its flows for home state, overlay, loading
 * and category are collected as state. Refresh, preload and other actions are forwarded to
 * viewModel.onSendEvent, back goes to navAction, and the first callback goes to
 * sharedViewModel.onSettingsEvent. CategoriesDetailContent fills the screen with a
 * ConstraintLayout and hands everything to CategoriesDetailContentLambda. Effects from the view
 * model reach homeAction.CategoryLoadEffect through viewModel.observe.
 */
package app.categories.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import app.navigation.NavActionLambda
import app.shared.SharedViewModel
import app.navigation.HomeActionLambda

@Composable
fun CategoriesDetail(
    sharedViewModel: SharedViewModel,
    viewModel: CategoriesDetailViewModel,
    navAction: NavActionLambda,
    homeAction: HomeActionLambda,
) {
    val homeState by viewModel.collectState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each delegated value is read through a State, so a new emission from its flow recomposes
    // this function.
    val showOverlay by viewModel.showOverlay.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val category by viewModel.category.collectAsState()

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {}

    // Because it is keyed on navAction, the same lambda instance survives recompositions until
    // navAction itself changes.
    val onBack: () -> Unit = remember(navAction) { { navAction() } }
    // Refresh requests LoadData with first = true, and this lambda is rebuilt on every
    // recomposition.
    val onRefresh = { viewModel.onSendEvent(first = true, event = CategoryEvent.LoadData) }

    CategoriesDetailContent(
        state = homeState,
        sharedViewModel = sharedViewModel,
        first = { sharedViewModel.onSettingsEvent(second = false, third = null) },
        showOverlay = showOverlay,
        category = category,
        onBack = onBack,
        loading = loading,
        refresh = onRefresh,
        onPreLoad = { viewModel.onSendEvent(second = true) },
        onAction = { event -> viewModel.onSendEvent(event = event) },
    )

    // Remembering it per homeAction gives observe a stable handler, and each emitted effect is
    // passed straight to homeAction.CategoryLoadEffect.
    val onEffect = remember<suspend (CategoryEffect) -> Unit>(homeAction) {
        { effect -> homeAction.CategoryLoadEffect(effect) }
    }
    viewModel.observe(null, onEffect)
}

@Composable
fun CategoriesDetailContent(
    state: HomeUiState,
    sharedViewModel: SharedViewModel,
    first: () -> Unit,
    showOverlay: Boolean,
    category: Categories,
    onBack: () -> Unit,
    loading: Boolean,
    refresh: () -> Unit,
    onPreLoad: () -> Unit,
    onAction: (CategoryEvent) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Callbacks are renamed here: refresh becomes onRefresh, onPreLoad becomes second and
        // onAction becomes third.
        CategoriesDetailContentLambda(
            state = state,
            first = first,
            showOverlay = showOverlay,
            category = category,
            onBack = onBack,
            loading = loading,
            onRefresh = refresh,
            second = onPreLoad,
            third = onAction,
        )
    }
}
