/*
 * Gives Compose the current state of an MVI view model as a State.
 */
package app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.core.mvi.MviViewModel
import app.core.mvi.collectState

@Composable
fun <S> viewModelState(viewModel: MviViewModel<S, *>): State<S> = viewModel.collectState()
