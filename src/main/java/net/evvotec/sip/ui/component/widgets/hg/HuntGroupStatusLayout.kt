/*
 * Shows a hunt group's name, call status and time in one compound RelativeLayout, fitting the text
 * to a character budget. The constructor inflates hg_status_layout, checks that the required
 * children exist and keeps them in a binding. Each public setDetails stores its arguments in
 * fields that the private setDetails(max) reads later. With a zero maxSymbols, the budget is first
 * estimated after layout from the view width, reported through the callback, then applied. The
 * private pass chooses between one combined status line and a split form with the name and a short
 * status.
 */
package net.evvotec.sip.ui.component.widgets.hg

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.HgStatusLayoutBinding
import net.evvotec.sip.domain.model.callhistory.HGStatus

class HuntGroupStatusLayout : RelativeLayout {

    private val binding: HgStatusLayoutBinding

    /**
     * These fields hold the values from the latest setDetails call; the private layout pass reads
     * them when it runs, not when it was scheduled.
     */
    private var hgName = ""

    private var hgStatus = HGStatus.NOT_DEFINED

    private var time = ""

    private var answeredBy = ""

    /**
     * When true, the private layout pass takes two characters off the budget.
     */
    private var reserveSpace = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each required child is looked up after inflation; a missing one throws NullPointerException
     * naming its resource, and binding must be assigned before any setter can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.hg_status_layout, this)

        val hgTimeText = ViewBindings.findChildViewById<TextView>(this, R.id.hgTimeText)
        if (hgTimeText == null) {
            val resourceName = resources.getResourceName(R.id.hgTimeText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // nameContainer must exist, but it is not kept in the binding.
        if (ViewBindings.findChildViewById<RelativeLayout>(this, R.id.nameContainer) == null) {
            val resourceName = resources.getResourceName(R.id.nameContainer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val hgNameText = ViewBindings.findChildViewById<TextView>(this, R.id.hgNameText)
        if (hgNameText == null) {
            val resourceName = resources.getResourceName(R.id.hgNameText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val hgStatusText = ViewBindings.findChildViewById<TextView>(this, R.id.hgStatusText)
        if (hgStatusText == null) {
            val resourceName = resources.getResourceName(R.id.hgStatusText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val hgLabelText = ViewBindings.findChildViewById<TextView>(this, R.id.hgLabelText)
        if (hgLabelText == null) {
            val resourceName = resources.getResourceName(R.id.hgLabelText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = HgStatusLayoutBinding(this, hgTimeText, hgNameText, hgStatusText, hgLabelText)

        gravity = Gravity.LEFT
        val label = context.getString(R.string.ui_hunt_group_label)
        // Keeps at most the first seven characters of the label; a shorter label is shown whole.
        hgLabelText.text = label.take(7)
    }

    /**
     * Resets the status to NOT_DEFINED and clears answeredBy, so any later layout pass shows only
     * the name and time, with no status.
     */
    fun setDetails(hgName: String, time: String, reserve: Boolean) {
        this.hgName = hgName
        hgStatus = HGStatus.NOT_DEFINED
        this.time = time
        answeredBy = ""
        reserveSpace = reserve
        setTexts(hgName, "", time)
    }

    fun setDetails(
        hgName: String,
        hgStatus: HGStatus,
        time: String,
        answeredBy: String,
        reserve: Boolean,
        maxSymbols: Int,
        hgNameMaxLengthCallBack: Function1<Int, Unit>
    ) {
        this.hgName = hgName
        this.hgStatus = hgStatus
        this.time = time
        this.answeredBy = answeredBy
        reserveSpace = reserve
        // Zero means no budget is known yet, so one is measured once the layout has run.
        if (maxSymbols == 0) {
            val onMaxLength: (Int) -> Unit = { maxLength ->
                runCallbackAndRefresh(hgNameMaxLengthCallBack, this, maxLength)
            }
            // Estimates how many characters fit into the layout once it has been measured.
            binding.hgNameText.post {
                val charWidth = binding.hgNameText.paint.measureText("a")
                // Uses the whole layout's width over the width of one "a"; for example, 300 px
                // over 15 px gives a budget of 20 characters, truncated to an Int.
                onMaxLength((width / charWidth).toInt())
            }
        } else {
            setDetails(maxSymbols)
        }
    }

    private fun setDetails(max: Int) {
        @Suppress("NAME_SHADOWING")
        var max = max
        // With reserveSpace, a budget of 20 becomes 18.
        if (reserveSpace) max -= 2

        var hgName = this.hgName
        // A comma separator follows the name only for the two statuses that also show status text.
        if (hgStatus == HGStatus.ANSWERED) hgName = hgName + ", "
        if (hgStatus == HGStatus.FORWARDED) hgName = hgName + ", "

        when (hgStatus) {
            HGStatus.ANSWERED -> {
                val statusText = context.getString(
                    R.string.ui_hunt_group_status_short,
                    context.getString(R.string.ui_hunt_group_status_pickup)
                )
                val statusAlternativeText = context.getString(R.string.ui_hunt_group_status_pickup_alternative)
                // The fit test uses the short status text, even though the alternative text is the
                // one displayed when it fits. For example, a 7-character name with comma, an
                // 8-character short status and a 5-character time total 20, which fits a budget of
                // 20 but not 18.
                val alternativePickupLength = hgName.length + statusText.length
                val timeDisplayLength = alternativePickupLength + time.length
                if (timeDisplayLength <= max) {
                    val status = context.getString(R.string.ui_hunt_group_status_alternative, statusAlternativeText, answeredBy)
                    val countText = hgName + status
                    // When everything fits, the name view is emptied and the name and full status
                    // share the status view.
                    setTexts("", countText, time)
                } else {
                    // Otherwise the name and short status go in their own views.
                    setTexts(hgName, statusText, time)
                }
                return
            }

            HGStatus.FORWARDED -> {
                val statusForwardText = context.getString(
                    R.string.ui_hunt_group_status_short,
                    context.getString(R.string.ui_hunt_group_status_forward)
                )
                val statusAlternativeForwardText = context.getString(R.string.ui_hunt_group_status_forward)
                val statusLength = hgName.length + statusForwardText.length
                val timeLength = statusLength + time.length
                if (timeLength <= max) {
                    // Forwarded calls fill the second placeholder with the busy string instead of
                    // answeredBy.
                    val countText = hgName + context.getString(
                        R.string.ui_hunt_group_status_alternative, statusAlternativeForwardText,
                        context.getString(R.string.ui_hunt_group_status_busy)
                    )
                    setTexts("", countText, time)
                } else {
                    setTexts(hgName, statusForwardText, time)
                }
                return
            }

            else -> {
                // Any other status shows the name without a comma and an empty status.
                setTexts(hgName, "", time)
            }
        }
    }

    private fun setTexts(nameValue: String, statusValue: String, timeValue: String) {
        binding.hgNameText.text = nameValue
        binding.hgStatusText.text = statusValue
        binding.hgTimeText.text = timeValue
    }

    /**
     * Recolours the name, status and time, but not the label.
     */
    fun setHgColor(color: Int) {
        binding.hgNameText.setTextColor(color)
        binding.hgStatusText.setTextColor(color)
        binding.hgTimeText.setTextColor(color)
    }

    companion object {
        /**
         * Hands the measured budget to the caller before laying out the texts with it.
         */
        private fun runCallbackAndRefresh(function: (Int) -> Unit, layout: HuntGroupStatusLayout, fallbackMaxLength: Int) {
            function(fallbackMaxLength)
            layout.setDetails(fallbackMaxLength)
        }
    }
}
