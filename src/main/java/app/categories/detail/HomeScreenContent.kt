package app.categories.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import banner.BottomBanner
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import common.StateAction
import grid.WallpaperGrid
import kotlinx.coroutines.CoroutineScope
import progress.LoadingIndicator
import topbar.TopBar
import unnamed.bodyTextStyle

/**
 * Content passed to a ConstraintLayout. It lays out a top column (top bar plus a body chosen by
 * uiState) and a bottom banner box, each bound to one of two references created on every pass.
 */
class HomeScreenContent(
    val contentState: MutableState<Unit>,
    val layoutScope: ConstraintLayoutScope,
    retryUnused: () -> Unit,
    val isLoading: Boolean,
    val changedBits: Int,
    val composer: Composer,
    val baseFlags: Int,
    val category: Categories,
    val onRetry: () -> Unit,
    val uiState: CategoryUiState,
    val onLoaded: (List<WallpapersResponse>) -> Unit,
    val onLoadMore: (WallpapersResponse) -> Unit,
    val onSelect: (WallpapersResponse) -> Unit,
    val showOverlay: Boolean,
    val onItemSelected: (List<WallpapersResponse>, WallpapersResponse, Int, String?) -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p2Bits: Int) {
        // When the low two bits are 2, no input changed. If the composer may skip, the whole group
        // is skipped and no state, node or effect is touched.
        if ((p2Bits and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1200550679,
                p2Bits,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)"
            )
        }
        this.contentState.value = Unit
        // The reset must come before createRefs so the two references made here replace those of
        // the previous pass.
        this.layoutScope.reset()
        val ref = this.layoutScope.createRefs()
        val topRef = ref.component1()
        val bottomRef = ref.component2()
        // The status-bar inset becomes top padding so the top bar starts below the status bar.
        val topInset = WindowInsetsKt.asPaddingValues(
            WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 0x8),
            composer,
            0,
        )
        // zIndex 1 keeps this column under the bottom banner (zIndex 2) wherever they overlap.
        val topContainerModifier = with(this.layoutScope) {
            Modifier
                .padding(top = topInset.calculateTopPadding())
                .constrainAs(topRef, ConstraintBlock.fillParentConstraints)
        }
            .fillMaxSize()
            .zIndex(1f)

        // Column node holding the top bar and the state content
        val policy = ColumnKt.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start,
            composer,
            0x0,
        )
        val hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0x0)
        val composition = composer.currentCompositionLocalMap
        val modifier2 = ComposedModifierKt.materializeModifier(composer, topContainerModifier)
        val applier = ComposeUiNode.Constructor
        // Emitting a layout node needs a UI applier; invalidApplier fails the composition
        // otherwise.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // Creates the node on first insertion and reuses it on later passes; the same pattern
        // repeats for every node below.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }
        val columnUpdater = Updater<ComposeUiNode>(composer)
        columnUpdater.set(policy, ComposeUiNode.SetMeasurePolicy)
        columnUpdater.set(composition, ComposeUiNode.SetResolvedCompositionLocals)
        // The composite key hash is pushed to the node only when it differs from the remembered
        // one, which spares a node update on most passes.
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)
        }
        columnUpdater.set(modifier2, ComposeUiNode.SetModifier)

        composer.startReplaceGroup(-1830751574)
        // Remembered once at this position. Later isLoading values do not reset it; the effect
        // below keeps it in step.
        var isRefreshingState = composer.rememberedValue()
        if (isRefreshingState == Composer.Empty) {
            isRefreshingState = mutableStateOf(this.isLoading)
            composer.updateRememberedValue(isRefreshingState)
        }
        val isRefreshing = isRefreshingState as MutableState<Boolean>
        composer.endReplaceGroup()
        // Grid scroll position starts at index 0, offset 0 and survives recompositions.
        val listState = rememberLazyGridState(0x0, 0x0, composer, 0x0, 0x3)
        composer.startReplaceGroup(-1830751440)
        var showAdsState = composer.rememberedValue()
        if (showAdsState == Composer.Empty) {
            // showOverlay is read only at first composition; later values never reach this state.
            showAdsState = mutableStateOf(this.showOverlay)
            composer.updateRememberedValue(showAdsState)
        }
        val showAds = showAdsState as MutableState<Boolean>
        composer.endReplaceGroup()
        val isLoadingValue = this.isLoading
        composer.startReplaceGroup(-1830751353)
        // Bits 10–12 of changedBits carry isLoading's change state. For example, 0x800 matches
        // 2048 and rebuilds the effect. 0x0 gives 0x0 xor 0xc00 = 0xc00 > 2048, so changed()
        // decides. 0x400 gives 0x800, which is not > 2048 and fails the second test, so nothing is
        // rebuilt.
        val keyChange = (changedBits and 0x1c00 xor 0xc00) > 2048 && this.composer.changed(isLoadingValue) ||
            (changedBits and 0xc00) == 2048
        var pagerStateFactory = composer.rememberedValue()
        if (keyChange || pagerStateFactory == Composer.Empty) {
            pagerStateFactory = RefreshSyncEffect(isRefreshing, isLoadingValue, null)
            composer.updateRememberedValue(pagerStateFactory)
        }
        composer.endReplaceGroup()
        // Keyed on isLoading, so each change cancels the running effect and starts a new one with
        // the same isRefreshing state.
        EffectsKt.LaunchedEffect(
            isLoadingValue,
            pagerStateFactory as suspend CoroutineScope.() -> Unit,
            composer,
            0x40 or ((baseFlags shr 0x9) and 0xe),
        )

        val description = this.category.description
        composer.startReplaceGroup(-1830751194)
        // Same test for onRetry in bits 15–17 (mask 0x70000). ActionWrapper only invokes onRetry,
        // so the remembered lambda changes only when onRetry does.
        val retryKeyChange = (changedBits and 0x70000 xor 0x30000) > 131072 && this.composer.changed(this.onRetry) ||
            (changedBits and 0x30000) == 131072
        var retryLambda = composer.rememberedValue()
        if (retryKeyChange || retryLambda == Composer.Empty) {
            retryLambda = ActionWrapper(0, this.onRetry)
            composer.updateRememberedValue(retryLambda)
        }
        composer.endReplaceGroup()
        TopBar(description, null, retryLambda as () -> Unit, composer, 0x0, 0x2)

        val uiStateValue = this.uiState
        // Idle and Loading both show the spinner. Empty, Success and any other state each open
        // their own replace group, so switching state replaces the body instead of reusing its
        // slots.
        if (uiStateValue !is CategoryIdle && uiStateValue !is CategoryLoading) {
            if (uiStateValue is CategoryEmpty) {
                composer.startReplaceGroup(-1830750662)
                // Written during composition, so the empty state always clears the refreshing
                // flag.
                isRefreshing.value = false
                val emptyContentModifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp)
                val emptyBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                    Alignment.TopStart,
                    false,
                )
                val emptyBoxHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0x0)
                val emptyBoxComposition = composer.currentCompositionLocalMap
                val emptyBoxModifier = ComposedModifierKt.materializeModifier(composer, emptyContentModifier)
                val emptyApplier = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(emptyApplier)
                } else {
                    composer.useNode()
                }
                val emptyBoxUpdater = Updater<ComposeUiNode>(composer)
                emptyBoxUpdater.set(emptyBoxPolicy, ComposeUiNode.SetMeasurePolicy)
                emptyBoxUpdater.set(emptyBoxComposition, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != emptyBoxHash) {
                    composer.updateRememberedValue(emptyBoxHash)
                    composer.apply(emptyBoxHash, ComposeUiNode.SetCompositeKeyHash)
                }
                emptyBoxUpdater.set(emptyBoxModifier, ComposeUiNode.SetModifier)

                val style = bodyTextStyle(Color.White, composer, 14)
                TextKt.`Text--4IGK_g`(
                    "No Data",
                    BoxScopeInstance.align(Modifier, Alignment.Center),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0x0,
                    0x0,
                    65532,
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else if (uiStateValue is CategorySuccess) {
                composer.startReplaceGroup(-1830750111)
                val content = uiStateValue.wallpapers
                // Called on every composition while in Success, not once per result, so the
                // handler sees the same list repeatedly.
                this.onLoaded.invoke(content)
                val gridType = TableType.TYPE_THREE
                val isRefreshingValue = isRefreshing.value
                val showAdsValue = showAds.value
                // Kind 0 forwards a grid click (index, item) to onItemSelected together with the
                // full list and the category id.
                val itemClick = HomeBlockLambda(this.onItemSelected, uiStateValue, this.category, 0)

                composer.startReplaceGroup(-1830749605)
                // onSelect's change state sits in bits 24–26 (mask 0xe000000); 67108864 is
                // 0x4000000.
                val selectKeyChange = (changedBits and 0xe000000 xor 0x6000000) > 67108864 &&
                    this.composer.changed(this.onSelect) ||
                    (changedBits and 0x6000000) == 67108864
                var retryItemIndex = composer.rememberedValue()
                if (selectKeyChange || retryItemIndex == Composer.Empty) {
                    retryItemIndex = StateAction(7, isRefreshing, this.onSelect)
                    composer.updateRememberedValue(retryItemIndex)
                }
                composer.endReplaceGroup()

                WallpaperGrid(
                    listState,
                    uiStateValue.wallpapers,
                    gridType,
                    isRefreshingValue,
                    showAdsValue,
                    itemClick,
                    this.onLoadMore,
                    retryItemIndex as () -> Unit,
                    composer,
                    (baseFlags shr 0x3 and 0x380000) or 0x1c0,
                )
                composer.endReplaceGroup()
            } else {
                // Other states render nothing but still open a group, so later groups keep stable
                // positions.
                composer.startReplaceGroup(-1830749464)
                composer.endReplaceGroup()
            }
        } else {
            composer.startReplaceGroup(-1830751001)
            val loadingContentModifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
            val loadingBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                Alignment.TopStart,
                false,
            )
            val loadingBoxHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0x0)
            val loadingBoxComposition = composer.currentCompositionLocalMap
            val loadingBoxModifier = ComposedModifierKt.materializeModifier(composer, loadingContentModifier)
            val loadingApplier = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(loadingApplier)
            } else {
                composer.useNode()
            }
            val loadingBoxUpdater = Updater<ComposeUiNode>(composer)
            loadingBoxUpdater.set(loadingBoxPolicy, ComposeUiNode.SetMeasurePolicy)
            loadingBoxUpdater.set(loadingBoxComposition, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != loadingBoxHash) {
                composer.updateRememberedValue(loadingBoxHash)
                composer.apply(loadingBoxHash, ComposeUiNode.SetCompositeKeyHash)
            }
            loadingBoxUpdater.set(loadingBoxModifier, ComposeUiNode.SetModifier)

            LoadingIndicator(
                BoxScopeInstance.align(Modifier, Alignment.Center),
                composer,
                0x0,
                0x0,
            )
            composer.endNode()
            composer.endReplaceGroup()
        }

        // Closes the column opened before the body. Each branch above closes its own box first, so
        // the starts and ends stay balanced.
        composer.endNode()

        // Pinned to the parent's bottom, start and end, lifted by the navigation-bar inset, and
        // drawn above the column through zIndex 2.
        val bottomContainerModifier = with(this.layoutScope) {
            Modifier.constrainAs(bottomRef, ConstraintBlock.bottomConstraints)
        }
            .zIndex(2f)
            .padding(
                bottom = WindowInsetsKt.asPaddingValues(
                    WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 0x8),
                    composer,
                    0,
                ).calculateBottomPadding(),
            )
            .fillMaxWidth()

        // Box node holding the bottom banner
        val bottomPolicy = BoxKt.maybeCachedBoxMeasurePolicy(
            Alignment.TopStart,
            false,
        )
        val bottomHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0x0)
        val bottomComposition = composer.currentCompositionLocalMap
        val bottomModifierNode = ComposedModifierKt.materializeModifier(composer, bottomContainerModifier)
        val bottomApplier = ComposeUiNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(bottomApplier)
        } else {
            composer.useNode()
        }
        val bottomUpdater = Updater<ComposeUiNode>(composer)
        bottomUpdater.set(bottomPolicy, ComposeUiNode.SetMeasurePolicy)
        bottomUpdater.set(bottomComposition, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != bottomHash) {
            composer.updateRememberedValue(bottomHash)
            composer.apply(bottomHash, ComposeUiNode.SetCompositeKeyHash)
        }
        bottomUpdater.set(bottomModifierNode, ComposeUiNode.SetModifier)

        BottomBanner(composer, 0x0)
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
