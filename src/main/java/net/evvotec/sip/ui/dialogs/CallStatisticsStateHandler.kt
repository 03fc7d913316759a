/*
 * Callback for CallStatisticsDialog. In mode 0 it reacts to statistics states; in any other mode
 * it feeds audio levels into the dialog's level drawable. A Content state is rendered by a
 * CallStatisticsUpdater built on the spot, and a Terminal state closes the dialog. The audio path
 * keeps a fixed-size sliding window of recent levels and then asks the drawable to redraw.
 */
package net.evvotec.sip.ui.dialogs

import android.content.Context
import net.evvotec.sip.ui.component.widgets.audio.AudioLevelDrawable
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState
import kotlin.NoWhenBranchMatchedException

class CallStatisticsStateHandler(
    private val dialog: CallStatisticsDialog,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val state = p1 as CallStatisticsState
                var isContent = state is CallStatisticsState.Content
                if (isContent) {
                    val content = (state as CallStatisticsState.Content)
                    val updater = CallStatisticsUpdater(dialog, content)
                    // The dialog's context is null while it is not attached, and then the update
                    // is skipped instead of failing.
                    var context: Context? = dialog.context
                    if (context != null) {
                        updater.invoke(context)
                    }
                } else {
                    // Any state other than Content or Terminal is treated as impossible and throws
                    // NoWhenBranchMatchedException.
                    if (!(state is CallStatisticsState.Terminal)) {
                        throw NoWhenBranchMatchedException()
                    }
                    dialog.dismiss()
                }
            }
            else -> {
                val newLevel = p1 as Int
                // While there is no drawable, the incoming level is dropped.
                val drawable: AudioLevelDrawable? = dialog.levelDrawable
                if (drawable != null) {
                    val level = newLevel
                    val levels = drawable.levels
                    // An empty levels array is left untouched and the drawable is not invalidated.
                    if (!levels.isEmpty()) {
                        // Shift the stored levels left and append the newest one
                        val lastShiftIndex = levels.size - 2
                        // With exactly one stored level, lastShiftIndex is -1, so the loop is
                        // skipped and only that single slot is replaced.
                        if (lastShiftIndex >= 0) {
                            var index = 0
                            while (true) {
                                val next = index + 1
                                levels[index] = levels[next]
                                if (index == lastShiftIndex) break
                                index = next
                            }
                        }
                        // Example: levels [3, 5, 7] with new level 9 become [5, 7, 9]. The array
                        // size never changes, so the oldest value is always the one dropped.
                        levels[levels.size - 1] = level
                        drawable.invalidateSelf()
                    }
                }
            }
        }
    }
}
