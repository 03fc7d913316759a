/*
 * Shows a single-choice dialog of audio devices and reports the device the user picks through a
 * callback. newInstance stores the current device and the device list in the arguments bundle and
 * logs the device types. The callback is kept in a companion field that all instances share.
 * onCreateDialog reads the bundle back, builds a label for each device, and preselects the entry
 * whose type matches the current device. Picking an item records its index, passes that device to
 * the callback and dismisses the dialog.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.logger.LoggerFactory

class SwitchDeviceDialog : DialogFragment() {

    private val logger = LoggerFactory.createLogger("SwitchDeviceDialog", "UI")
    /**
     * Stays 0 when no device matches the current type, so the first entry is checked.
     */
    private var selectedIndex = 0
    private var devices: List<AudioDevice> = emptyList()
    /**
     * which indexes devices, which onCreateDialog fills in the same order as the labels, so the
     * picked row maps to the same device.
     */
    private val selectItemListener: (dialog: DialogInterface, which: Int) -> Unit =
        { _, which ->
            selectedIndex = which
            pendingSelectionCallback?.invoke(devices[which])
            dismiss()
        }

    companion object {
        /**
         * Because this field sits in the companion object, each newInstance call replaces the
         * callback for any dialog already showing. When it is null, a pick only dismisses the
         * dialog.
         */
        private var pendingSelectionCallback: ((AudioDevice) -> Unit)? = null

        fun newInstance(
            audioDevice: AudioDevice?,
            audioDevices: List<AudioDevice>,
            selectItemCallback: ((AudioDevice) -> Unit)?
        ): SwitchDeviceDialog = SwitchDeviceDialog().apply {
            arguments = Bundle().apply {
                putSerializable("value", audioDevice)
                putSerializable("devices_list", audioDevices as ArrayList)
                pendingSelectionCallback = selectItemCallback
            }

            // Builds a log line from each device's type, and Bluetooth entries also include the
            // device name after a dash.
            audioDevices.map { device ->
                with(device.type) {
                    if (this == AudioDeviceType.BLUETOOTH) "$this - ${device.name}" else this.toString()
                }
            }.joinToString().also { devicesInfo -> logger.d("List of audio devices: $devicesInfo") }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selectedInput: AudioDevice? = arguments?.getSerializable("value") as AudioDevice?
        val names = ArrayList<String>()
        arguments?.let {
            devices = it.getSerializable("devices_list") as ArrayList<AudioDevice>

            for (i in devices.indices) {
                val device = devices[i]
                val type = device.type
                // A device's own name takes priority. Otherwise ordinals 0, 1 and 3 map to the
                // earpiece, headset and bluetooth labels, and every other ordinal gets the
                // internal label.
                if (device.name != null) {
                    names.add(device.name!!)
                } else {
                    var name: String = when (type.ordinal) {
                        0 -> getString(R.string.audio_device_type_earpiece)
                        1 -> getString(R.string.audio_device_type_headset)
                        3 -> getString(R.string.audio_device_type_bluetooth)
                        else -> getString(R.string.audio_device_type_internal)
                    }
                    names.add(name)
                }
                // The match is by type, not by identity. When several devices share the current
                // type, the last one wins because each match overwrites the index.
                if (type == selectedInput?.type) {
                    selectedIndex = i
                }
            }
        }

        // Must run after the loop so that the preselected index and the labels are already filled
        // in.
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialDialogTheme)
            .setTitle(R.string.audio_device)
            .setSingleChoiceItems(
                names.toTypedArray(),
                selectedIndex,
                DialogInterface.OnClickListener(selectItemListener)
            )
            .create()
    }
}
