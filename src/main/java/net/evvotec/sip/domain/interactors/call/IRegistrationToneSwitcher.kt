/*
 * Contract to start tones, play one by type, and stop them.
 */
package net.evvotec.sip.domain.interactors.call

interface IRegistrationToneSwitcher {

    fun start()

    fun playTone(toneType: Int)

    fun stop()
}
