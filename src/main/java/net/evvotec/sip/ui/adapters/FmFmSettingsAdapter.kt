/*
 * Shows the FmFmSettings rules as a RecyclerView list, followed by an optional add-number row and
 * an optional add-contact footer, and reports user actions through IRuleActionsListener. The row
 * type follows from the position: indices below the rule count are rule rows, and the rest are add
 * rows. The editable flag decides whether rule rows show delete, edit and drag controls, and
 * itemAnimator slides those controls in or out when a rule row changes. Reordering goes through an
 * ItemTouchHelper built on DragHelper, which callers assign to itemTouchHelper so the drag handle
 * can start drags.
 */
package net.evvotec.sip.ui.adapters

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.FmfmAddPhoneItemLayoutBinding
import net.evvotec.sip.databinding.FmfmPhoneItemLayoutBinding
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.utils.ui.AnimationUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils

class FmFmSettingsAdapter(
    delegate: MvpDelegate<*>,
    val editable: Boolean,
) : BaseHeaderAdapter<RecyclerView.ViewHolder>(delegate) {

    /**
     * These are the view types returned by getContentItemViewType; onCreateItemViewHolder throws
     * for any other value.
     */
    companion object {
        const val ITEM_VIEW_TYPE = 0
        const val ADD_VIEW_TYPE = 1
    }

    /**
     * A no-op implementation, so a caller can override only the callbacks it needs.
     */
    open class SimpleRuleActionsListener : IRuleActionsListener {
        override fun onRuleChanged(position: Int, rule: FmFmSettings.Rule) {}
        override fun onAddRuleRequested(type: FmFmSettings.Rule.Type) {}
        override fun onRuleMoved(fromPosition: Int, toPosition: Int) {}
        override fun onRuleDeleted(rule: FmFmSettings.Rule) {}
        override fun onAddContactRequested() { }
    }
    interface IRuleActionsListener {
        fun onRuleChanged(position: Int, rule: FmFmSettings.Rule)
        fun onAddRuleRequested(type: FmFmSettings.Rule.Type)
        fun onAddContactRequested()
        fun onRuleMoved(fromPosition: Int, toPosition: Int)
        fun onRuleDeleted(rule: FmFmSettings.Rule)
    }

    /**
     * This is the source of the rule rows. While it is null, the list shows only the rows that
     * hasAddRow and hasFooter add. DragAndDropCallback swaps its rules in place.
     */
    var settings: FmFmSettings? = null

    var ruleActionsListener: IRuleActionsListener? = null
    /**
     * Adds one add-number row right after the rules.
     */
    var hasAddRow = false

    /**
     * Adds one more row after that, which is bound as the add-contact row.
     */
    var hasFooter = false

    /**
     * The drag handle uses this to start drags; while it is null, touching the handle starts
     * nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Counts the rules plus one row for each flag that is set. For example, 3 rules with both
     * flags set give 5 rows: indices 0 to 2 are rules, 3 is add-number and 4 is add-contact.
     */
    override fun getContentCount(): Int {
        val contentsSize = settings?.rules?.size ?: 0
        val addRowSize = if (hasAddRow) contentsSize + 1 else contentsSize
        return if (hasFooter) addRowSize + 1 else addRowSize
    }

    /**
     * Ids follow the position rather than the rule, so a rule keeps no stable id when the order
     * changes.
     */
    override fun getContentItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both extra rows share ADD_VIEW_TYPE; onBindItemViewHolder tells them apart by position.
     */
    override fun getContentItemViewType(position: Int): Int {
        val itemsSize = settings?.rules?.size ?: 0
        return if (position >= itemsSize) ADD_VIEW_TYPE
        else ITEM_VIEW_TYPE
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE -> {
                RuleViewHolder(
                    FmfmPhoneItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            ADD_VIEW_TYPE -> AddRuleViewHolder(
                FmfmAddPhoneItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("Unknown viewType:$viewType")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getContentItemViewType(position)) {
            ITEM_VIEW_TYPE -> {
                val viewHolder = holder as RuleViewHolder
                settings?.let { settings ->
                    val rule = settings.rules[position]
                    // Stored for DragAndDropCallback, which accepts only NUMBER rules as drop
                    // targets.
                    viewHolder.type = rule.type

                    with(viewHolder.binding) {
                        phone.text = rule.name ?: PhoneUtils.formatPhoneNumber(rule.number)
                        // The timeout falls back from the rule to the settings. CONTACT rules use
                        // rule.timeout, then ringSettings.timeout. NUMBER rules try rule.timeout,
                        // then forwardTimeout, then ringSettings.timeout; for example, a NUMBER
                        // rule with no timeout and a forwardTimeout of 20 shows 20.
                        timeout.text = when (rule.type) {
                            FmFmSettings.Rule.Type.CONTACT -> {
                                timeout.resources.getString(
                                    R.string.fmfm_timeout,
                                    (rule.timeout ?: settings.ringSettings.timeout).toString()
                                )
                            }
                            FmFmSettings.Rule.Type.NUMBER -> {
                                timeout.resources.getString(
                                    R.string.fmfm_timeout_ext,
                                    rule.number,
                                    (rule.timeout ?: settings.forwardTimeout
                                        ?: settings.ringSettings.timeout).toString()
                                )
                            }
                        }

                        if (editable) {
                            delete.visibility = View.VISIBLE
                            delete.setOnClickListener {
                                ruleActionsListener?.onRuleDeleted(rule)
                            }
                            edit.visibility = View.VISIBLE
                            edit.setOnClickListener {
                                // Only NUMBER rules react to the edit button; a click on a CONTACT
                                // rule's edit button does nothing.
                                if (rule.type == FmFmSettings.Rule.Type.NUMBER) {
                                    // The rule is looked up again instead of using the bound
                                    // position. Drag moves only call notifyItemMoved and do not
                                    // rebind, so that position can be out of date. A rule that is
                                    // no longer in the list reports nothing.
                                    val index = this@FmFmSettingsAdapter.settings?.rules?.indexOf(rule) ?: -1
                                    if (index >= 0) {
                                        ruleActionsListener?.onRuleChanged(index, rule)
                                    }
                                }
                            }
                            // CONTACT rules keep the handle's space but hide the handle, so it
                            // cannot be grabbed on those rows.
                            dragview.visibility =
                                if (rule.type == FmFmSettings.Rule.Type.CONTACT) {
                                    View.INVISIBLE
                                } else {
                                    View.VISIBLE
                                }
                            // Starts the drag on touch-down and consumes every event, so the row
                            // does not also react to the touch.
                            dragview.setOnTouchListener { _, event ->
                                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                    itemTouchHelper?.startDrag(viewHolder)
                                }
                                return@setOnTouchListener true
                            }
                            buttonStartEdit.visibility = View.GONE
                        } else {
                            // In read-only mode only the first rule row shows the start-edit
                            // button, and tapping any rule row asks to add a number rule.
                            buttonStartEdit.visibility = if (position == 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            root.setOnClickListener {
                                ruleActionsListener?.onAddRuleRequested(FmFmSettings.Rule.Type.NUMBER)
                            }
                            delete.visibility = View.GONE
                            edit.visibility = View.GONE
                            dragview.visibility = View.GONE
                        }

                    }
                }
            }
            ADD_VIEW_TYPE -> {
                val viewHolder = holder as AddRuleViewHolder
                // The add-number row is bound when hasAddRow is set and either there is no footer
                // or this is the first index past the rules; any other add row becomes the
                // add-contact footer. With 3 rules and both flags set, index 3 is add-number and
                // index 4 is add-contact. With only hasFooter set, index 3 is add-contact.
                if (hasAddRow && (!hasFooter || position == settings?.rules?.size ?: 0)) {
                    with(viewHolder.binding) {
                        title.setText(R.string.fmfm_add_phone_title)
                        // Hidden here because the add-contact branch makes it visible, and holders
                        // are recycled between the two cases.
                        hint.visibility = View.GONE
                        root.setOnClickListener {
                            ruleActionsListener?.onAddRuleRequested(FmFmSettings.Rule.Type.NUMBER)
                        }
                    }
                } else {
                    with(viewHolder.binding) {
                        title.setText(R.string.fmfm_add_contact)
                        hint.setText(R.string.fmfm_add_contact_hint)
                        hint.visibility = View.VISIBLE
                        root.setOnClickListener {
                            ruleActionsListener?.onAddContactRequested()
                        }
                    }
                }
            }
        }
    }

    /**
     * A change animator for rule rows. In editable mode it slides the delete, edit and drag
     * controls in from the right; otherwise it slides them out and then hides them.
     */
    val itemAnimator = object : DefaultItemAnimator() {
        override fun animateChange(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            fromLeft: Int,
            fromTop: Int,
            toLeft: Int,
            toRight: Int
        ): Boolean {
            if (newHolder is RuleViewHolder && oldHolder is RuleViewHolder) {
                if (editable) {
                    val isOldDelete = oldHolder.binding.delete.visibility == View.VISIBLE
                    // If the old row already showed the controls, they are put back at rest
                    // without a slide.
                    if (isOldDelete) {
                        newHolder.binding.delete.translationX = 0f
                        newHolder.binding.dragview.translationX = 0f
                        newHolder.binding.edit.translationX = 0f
                        h(newHolder)
                    } else {
                        with(newHolder.binding) {
                            // Slides the three controls from an offset equal to the distance
                            // between the delete button's left edge and the row's right edge, back
                            // to 0, so they enter from past the row's right side.
                            AnimationUtil.animateTranslationX(
                                arrayOf(this.delete, this.edit, this.dragview),
                                (this.root.right - this.delete.left).toFloat(),
                                0f,
                                object : AnimationUtil.AnimListener() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        h(newHolder)
                                    }
                                }
                            )
                        }
                    }
                } else {
                    with(newHolder.binding) {
                        // Made visible first so the slide-out can be seen. The drag handle keeps
                        // the old row's visibility, so a hidden CONTACT handle stays hidden.
                        delete.visibility = View.VISIBLE
                        edit.visibility = View.VISIBLE
                        dragview.visibility = oldHolder.binding.dragview.visibility
                        AnimationUtil.animateTranslationX(
                            arrayOf(delete, edit, dragview),
                            0f,
                            (root.right - delete.left).toFloat(),
                            object : AnimationUtil.AnimListener() {
                                override fun onAnimationEnd(animation: Animator) {
                                    h(newHolder)
                                    // Hidden only after the slide ends, which matches the GONE
                                    // state that read-only binding sets.
                                    this@with.delete.visibility = View.GONE
                                    this@with.dragview.visibility = View.GONE
                                    this@with.edit.visibility = View.GONE
                                }
                            }
                        )
                    }
                }
                h(oldHolder)
            } else {
                h(oldHolder)
                h(newHolder)
            }
            // False tells the animator that no later runPendingAnimations call is requested for
            // this change.
            return false
        }
    }

    inner class RuleViewHolder(val binding: FmfmPhoneItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind of a rule row; reading it before the first bind throws.
         */
        lateinit var type: FmFmSettings.Rule.Type
    }

    inner class AddRuleViewHolder(val binding: FmfmAddPhoneItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A base for drag callbacks. It allows vertical drags of rule rows only when dragEnabled is
     * true and allows no swipes; subclasses supply onMove.
     */
    abstract class DragHelper(private val dragEnabled: Boolean) :
        ItemTouchHelper.SimpleCallback(0, 0) {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            return if (viewHolder is RuleViewHolder && dragEnabled) {
                makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                )
            } else {
                0
            }
        }

        override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int,
        ) {
            // Swiping is not supported.
        }
    }

}
