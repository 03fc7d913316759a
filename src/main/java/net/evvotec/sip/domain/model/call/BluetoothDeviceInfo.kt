package net.evvotec.sip.domain.model.call

import java.io.Serializable

/**
 * A Bluetooth audio device a call can be routed to, as carried in [CallAudioState]. Equal when
 * address and name match, so lists of devices can be compared.
 */
data class BluetoothDeviceInfo(
    val address: String,
    val name: String?,
) : Serializable
