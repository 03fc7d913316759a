package net.evvotec.sip.data.datasource.device.mic

import coil.compose.f

interface IMicLevelSourceFactory {
    /**
     * Builds a separate level source for each call, bound to the given levelCallback.
     */
    fun create(levelCallback: f): MicLevelSource
}
