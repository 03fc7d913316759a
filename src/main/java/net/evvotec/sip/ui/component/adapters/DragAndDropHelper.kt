/*
 * Performs each drag step in the rules list: when a rule row passes over a NUMBER rule, the two
 * rules are swapped in the adapter's settings, the RecyclerView is told of the move and the
 * listener gets both positions.
 */
package net.evvotec.sip.ui.component.adapters

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.component.adapters.FmFmSettingsAdapter.DragHelper
import net.evvotec.sip.ui.component.adapters.FmFmSettingsAdapter.RuleViewHolder

class DragAndDropHelper(
    private val adapter: FmFmSettingsAdapter,
    dragEnabled: Boolean
) : DragHelper(dragEnabled) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Contact rows and non-rule rows are refused as targets, and returning false leaves them
        // in place.
        if (viewHolder is RuleViewHolder && target is RuleViewHolder &&
            target.type == FmFmSettings.Rule.Type.NUMBER
        ) {
            val oldPos = viewHolder.adapterPosition
            val newPos = target.adapterPosition
            adapter.settings?.let { settings ->
                Collections.swap(settings.rules, oldPos, newPos)
                adapter.notifyItemMoved(oldPos, newPos)
                adapter.ruleActionsListener?.onRuleMoved(oldPos, newPos)
            }
            return true
        }
        return false
    }
}
