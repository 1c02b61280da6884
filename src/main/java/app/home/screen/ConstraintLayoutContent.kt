/*
 * Composes the home screen's constraint layout. It resets the layout state, creates five
 * references, and attaches each section to one of them with a constraint block and a zIndex. The
 * top section is pinned to the parent top. The tabs fill the space from below it down to the
 * parent bottom. The bottom section sits on the parent bottom, above the navigation bar. An
 * animated overlay and a status row both sit on top of the bottom section.
 */
package app.home.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import app.actions.MenuToggle
import app.bottom.BottomSection
import app.common.HeaderState
import app.common.OverlayContent
import app.header.HeaderItem
import app.shared.SharedViewModel
import app.screen.ConstraintLayoutState
import app.status.StatusSection
import app.tabs.TabsSection
import app.top.TopSection
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType

class ConstraintLayoutContent(
    private val composeConfig: MutableState<Unit>,
    private val baseConstraints: ConstraintLayoutState,
    onChanged: () -> Unit,
    private val sharedViewModel: SharedViewModel,
    private val onTabSelected: Function1<Any?, Unit>,
    private val onCategoriesClick: CategoryHolder,
    private val shouldProcess: MutableState<Boolean>,
    private val measureState: HeaderState,
    private val headerItem: HeaderItem,
    private val constrainedComposable: HeaderItem,
    private val tabTypeEnum: State<TabType>,
    private val overlayState: MutableState<*>,
    private val menuToggle: MenuToggle,
    private val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        composeConfig.value = Unit
        // Reset runs before any reference is created, so each composition builds its five
        // references on a cleared state instead of adding to earlier ones.
        baseConstraints.reset()
        val refScope = baseConstraints.createRefs().owner as ConstraintLayoutState
        val topRef = refScope.createRef()
        val tabsRef = refScope.createRef()
        val overlayRef = refScope.createRef()
        val bottomRef = refScope.createRef()
        val statusRef = refScope.createRef()

        val firstElementLayout = Modifier.zIndex(1f)
        val modWithId = ConstraintLayoutState.constrainAs(firstElementLayout, topRef, ConstraintBlockFactory.centerBlock)
        Box(
            modifier = modWithId,
            contentAlignment = Alignment.TopStart
        ) {
            TopSection(measureState, headerItem, constrainedComposable)
        }

        val secondElementLayout = Modifier.zIndex(2f)
        // Keyed on the reference, so the same block instance survives recompositions and is
        // rebuilt only when topRef changes.
        val secondBlock = remember(topRef) { ConstraintAnchorBlock(topRef, 0) }
        val secondModifier = ConstraintLayoutState.constrainAs(secondElementLayout, tabsRef, secondBlock)
        val tabAction = remember { MenuToggle(shouldProcess, 5) }
        // Mode 0 casts each tab callback argument to Categories before it reaches onTabSelected.
        val categoryCallback = remember(onTabSelected) { CategoryCallbackAdapter(onTabSelected, 0) }
        val tabType = tabTypeEnum.value
        val itemAction = remember(onCategoriesClick) { CategoryHolder(onCategoriesClick, 1) }
        TabsSection(secondModifier, sharedViewModel, tabAction, categoryCallback, tabType, itemAction)

        // Reading the flag during composition makes this content recompose when it changes, which
        // animates the overlay in or out.
        val shouldShowLambda = shouldProcess.value
        val thirdElementLayout = Modifier.zIndex(3f)
        // Padding is applied before constrainAs, so the overlay keeps 20dp from the parent's end
        // edge and from the top of the bottom section.
        val paddingMod = thirdElementLayout.padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
        val thirdBlock = remember(bottomRef) { ConstraintAnchorBlock(bottomRef, 1) }
        val thirdModifier = ConstraintLayoutState.constrainAs(paddingMod, overlayRef, thirdBlock)
        AnimatedVisibility(
            visible = shouldShowLambda,
            modifier = thirdModifier
        ) {
            // Invokes the overlay content directly, passing the AnimatedVisibility scope as its
            // receiver.
            OverlayContent(overlayState, menuToggle, 1).invoke(this, currentComposer, 0)
        }

        // This section is composed before the bottom section but drawn over it, because zIndex 5
        // is above 4.
        val fifthElementLayout = Modifier.zIndex(5f)
        val fifthPaddedMod = fifthElementLayout.padding(horizontal = 10.dp)
        val fifthBlock = remember(bottomRef) { ConstraintAnchorBlock(bottomRef, 2) }
        val fifthModifier = ConstraintLayoutState.constrainAs(fifthPaddedMod, statusRef, fifthBlock)
        Box(
            modifier = fifthModifier,
            contentAlignment = Alignment.TopStart
        ) {
            StatusSection(visible, null, null, null)
        }

        // Keeps the bottom element above the system navigation bar
        val fourthElementLayout = Modifier.zIndex(4f)
        val navPaddedMod = fourthElementLayout.padding(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        )
        // The navigation-bar padding sits inside the constrained box, so the bottom section's
        // content ends above the system bar while the box stays pinned to the parent bottom.
        val fillParentMod = ConstraintLayoutState.constrainAs(navPaddedMod, bottomRef, ConstraintBlockFactory.fillParentBlock)
        Box(
            modifier = fillParentMod,
            contentAlignment = Alignment.TopStart
        ) {
            BottomSection()
        }
    }
}
