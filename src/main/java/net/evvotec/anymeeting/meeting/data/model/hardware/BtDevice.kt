/*
 * Holds a Bluetooth device's name and address, either of which may be null.
 */
package net.evvotec.anymeeting.meeting.data.model.hardware

data class BtDevice(
    val name: String?,
    val address: String?
)
