package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

/**
 * The callback through which PalletLayout reports the color of the swatch just selected.
 */
interface PalletListener {

    fun onColorSelected(color: Int)
}
