/*
 * Composable adapters that read an MVI view model's state and route its effects into a
 * FlowCollector.
 */
package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.core.mvi.MviViewModel
import app.core.mvi.collectSideEffect
import base.BaseEffect
import kotlinx.coroutines.flow.FlowCollector
import app.core.mvi.collectState as collectMviState

@Composable
fun <S> collectState(viewModel: MviViewModel<S, *>): State<S> = viewModel.collectMviState()

/**
 * Wraps the collector's suspending emit in a lambda, so a FlowCollector can be passed where
 * collectSideEffect expects a function.
 */
@Composable
fun collectEffects(viewModel: MviViewModel<*, BaseEffect>, key: Any?, collector: FlowCollector<BaseEffect>) =
    viewModel.collectSideEffect(key) { collector.emit(it) }
