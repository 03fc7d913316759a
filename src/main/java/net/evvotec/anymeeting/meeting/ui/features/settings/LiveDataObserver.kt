package net.evvotec.anymeeting.meeting.ui.features.settings

import androidx.lifecycle.Observer

import net.evvotec.anymeeting.meeting.ui.features.talkingindicator.TalkingIndicatorFragment
import net.evvotec.anymeeting.meeting.ui.features.toolbar.ToolbarFragment
import net.evvotec.anymeeting.meeting.ui.features.video.VideoFragment

// Forwards a LiveData change to the callback, through the relay selected by kind.
class LiveDataObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {

    /**
     * Kinds 0, 3, 6–18 and 21–26 go through a static relay on the owning fragment. All other
     * kinds, including unknown values, call the callback directly.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> MeetingSettingsFragment.invokeObserver15(callback, value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            // This relay only invokes the callback with the value, so it behaves the same as the
            // direct kinds.
            3 -> TalkingIndicatorFragment.observe(callback, value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> ToolbarFragment.relayCallback5_0(callback, value)
            7 -> ToolbarFragment.relayCallback11_8(callback, value)
            8 -> ToolbarFragment.relayCallback11_9(callback, value)
            9 -> ToolbarFragment.relayCallback11_10(callback, value)
            10 -> ToolbarFragment.relayCallback15_12(callback, value)
            11 -> ToolbarFragment.relayCallback15_13(callback, value)
            12 -> ToolbarFragment.relayCallback15_14(callback, value)
            13 -> ToolbarFragment.relayCallback5_1(callback, value)
            14 -> ToolbarFragment.relayCallback5_2(callback, value)
            15 -> ToolbarFragment.relayCallback5_3(callback, value)
            16 -> ToolbarFragment.relayCallback5_4(callback, value)
            17 -> ToolbarFragment.relayCallback11_6(callback, value)
            18 -> ToolbarFragment.relayCallback11_7(callback, value)
            19 -> callback.invoke(value)
            20 -> callback.invoke(value)
            21 -> VideoFragment.invokeVideoVisibility(callback, value)
            22 -> VideoFragment.invokeInviteVisibility(callback, value)
            23 -> VideoFragment.invokeVideoCallback(callback, value)
            24 -> VideoFragment.invokeGridItems(callback, value)
            25 -> VideoFragment.invokeTextChange(callback, value)
            26 -> VideoFragment.invokeFullscreenChange(callback, value)
            27 -> callback.invoke(value)
            28 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
