/*
 * Reads an MVI view model's state in Compose under the name collectUiState.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.core.mvi.MviViewModel
import app.core.mvi.collectState

@Composable
fun <S> MviViewModel<S, *>.collectUiState(): State<S> = collectState()
