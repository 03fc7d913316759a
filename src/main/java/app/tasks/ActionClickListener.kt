/*
 * Forwards a view click to a call-history item listener, passing the stored entry and choosing the
 * callback by kind.
 */
package app.tasks

import android.view.View
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter

class ActionClickListener(
    val listener: CallHistoryAdapter.IItemActionsListener,
    val entry: CallEntry,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only kind 0 calls onItemClick; any other value calls onAvatarClick.
        when (kind) {
            0 -> listener.onItemClick(v, entry)
            else -> listener.onAvatarClick(v, entry)
        }
    }
}
