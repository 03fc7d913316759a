/*
 * Holds chat loading state, defaulting to hidden with no direction or crop boundary.
 */
package net.evvotec.sip.ui.mvp.model.chat

import net.evvotec.sip.domain.model.messaging.ChunkBoundary

data class LoadingProgress(
    val shown: Boolean = false,
    val isBackwardLoading: Boolean? = null,
    val cropBoundary: ChunkBoundary? = null,
)
