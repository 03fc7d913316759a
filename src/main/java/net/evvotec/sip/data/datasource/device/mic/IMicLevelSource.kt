/*
 * Contract for a microphone level listener that can be told to stop.
 */
package net.evvotec.sip.data.datasource.device.mic

interface IMicLevelSource {
    fun stopListening()
}
