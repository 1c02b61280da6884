/*
 * Draws a wallpaper viewer screen as a composable wrapped in a (Composer, Int) function object, so
 * a caller can run it with its own composer and change flags. Each composition resets the shared
 * ConstraintLayoutState, creates two references, and places a header column and a footer box
 * against ScreenConstraints.header and footer. The header holds an icon row below the status bar,
 * then a body chosen by the type of contentState: a wallpaper pager, a loading indicator or an
 * error message.
 */
package app.home.screen2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.categories.detail.ActionWrapper
import app.components.crossIcon
import app.components.loadingIndicator
import app.components.shareIcon
import app.constraint.ConstraintLayoutState
import app.feature.ActionLambda
import app.screen.ComposeLambda
import app.navigation.NavigateBackAction
import app.pager.WallpaperPager
import app.select.SelectHandler
import app.theme.bodyTextStyle
import app.widgets.BottomContent
import com.evmelin.wallpaper.walls.and.paper.R

/**
 * The fields are fixed for the instance's life, but the MutableState holders they refer to can
 * still change value between compositions.
 */
class ConstraintContent(val pendingState: MutableState<Unit>, val constraintScope: ConstraintLayoutState,
onHelpersChanged: () -> Unit, val contentState: WallpapersState, val initialPage: Int,
val changedFlags: Int, val composer: Composer, val enabled: Boolean,
val onRefresh: () -> Unit, val expandedState: MutableState<*>,
val onSelect: SelectHandler, val onLoadMore: () -> Unit,
val pagingHelper: ComposeLambda, val selectedState: MutableState<*>,
val resultState: MutableState<*>, val resultHandler: HomeEventHandler,
val stateUpdater: NavigateBackAction) : (Composer, Int) -> Unit {

  // The composable body is run with the caller's composer and change flags.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(currentComposer: Composer, changed: Int) {
    (content as (Composer, Int) -> Unit).invoke(currentComposer, changed)
  }

  /**
   * pendingState is written and constraintScope reset before createRefs, so both references come
   * from freshly reset state on every run.
   */
  private val content: @Composable () -> Unit = {
        pendingState.value = Unit
        constraintScope.reset()
        val refScope: ConstraintLayoutState = constraintScope.createRefs().scope as ConstraintLayoutState
        val topRef = refScope.createRef()
        val bottomRef = refScope.createRef()
        Column(modifier = ConstraintLayoutState.constrain(Modifier, topRef,
            ScreenConstraints.header).padding(start = dimensionResource(R.dimen.viewer_header_padding), end = dimensionResource(R.dimen.viewer_header_padding)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // Top padding equals the status bar inset height, so the icons start below the system
          // bar.
          Row(modifier =
          Modifier.fillMaxWidth().padding(start = 5.dp, top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(), end = 5.dp, bottom = 5.dp), horizontalArrangement
          = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
              // remember keyed on onRefresh keeps one ActionWrapper across recompositions and
              // builds a new one only when a different onRefresh arrives.
              crossIcon(null, Color.Transparent, remember(onRefresh) { ActionWrapper(9, onRefresh) })
              AnimatedVisibility(visible = false) {
                CategoriesDetailUpdate(expandedState)
              }
              // This is keyed on onSelect alone; expandedState is a val, so the captured holder
              // never goes stale.
              shareIcon(null, Color.Transparent, remember(onSelect) { ActionLambda(onSelect, expandedState) })
          }
      // An unmatched state draws nothing, and a ShowData with an empty list draws no body either,
      // which leaves only the icon row and footer.
      when (contentState) {
                        is ShowData -> {
                            if (contentState.list.isNotEmpty()) {
                                    // initialPage only applies when the pager state is first
                                    // created, and the page-count object is rebuilt whenever
                                    // contentState changes.
                                    val state = rememberPagerState(initialPage = initialPage,
                                    pageCount = remember(contentState) { NavigateBackAction(contentState, 12) })
                                    val currentPage = state.currentPage
                                    // The effect restarts, cancelling its previous run, when the
                                    // page or the list changes; swiping from page 2 to 3 launches
                                    // the block again.
                                    LaunchedEffect(currentPage,
                                    contentState.list, block = remember(contentState, state) { CurrentPageEffect(contentState, state, expandedState, null) })
                                    // These callbacks are remembered on their inputs, so
                                    // WallpaperPager gets the same instances across recompositions
                                    // until those inputs change.
                                    val pageEventHandler = remember(onLoadMore, pagingHelper) { CategoriesDetailContentLambda(onLoadMore,
                                    pagingHelper, selectedState, resultState, 0) }
                                    val resultCallback = remember(resultHandler) { SettingsEvent(resultHandler, 1) }
                                    val pageAction = remember(contentState, stateUpdater) { ActionLambda(13, contentState, stateUpdater) }
                                    WallpaperPager(state, contentState.list, pageEventHandler, resultCallback, pageAction, enabled)
                            }
                        }
                        is WallpapersState.Loading -> {
                            // Loading and Pending both draw the same indicator at the bottom
                            // centre of a full-size box inset by 20 dp; ErrorState puts white text
                            // in that spot instead.
                            Box(modifier =
                            Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.TopStart) {
                              loadingIndicator(modifier = Modifier.align(Alignment.BottomCenter))
                            }
                        }
                        is ErrorState -> { Box(modifier =
                          Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.TopStart) {
                          val message = contentState.message
                          val style = bodyTextStyle(Color.White)
                          Text(text = message, modifier = Modifier.align(Alignment.BottomCenter), style = style)
                        } }
                        is Pending -> {
                            Box(modifier =
                            Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.TopStart) {
                              loadingIndicator(modifier = Modifier.align(Alignment.BottomCenter))
                            }
                        }
                        else -> { }
        }
      }
              Box(modifier = ConstraintLayoutState.constrain(Modifier, bottomRef, ScreenConstraints.footer).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The footer sits outside the header column and is drawn in every state.
            BottomContent()
          }
  }
}
