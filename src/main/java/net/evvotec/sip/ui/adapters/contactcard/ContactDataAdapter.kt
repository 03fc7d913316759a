/*
 * Feeds a RecyclerView with a mixed list of contact-detail rows: phone numbers, generic actions,
 * info lines, report-spam and block actions, call log entries and presence notes. Callers fill the
 * public items list with Item subclasses. getItemViewType maps each subclass to an integer type,
 * onCreateViewHolder inflates one of five layouts for that type, and onBindViewHolder hands the
 * item to the holder's bind. Phone and action rows share one layout and holder, as do the two
 * extra actions, so each bind rewrites the views and listeners it owns because holders are
 * recycled across positions and item kinds. Tap behaviour lives in lambdas on the items
 * themselves, so the adapter keeps no callback state.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * Takes the context only to build the LayoutInflater once; rows later get their context from their
 * own views.
 */
class ContactDataAdapter(context: Context) :
    RecyclerView.Adapter<ContactDataAdapter.BaseRecyclerViewHolder>() {
    private val layoutInflater: LayoutInflater

    /**
     * Backing list read directly by getItemCount, getItemViewType and onBindViewHolder. Nothing
     * here observes it, so whoever adds, removes or replaces entries must also call the matching
     * notify method, or the RecyclerView will bind stale positions or index past the end.
     */
    val items = ArrayList<Item>()

    /**
     * Closed set of row models. Because getItemViewType matches on it exhaustively with no else
     * branch, a new subclass will not compile until it is given a view type, and it also needs a
     * holder that recognises it.
     */
    sealed class Item {
        sealed class MainData : Item() {
            /**
             * Generic tappable row. A null icon leaves an empty icon slot that still takes space,
             * a null hint hides the hint line, and a null longClickListener removes any long-press
             * handler left by a recycled row.
             */
            data class Action(
                val icon: Int?,
                val hint: String?,
                val name: String,
                val showDivider: Boolean,
                val clickListener: () -> Unit,
                val longClickListener: (() -> Unit)?
            ) : MainData() {
                /**
                 * Shorthand for the common case with no hint and no long-press handler.
                 */
                constructor(
                    icon: Int?,
                    name: String,
                    showDivider: Boolean,
                    clickListener: () -> Unit
                ) : this(icon, null, name, showDivider, clickListener, null)
            }

            /**
             * Phone number row; unlike Action its long-press handler is required, and
             * primarySelectListener is only wired to the selector when primaryState is
             * NOT_PRIMARY.
             */
            data class Phone(
                val icon: Int?,
                val number: String,
                val phoneType: String,
                val primaryState: PrimaryState,
                val showDivider: Boolean,
                val clickListener: () -> Unit,
                val longClickListener: () -> Unit,
                val primarySelectListener: (() -> Unit)?
            ) : MainData() {
                /**
                 * PRIMARY shows the set marker with no tap handler, NOT_PRIMARY shows the unset
                 * marker and may be tapped, and NOT_APPLICABLE shows neither marker while the
                 * selector area itself stays visible.
                 */
                enum class PrimaryState {
                    PRIMARY, NOT_PRIMARY, NOT_APPLICABLE
                }
            }
        }

        // Rows drawn by ContactExtraActionHolder. The abstract clickListener lets callers invoke
        // either subtype's tap action without checking which one it is.
        sealed class ExtraAction : Item() {
            /**
             * Every field except clickListener has a default, so a caller can pass just the
             * lambda; name is a string resource id handed to setText.
             */
            data class ReportSpam(
                val icon: Int = R.drawable.ic_report_spam,
                val name: Int = R.string.report_spam_label,
                val showDivider: Boolean = false,
                override val clickListener: () -> Unit
            ) : ExtraAction()

            /**
             * color is a theme attribute id, not a colour value; it is resolved against the row's
             * context at bind time, so the text follows the current theme.
             */
            data class BlockNumber(
                val icon: Int,
                @StringRes val name: Int,
                val showDivider: Boolean,
                @AttrRes val color: Int,
                override val clickListener: () -> Unit,
            ) : ExtraAction()

            abstract val clickListener: () -> Unit
        }

        // Plain text row unless clickListener is set; its divider is hidden as INVISIBLE, so the
        // row keeps the same height either way.
        data class Info(
            val icon: Int? = null,
            val name: String,
            val hint: String,
            val showDivider: Boolean = false,
            val clickListener: (() -> Unit)? = null
        ) : Item()

        // When isGrouped is true the date label is removed with GONE and only time, type and
        // duration remain.
        data class CallLogRow(
            val callLogRecord: CallLogRecord,
            val isGrouped: Boolean
        ) : Item()

        // Free-text note row; a null clickListener clears any tap handler a recycled row had.
        data class PresenceNote(
            val note: String,
            val showDivider: Boolean,
            val clickListener: (() -> Unit)?
        ) : Item()
    }

    init {
        // Created once here and reused for every row this adapter inflates.
        layoutInflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        // Five layouts cover seven item types: phone and action share one, report-spam and
        // block-number share another. Inflating with attachToRoot false applies the parent's
        // layout params while leaving the attaching to RecyclerView.
        return when (viewType) {
            TYPE_MAIN_PHONE, TYPE_MAIN_ACTION -> {
                val view = layoutInflater.inflate(
                    R.layout.view_contacts_data_list_action_item,
                    parent,
                    false
                )
                ContactInfoActionHolder(view)
            }

            TYPE_EXTRA_INFO -> {
                val view = layoutInflater.inflate(
                    R.layout.view_contacts_data_list_item,
                    parent,
                    false
                )
                ContactExtraInfoHolder(view)
            }

            TYPE_BLOCK_NUMBER, TYPE_REPORT_SPAM -> {
                val view = layoutInflater.inflate(
                    R.layout.view_call_action_list_item,
                    parent,
                    false
                )
                ContactExtraActionHolder(view)
            }

            TYPE_CALL_HISTORY -> {
                val view = layoutInflater.inflate(
                    R.layout.view_call_log_data_list_item,
                    parent,
                    false
                )
                CallLogViewHolder(view)
            }

            TYPE_PRESENCE_NOTE -> {
                val view = layoutInflater.inflate(
                    R.layout.view_contact_mood_message,
                    parent,
                    false
                )
                PresenceNoteViewHolder(view)
            }

            else -> {
                // Reached only for a view type outside the seven constants, which getItemViewType
                // never returns.
                throw IllegalStateException("The view type is not supported.")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // Each holder checks the item's subtype itself and ignores kinds it does not handle, which
        // would leave the row showing its previous contents.
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Exhaustive over the sealed Item hierarchy; the number returned here selects the layout
        // and holder in onCreateViewHolder.
        return when (items[position]) {
            is Item.MainData.Action -> TYPE_MAIN_ACTION
            is Item.MainData.Phone -> TYPE_MAIN_PHONE
            is Item.Info -> TYPE_EXTRA_INFO
            is Item.ExtraAction.ReportSpam -> TYPE_REPORT_SPAM
            is Item.ExtraAction.BlockNumber -> TYPE_BLOCK_NUMBER
            is Item.CallLogRow -> TYPE_CALL_HISTORY
            is Item.PresenceNote -> TYPE_PRESENCE_NOTE
        }
    }

    /**
     * View types only need to be distinct; call history uses 0. The main phone and action types
     * are public, the rest private.
     */
    companion object {
        const val TYPE_MAIN_PHONE = 1
        const val TYPE_MAIN_ACTION = 2
        private const val TYPE_EXTRA_INFO = 3
        private const val TYPE_REPORT_SPAM = 4
        private const val TYPE_BLOCK_NUMBER = 5
        private const val TYPE_CALL_HISTORY = 0
        private const val TYPE_PRESENCE_NOTE = 6
    }

    /**
     * Serves both Phone and Action items on one layout, so each branch sets the shared views to
     * its own state before the row is shown.
     */
    private class ContactInfoActionHolder(view: View) : BaseRecyclerViewHolder(view) {
        private val typeIcon: ImageView = view.findViewById(R.id.type_icon)
        private val hintView: TextView = view.findViewById(R.id.text_hint)
        private val textView: TextView = view.findViewById(R.id.text)
        private val primarySelectorLayout: View = view.findViewById(R.id.primary_selector_layout)
        private val contentLayout: View = view.findViewById(R.id.content_layout)
        private val primarySetView: View = view.findViewById(R.id.primary_set)
        private val primaryNotSetView: View = view.findViewById(R.id.primary_not_set)
        private val dividerView: View = view.findViewById(R.id.divider)

        override fun bind(item: Item) {
            if (item is Item.MainData.Phone) {
                // INVISIBLE rather than GONE keeps the icon slot's space, so text stays in the
                // same column as rows that have icons; clearing the drawable stops a recycled
                // image from lingering.
                typeIcon.apply {
                    if (item.icon != null) {
                        setImageResource(item.icon)
                        visibility = View.VISIBLE
                    } else {
                        setImageDrawable(null)
                        visibility = View.INVISIBLE
                    }
                }
                textView.text = item.number
                hintView.text = item.phoneType
                primarySelectorLayout.visibility = View.VISIBLE
                // Example: a NOT_PRIMARY phone with a select listener shows the unset marker and a
                // tappable selector; if the same holder is rebound to a PRIMARY phone, that marker
                // is hidden and the handler dropped, so tapping the set marker does nothing.
                when (item.primaryState) {
                    Item.MainData.Phone.PrimaryState.PRIMARY -> {
                        primarySetView.visibility = View.VISIBLE
                        primaryNotSetView.visibility = View.GONE
                        primarySelectorLayout.setOnClickListener(null)
                    }

                    Item.MainData.Phone.PrimaryState.NOT_PRIMARY -> {
                        primarySetView.visibility = View.GONE
                        primaryNotSetView.visibility = View.VISIBLE
                        if (item.primarySelectListener == null) {
                            primarySelectorLayout.setOnClickListener(null)
                        } else {
                            primarySelectorLayout.setOnClickListener { item.primarySelectListener?.invoke() }
                        }
                    }

                    Item.MainData.Phone.PrimaryState.NOT_APPLICABLE -> {
                        primarySetView.visibility = View.GONE
                        primaryNotSetView.visibility = View.GONE
                        primarySelectorLayout.setOnClickListener(null)
                    }
                }
                contentLayout.setOnClickListener { item.clickListener() }
                // Returning true consumes the long press, so the short click listener does not
                // also fire after it.
                contentLayout.setOnLongClickListener {
                    item.longClickListener()
                    true
                }
                dividerView.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            } else if (item is Item.MainData.Action) {
                typeIcon.apply {
                    if (item.icon != null) {
                        setImageResource(item.icon)
                        visibility = View.VISIBLE
                    } else {
                        setImageDrawable(null)
                        visibility = View.INVISIBLE
                    }
                }
                textView.text = item.name
                // Resets caps, typeface and colour to defaults, since this text view may still
                // carry styling from an earlier bind of this holder.
                textView.isAllCaps = false
                textView.setTypeface(null, Typeface.NORMAL)
                textView.setTextColor(
                    ContextUtils.resolveThemeColor(
                        textView.context,
                        R.attr.uiTextDefault
                    )
                )
                if (item.hint == null) {
                    hintView.text = ""
                    hintView.visibility = View.GONE
                } else {
                    hintView.text = item.hint
                    hintView.visibility = View.VISIBLE
                }
                // Hides the primary selector and clears its handler, so an Action row reusing a
                // former Phone holder cannot trigger a primary selection.
                primarySelectorLayout.visibility = View.GONE
                primarySelectorLayout.setOnClickListener(null)
                contentLayout.setOnClickListener { item.clickListener() }
                // Cleared when absent, so a long-press handler left from a recycled Phone row
                // cannot fire on this action.
                if (item.longClickListener == null) {
                    contentLayout.setOnLongClickListener(null)
                } else {
                    contentLayout.setOnLongClickListener {
                        item.longClickListener?.invoke()
                        true
                    }
                }
                dividerView.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Draws Info items; when a listener is present, tapping anywhere on the row triggers it.
     */
    private class ContactExtraInfoHolder(view: View) : BaseRecyclerViewHolder(view) {
        private val hintView: TextView = view.findViewById(R.id.text_hint)
        private val textView: TextView = view.findViewById(R.id.text)
        private val typeIcon: ImageView = view.findViewById(R.id.type_icon)
        private val divider: View = view.findViewById(R.id.divider)

        override fun bind(item: Item) {
            if (item is Item.Info) {
                hintView.text = item.hint
                textView.text = item.name
                if (item.icon != null) {
                    typeIcon.setImageResource(item.icon)
                    typeIcon.visibility = View.VISIBLE
                } else {
                    typeIcon.setImageDrawable(null)
                    typeIcon.visibility = View.INVISIBLE
                }
                if (item.clickListener == null) {
                    itemView.setOnClickListener(null)
                } else {
                    itemView.setOnClickListener { item.clickListener?.invoke() }
                }
                divider.visibility = if (item.showDivider) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Draws both extra actions on one layout; only the BlockNumber branch sets a text colour.
     */
    private class ContactExtraActionHolder(view: View) : BaseRecyclerViewHolder(view) {
        private val icon: AppCompatImageView = view.findViewById(R.id.icon)
        private val text: TextView = view.findViewById(R.id.text)
        private val divider: View = view.findViewById(R.id.divider)
        override fun bind(item: Item) {
            if (item is Item.ExtraAction.ReportSpam) {
                text.setText(item.name)
                icon.setImageResource(item.icon)
                itemView.setOnClickListener { item.clickListener() }
                divider.visibility = if (item.showDivider) View.VISIBLE else View.INVISIBLE
            } else if (item is Item.ExtraAction.BlockNumber) {
                text.setText(item.name)
                // The theme attribute from the item is resolved here, at bind time, against the
                // row's context.
                text.setTextColor(
                    ContextUtils.resolveThemeColor(
                        icon.context,
                        item.color
                    )
                )
                icon.setImageResource(item.icon)
                itemView.setOnClickListener { item.clickListener() }
                divider.visibility = if (item.showDivider) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Shows a presence note as plain text with an optional row-wide tap handler.
     */
    private class PresenceNoteViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.text)
        private val dividerView: View = view.findViewById(R.id.divider)
        override fun bind(item: Item) {
            if (item is Item.PresenceNote) {
                textView.text = item.note
                if (item.clickListener == null) {
                    itemView.setOnClickListener(null)
                } else {
                    itemView.setOnClickListener { item.clickListener?.invoke() }
                }
                dividerView.visibility = if (item.showDivider) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Renders one call record: an optional day label, the time, a call type label and, for some
     * types only, a duration.
     */
    private class CallLogViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        private val dateView: TextView = view.findViewById(R.id.call_date)
        private val timeView: TextView = view.findViewById(R.id.call_time)
        private val typeView: TextView = view.findViewById(R.id.call_type)
        private val durationView: TextView = view.findViewById(R.id.call_duration)
        override fun bind(item: Item) {
            if (item is Item.CallLogRow) {
                val callLogRecord = item.callLogRecord
                val callType = callLogRecord.callType
                val context = dateView.context
                if (item.isGrouped) {
                    dateView.visibility = View.GONE
                } else {
                    dateView.visibility = View.VISIBLE
                    dateView.text =
                        TimeUtils.formatDayLabel(context, callLogRecord.date)
                }
                // The time line is set for every row, grouped or not, so grouped rows still tell
                // calls apart.
                timeView.text =
                    TimeUtils.formatDateTimeFlags(callLogRecord.date, context, 1)
                // Duration is only shown for incoming (0) and outgoing (1) calls
                if (callType == 0 || callType == 1) {
                    durationView.visibility = View.VISIBLE
                    val duration = callLogRecord.duration
                    // Splits a total in seconds into parts: 3725 gives hours 1, minutes 2, seconds
                    // 5; 125 gives 0, 2, 5; 45 gives 0, 0, 45. The largest non-zero unit chooses
                    // the format string below.
                    val seconds = (duration % 60).toInt()
                    val minutes = (duration / 60 % 60).toInt()
                    val hours = (duration / 3600).toInt()
                    val durationText = when {
                        hours > 0 -> {
                            context.resources.getString(
                                R.string.duration_call_hours,
                                hours,
                                minutes,
                                seconds
                            )
                        }
                        minutes > 0 -> {
                            context.resources.getString(
                                R.string.duration_call_minutes,
                                minutes,
                                seconds
                            )
                        }
                        else -> {
                            // This fallback also covers zero or negative durations: for -5 the
                            // remainder keeps its sign, so seconds is -5 while minutes and hours
                            // are 0, and the clamp prints 0.
                            context.resources.getString(
                                R.string.duration_call_seconds,
                                if (seconds > 0) seconds else 0
                            )
                        }
                    }
                    durationView.text = durationText
                } else {
                    // INVISIBLE keeps the duration view's space, so the row layout does not shift
                    // between call types.
                    durationView.visibility = View.INVISIBLE
                }
                // Maps 1, 2 and 3 to the outgoing, missed and cancelled labels; every other value,
                // including 0, gets the incoming label.
                typeView.setText(
                    when (callType) {
                        1 -> R.string.call_type_outgoing
                        2 -> R.string.call_type_missed
                        3 -> R.string.call_type_cancelled
                        else -> R.string.call_type_incoming
                    }
                )
            }
        }
    }

    /**
     * Common base so onBindViewHolder can pass any Item to any holder; each bind must check the
     * subtype itself.
     */
    abstract class BaseRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Item)
    }
}
