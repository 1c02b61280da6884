/*
 * Collects an MVI view model's state for Compose; the import alias keeps the extension apart from
 * this function's name.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.core.mvi.MviViewModel
import app.core.mvi.collectState as collectMviState

@Composable
fun <S> collectState(viewModel: MviViewModel<S, *>): State<S> = viewModel.collectMviState()
