/*
 * Models a load's progress as one of three states: in progress, finished, or failed with the
 * Throwable that caused the failure.
 */
package net.evvotec.sip.domain.model.chatshistory

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class LoadingState {

    @StabilityInferred(parameters = 0)
    object Loading : LoadingState()
    @StabilityInferred(parameters = 0)
    data class Error(
        val error: Throwable,
    ) : LoadingState()
    @StabilityInferred(parameters = 0)
    object Ready : LoadingState()
}
