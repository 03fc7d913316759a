/*
 * Forwards a view click to the fragment's onMediaOptionClick, passing the stored option and the
 * clicked view.
 */
package media.options.click

import android.view.View
import net.evvotec.anymeeting.meeting.ui.features.common.media.MediaOptionsFragment
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption

class MediaOptionClickListener(
    val fragment: MediaOptionsFragment,
    val option: MediaOption,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches make the same call, so kind never changes what a click does.
        when (kind) {
            0 -> {
                fragment.onMediaOptionClick(option, v)
            }
            else -> {
                fragment.onMediaOptionClick(option, v)
            }
        }
    }
}
