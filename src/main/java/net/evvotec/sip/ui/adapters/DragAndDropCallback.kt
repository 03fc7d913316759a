/*
 * Lets an ItemTouchHelper reorder the rule rows of FmFmSettingsAdapter by dragging. Each accepted
 * move swaps the two rules in the adapter's settings, tells the adapter the row moved, and reports
 * the move to its rule listener.
 */
package net.evvotec.sip.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import net.evvotec.sip.domain.model.settings.FmFmSettings

class DragAndDropCallback(
    private val adapter: FmFmSettingsAdapter,
    dragEnabled: Boolean
) :
    FmFmSettingsAdapter.DragHelper(dragEnabled) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // A move is accepted only when both rows are rule rows and the target holds a NUMBER rule.
        // Returning false leaves the dragged row where it is.
        val isViewHolderAllowed = viewHolder is FmFmSettingsAdapter.RuleViewHolder &&
            target is FmFmSettingsAdapter.RuleViewHolder && target.type == FmFmSettings.Rule.Type.NUMBER

        if (isViewHolderAllowed) {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition

            adapter.settings?.let { settings ->
                Collections.swap(settings.rules, fromPosition, toPosition)
                adapter.notifyItemMoved(fromPosition, toPosition)
                adapter.ruleActionsListener?.onRuleMoved(fromPosition, toPosition)
            }

            return true
        } else {
            return false
        }
    }
}
