/*
 * Shows the rules held in settings under the base header, followed by up to two rows that ask for
 * a new rule, and sends every click to ruleActionsListener. In edit mode each rule row shows
 * delete, edit and drag-handle views; touching the handle starts a drag on the ItemTouchHelper
 * made by attachDragAndDrop, and DragAndDropHelper then swaps entries of settings.rules in place.
 * itemAnimator slides those action views in or out when a row change is animated.
 */
package net.evvotec.sip.ui.component.adapters

import android.animation.Animator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FmfmAddPhoneItemLayoutBinding
import net.evvotec.sip.databinding.FmfmPhoneItemLayoutBinding
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.utils.ui.AnimationUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils

class FmFmSettingsAdapter(
    delegate: MvpDelegate<*>,
    private val editMode: Boolean
) : BaseHeaderAdapter<RecyclerView.ViewHolder>(delegate) {
    companion object {
        private const val ruleViewType = 0
        private const val addRuleViewType = 1
    }

    /**
     * Read on every bind and count; DragAndDropHelper swaps its rules in place, so the list it
     * reorders is the one shown. Null gives no rule rows.
     */
    var settings: FmFmSettings? = null
    var ruleActionsListener: SimpleRuleActionsListener? = null
    /**
     * Set only by attachDragAndDrop; while it is null, touching a drag handle starts nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Each of these two flags adds one row after the rules; the add-row binding decides which
     * label each row gets.
     */
    var showAddItem: Boolean = false
    var addItemAtEnd: Boolean = false

    /**
     * Uses editMode as the drag switch, so rows can be dragged only in edit mode, and keeps the
     * helper for the drag handles.
     */
    fun attachDragAndDrop(recyclerView: RecyclerView) {
        itemTouchHelper = ItemTouchHelper(DragAndDropHelper(this, editMode)).also { it.attachToRecyclerView(recyclerView) }
    }

    /**
     * The old holder is reported finished at once and the new one when its slide ends; returning
     * false means nothing is left for runPendingAnimations.
     */
    val itemAnimator: DefaultItemAnimator = object : DefaultItemAnimator() {
        override fun animateChange(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int
        ): Boolean {
            // Changes involving an add row are not animated; both holders are reported finished so
            // the animator does not wait on them.
            if (newHolder !is RuleViewHolder || oldHolder !is RuleViewHolder) {
                dispatchAnimationFinished(oldHolder)
                dispatchAnimationFinished(newHolder)
                return false
            }
            if (editMode) {
                // A hidden delete view on the old row means the buttons are coming in, so they
                // start shifted by root.right minus delete.left and slide to 0, e.g. 1080 minus
                // 900 gives a 180 px start.
                if (oldHolder.binding.delete.visibility != View.VISIBLE) {
                    AnimationUtil.animateTranslationX(
                        arrayOf(
                            newHolder.binding.delete,
                            newHolder.binding.edit,
                            newHolder.binding.dragview
                        ),
                        newHolder.binding.root.right - newHolder.binding.delete.left.toFloat(),
                        0f,
                        object : AnimationUtil.AnimListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                dispatchAnimationFinished(newHolder)
                            }
                        }
                    )
                } else {
                    // Buttons already shown: translation is cleared at once so no offset from an
                    // earlier slide remains.
                    newHolder.binding.delete.translationX = 0f
                    newHolder.binding.edit.translationX = 0f
                    newHolder.binding.dragview.translationX = 0f
                    dispatchAnimationFinished(newHolder)
                }
            } else {
                // The views are made visible so the slide out can be seen, and dragview copies the
                // old row's visibility so a contact row's hidden handle stays hidden; all three
                // are hidden only when the slide ends.
                newHolder.binding.delete.visibility = View.VISIBLE
                newHolder.binding.edit.visibility = View.VISIBLE
                newHolder.binding.dragview.visibility =
                    oldHolder.binding.dragview.visibility
                AnimationUtil.animateTranslationX(
                    arrayOf(
                        newHolder.binding.delete,
                        newHolder.binding.edit,
                        newHolder.binding.dragview
                    ),
                    0f, newHolder.binding.root.right - newHolder.binding.delete.left.toFloat(),
                    object : AnimationUtil.AnimListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            dispatchAnimationFinished(newHolder)
                            newHolder.binding.delete.visibility = View.GONE
                            newHolder.binding.edit.visibility = View.GONE
                            newHolder.binding.dragview.visibility = View.GONE
                        }
                    }
                )
            }
            dispatchAnimationFinished(oldHolder)
            return false
        }
    }

    /**
     * Rule count plus one per flag; with 3 rules and both flags on, count is 5, positions 3 and 4
     * being add rows.
     */
    override fun getContentCount(): Int {
        var count = settings?.rules?.size ?: 0
        if (showAddItem) {
            count++
        }
        if (addItemAtEnd) {
            count++
        }
        return count
    }

    /**
     * The id is the content position, so a rule's id changes when rules are swapped.
     */
    override fun getContentItemId(position: Int): Long = position.toLong()
    override fun getContentItemViewType(position: Int): Int {
        // Every position past the last rule is an add row, whichever flag produced it.
        return if (position < (settings?.rules?.size ?: 0)) ruleViewType else addRuleViewType
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getContentItemViewType(position)
        if (type == ruleViewType) {
            (holder as RuleViewHolder).apply {
                // Without settings the row keeps whatever it showed before.
                val settings = settings ?: return@apply
                val rule = settings.rules[position]
                // Read by DragAndDropHelper and the handle visibility below; as it is lateinit, a
                // bind must set it before anything reads it.
                this.type = rule.type
                with(binding) {
                    nameText.text = rule.name ?: PhoneUtils.formatPhoneNumber(rule.number)
                    numberText.text = when (rule.type) {
                        // Number rows fall back from the rule's timeout to
                        // settings.forwardTimeout, then to ringSettings.timeout; contact rows skip
                        // forwardTimeout.
                        FmFmSettings.Rule.Type.NUMBER -> numberText.resources.getString(
                            R.string.extension_format_phone,
                            rule.number,
                            (rule.timeout
                                ?: settings.forwardTimeout
                                ?: settings.ringSettings.timeout).toString()
                        )

                        FmFmSettings.Rule.Type.CONTACT -> numberText.resources.getString(
                            R.string.extension_format,
                            rule.timeout?.toString() ?: settings.ringSettings.timeout.toString()
                        )
                    }
                    if (editMode) {
                        delete.visibility = View.VISIBLE
                        edit.visibility = View.VISIBLE
                        iconImage.visibility = View.GONE
                        // Contact rows keep the handle's space but hide it, matching
                        // DragAndDropHelper, which accepts only NUMBER rows as targets.
                        dragview.visibility =
                            if (this@apply.type == FmFmSettings.Rule.Type.CONTACT) View.INVISIBLE else View.VISIBLE
                        // The rule is captured at bind time, so the listener gets the object, not
                        // a position.
                        delete.setOnClickListener { ruleActionsListener?.onRuleRemoved(rule) }
                        edit.setOnClickListener {
                            // Position is read at click time and turned into an index into rules
                            // by removing headerCount; NO_POSITION is ignored.
                            val current = adapterPosition
                            if (current != RecyclerView.NO_POSITION) {
                                ruleActionsListener?.onEditRuleRequested(current - headerCount, rule)
                            }
                        }
                        // Dragging starts as soon as the handle is touched.
                        dragview.setOnTouchListener { _, event ->
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                itemTouchHelper?.startDrag(this@apply)
                            }
                            // Returning false leaves the touch unconsumed, so the handle's other
                            // touch handling still runs.
                            false
                        }
                    } else {
                        delete.visibility = View.GONE
                        dragview.visibility = View.GONE
                        edit.visibility = View.GONE
                        // Only the first rule row shows the icon, and any row click asks to add a
                        // rule.
                        iconImage.visibility = if (position == 0) View.VISIBLE else View.GONE
                        root.setOnClickListener { ruleActionsListener?.onAddRequested() }
                    }
                }
            }
        }
        if (type == addRuleViewType) {
            (holder as AddRuleViewHolder).apply {
                // With 3 rules and both flags on, position 3 gets the add text and position 4 the
                // after and add-rule labels; with only addItemAtEnd, position 3 gets the latter,
                // with only showAddItem the add text.
                val addEnabled = showAddItem &&
                    (!addItemAtEnd || position == (settings?.rules?.size ?: 0))
                with(binding) {
                    if (addEnabled) {
                        valueText.setText(R.string.add)
                        labelText.visibility = View.GONE
                        root.setOnClickListener { ruleActionsListener?.onAddRequested() }
                    } else {
                        valueText.setText(R.string.after)
                        labelText.setText(R.string.add_rule)
                        labelText.visibility = View.VISIBLE
                        root.setOnClickListener { ruleActionsListener?.onAddRequested() }
                    }
                }
            }
        }
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ruleViewType -> RuleViewHolder(FmfmPhoneItemLayoutBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false))

            addRuleViewType -> AddRuleViewHolder(FmfmAddPhoneItemLayoutBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false))

            else -> throw IllegalArgumentException("Unknown viewType:$viewType")
        }
    }

    /**
     * Every callback is a no-op, so a listener overrides only what it needs.
     */
    open class SimpleRuleActionsListener : IRuleActionsListener {
        override fun onAddRuleRequested(type: FmFmSettings.Rule.Type) = Unit
        override fun onAddRequested() = Unit
        override fun onEditRuleRequested(position: Int, rule: FmFmSettings.Rule) = Unit
        override fun onRuleRemoved(rule: FmFmSettings.Rule) = Unit
        override fun onRuleMoved(fromPosition: Int, toPosition: Int) = Unit
    }

    interface IRuleActionsListener {
        fun onAddRuleRequested(type: FmFmSettings.Rule.Type)
        fun onAddRequested()
        fun onEditRuleRequested(position: Int, rule: FmFmSettings.Rule)
        fun onRuleRemoved(rule: FmFmSettings.Rule)
        fun onRuleMoved(fromPosition: Int, toPosition: Int)
    }

    inner class AddRuleViewHolder(
        val binding: FmfmAddPhoneItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class RuleViewHolder(
        val binding: FmfmPhoneItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        lateinit var type: FmFmSettings.Rule.Type
    }


    /**
     * Allows dragging up and down and no swiping; getDragDirs returns 0, blocking drag, for
     * non-rule rows or when dragEnabled is false.
     */
    abstract class DragHelper(
        val dragEnabled: Boolean
    ) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun getDragDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return if (viewHolder is RuleViewHolder && dragEnabled) {
                super.getDragDirs(recyclerView, viewHolder)
            } else {
                0
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
}
