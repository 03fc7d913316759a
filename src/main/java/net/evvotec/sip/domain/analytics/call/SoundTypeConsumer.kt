/*
 * A private Consumer of SoundType whose accept ignores each value it receives.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.mic.SoundType

private class SoundTypeConsumer() :
    Consumer<SoundType> {

    override fun accept(soundType: SoundType) {
    }

}
