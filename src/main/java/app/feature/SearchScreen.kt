/*
 * Shows a search screen that turns a SearchState from the view model into a search bar over a
 * rounded result panel. SearchScreen reads the current state through collectState and passes it to
 * SearchContent. It wires SearchContent's callbacks to the shared list (addSearchList), vm.search,
 * home navigation and homeActionLambda.addToList. SearchContent keeps the typed query and the grid
 * scroll position in local remembered state. Each search stores the query before forwarding it, so
 * a later pull can repeat the same query. A ProgressBar sits over the bottom edge of the panel.
 */
package app.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.components.SearchBar
import app.navigation.HomeActionLambda
import app.navigation.NavActionLambda
import app.progress.ProgressBar
import app.shared.SharedViewModel
import app.viewmodel.collectState
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginVertical
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import home.categories.ui.ImagesGridView
import icons.loadingIndicator
import icons.searchIcon

@Composable
fun SearchScreen(
    sharedViewModel: SharedViewModel,
    vm: SearchViewModel,
    setScreen: NavActionLambda,
    homeActionLambda: HomeActionLambda,
) {
    // Reading .value here hands SearchContent a plain SearchState, so SearchContent needs no view
    // model and can be previewed or tested with any state.
    val state = collectState(vm).value
    SearchContent(
        state = state,
        onListUpdate = sharedViewModel::addSearchList,
        onSearch = { query -> vm.search(query) },
        onGoBack = {
            setScreen.goToHomeScreen()
        },
        onItemClick = homeActionLambda::addToList,
    )
}


@Composable
fun SearchContent(
    state: SearchState,
    onListUpdate: (List<*>) -> Unit,
    onSearch: (String) -> Unit,
    onGoBack: () -> Unit,
    onItemClick: (SearchState, Int, Any?) -> Unit
) {
    // The bottom padding comes from the safeContent insets, so the grid's last row stays clear of
    // system bars. The top padding reserves space the height of searchbar_height above the Column.
    val insets = WindowInsets.safeContent.asPaddingValues()
    val paddingBottom = insets.calculateBottomPadding()
    val modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.primary)
        .padding(
            top = dimensionResource(R.dimen.searchbar_height),
            bottom = paddingBottom
        )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Plain remember keeps the query across recompositions but not across activity
            // recreation, after which it starts empty again.
            val searchText = remember { mutableStateOf("") }
            // The grid state is remembered above the when, so the scroll position persists while a
            // LoadingState briefly replaces the grid.
            val state1 = rememberLazyGridState()
            val isLoadingData = remember { mutableStateOf(false) }
            // The search lambda is rebuilt only when onSearch changes. It writes the text into
            // searchText before forwarding it, which keeps the query the refresh lambda reads up
            // to date.
            SearchBar(
                query = searchText.value,
                onGoBack = onGoBack,
                onSearch = remember(onSearch) {
                    { text: String ->
                        searchText.value = text
                        onSearch(text)
                    }
                }
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // Only the top corners are rounded, at 15dp, and the bottom corners stay square.
                // clip comes before background so the colour is painted inside the rounded shape.
                val v = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(
                        MaterialTheme.colorScheme.secondary
                    )
                Box(
                    modifier = v
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        when (state) {
                            IdleState -> EmptyData()
                            is LoadingState -> {
                                // A LoadingState whose isLoading is false draws nothing, which
                                // leaves the panel blank.
                                if (state.isLoading) {
                                    loadingIndicator()
                                }
                            }

                            is ShowData -> {
                                val list = state.list
                                // An empty result reuses the idle placeholder, so the user sees
                                // the same prompt before any search and after a search with no
                                // hits.
                                if (list.data.isEmpty()) {
                                    EmptyData()
                                } else {
                                    // This call runs during composition, so every recomposition of
                                    // this branch pushes the same non-empty list to the shared
                                    // holder again.
                                    onListUpdate.invoke(list.data)
                                    val listState = state1
                                    val dataList = list.data
                                    val tableType = TableType.TYPE_THREE
                                    val isSearchData = isLoadingData.value
                                    // The key includes state, so each click reports the ShowData
                                    // its item came from. Because ShowData is a data class, an
                                    // equal state keeps the existing lambda.
                                    val onItemClickLambda = remember(onItemClick, state) {
                                        { index: Int, item: Any? -> onItemClick(state, index, item) }
                                    }
                                    val nextPageLambda = NoOpAction.INSTANCE
                                    // A pull runs the shown query again; isLoadingData stays false,
                                    // so no refresh indicator is left on.
                                    val dd = remember(onSearch) { { onSearch(searchText.value) } }
                                    ImagesGridView(
                                        listState = listState,
                                        dataList = dataList,
                                        tableType = tableType,
                                        isSearchData = isSearchData,
                                        isShowLoadingBtn = false,
                                        onItemClick = onItemClickLambda,
                                        nextPageLambda = nextPageLambda,
                                        dd = dd
                                    )
                                }
                            }
                        }

                    }
                }
                // zIndex 2f draws the bar above the panel sibling, and BottomCenter pins it to the
                // bottom of the full-size Box.
                val modifier1 = Modifier
                    .zIndex(2f)
                    .align(Alignment.BottomCenter)
                Box(modifier = modifier1) { ProgressBar() }
            }
        }
    }
}


/**
 * Placeholder for the idle state and for empty results: a 70dp cyan search icon, a white 20-size
 * title and a cyan subtitle, spaced 4 apart.
 */
@Composable
fun EmptyData() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        searchIcon(modifier = Modifier.size(70.dp), tint = Color.Cyan)
        MarginVertical(4)
        Text(
            "Search",
            style = titleStyle(Color.White, 20)
        )
        MarginVertical(4)
        Text(
            "Search using keyword",
            style = subtitleStyle(Color.Cyan),
        )

    }
}
