/*
 * Shows a hunt group title with an optional name and subtitle in one compound RelativeLayout,
 * fitting the text to a character budget. The constructor inflates hg_title_layout, checks the
 * required children and binds them. setDetails stores the name, title and subtitle in fields. With
 * a zero maxSymbols, a budget is measured after layout, passed to the callback, then used by the
 * private setDetails(max). That pass either places the full name in its own view or folds a
 * shortened name into the title.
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
import net.evvotec.sip.databinding.HgTitleLayoutBinding

class HuntGroupTitleLayout : RelativeLayout {
    private val binding: HgTitleLayoutBinding

    private var title = ""

    private var subtitle = ""

    private var name = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.hg_title_layout, this)

        val titleSubtitleText = ViewBindings.findChildViewById<TextView>(this, R.id.titleSubtitleText)
        if (titleSubtitleText == null) {
            val resourceName = resources.getResourceName(R.id.titleSubtitleText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        if (ViewBindings.findChildViewById<RelativeLayout>(this, R.id.nameContainer) == null) {
            val resourceName = resources.getResourceName(R.id.nameContainer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val titleNameText = ViewBindings.findChildViewById<TextView>(this, R.id.titleNameText)
        if (titleNameText == null) {
            val resourceName = resources.getResourceName(R.id.titleNameText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val titleLabelText = ViewBindings.findChildViewById<TextView>(this, R.id.titleLabelText)
        if (titleLabelText == null) {
            val resourceName = resources.getResourceName(R.id.titleLabelText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val titleText = ViewBindings.findChildViewById<TextView>(this, R.id.titleText)
        if (titleText == null) {
            val resourceName = resources.getResourceName(R.id.titleText)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = HgTitleLayoutBinding(this, titleSubtitleText, titleNameText, titleLabelText, titleText)
        gravity = Gravity.LEFT
        val label = context.getString(R.string.ui_hunt_group_label)
        // Keeps at most the first seven characters of the label.
        titleLabelText.text = label.take(7)
    }

    fun setDetails(
        name: String?,
        title: String,
        status: String?,
        maxSymbols: Int,
        hgTitleMaxLengthCallBack: Function1<Int, Unit>
    ) {
        // A null name or status becomes an empty string, so the layout pass only has to handle
        // empty strings.
        this.name = name ?: ""
        this.title = title
        subtitle = status ?: ""
        if (maxSymbols == 0) {
            // An empty name lays out without using the budget, so its texts appear at once rather
            // than waiting for the posted measurement.
            if (this.name.isEmpty()) {
                setDetails(maxSymbols)
            }
            val onMaxLength: (Int) -> Unit = { maxLength ->
                runCallbackAndRefresh(hgTitleMaxLengthCallBack, this, maxLength)
            }
            // Estimates how many characters fit into the layout once it has been measured.
            binding.titleText.post {
                val charWidth = binding.titleText.paint.measureText("a")
                // For example, a 280 px layout with an "a" 14 px wide gives a budget of 20.
                onMaxLength((width / charWidth).toInt())
            }
        } else {
            setDetails(maxSymbols)
        }
    }

    private fun setDetails(max: Int) {
        if (name.isEmpty()) {
            binding.titleNameText.text = ""
            binding.titleText.text = title
            binding.titleSubtitleText.text = subtitle
        } else {
            // Cuts the name to its first nine characters; "Support Team" becomes "Support T".
            val shortName = (if (name.length > 9) name.subSequence(0, 9) else name).toString()
            val extendedName = context.getString(R.string.ui_hunt_group_icon_text, shortName, title)
            val subtitleLength = if (subtitle.isNotEmpty()) subtitle.length else 0
            // The test counts the cut name, so "Support T" (9), a 10-character title and a
            // 5-character subtitle total 24, which exceeds a budget of 20.
            val totalLength = shortName.length + title.length + subtitleLength
            // Over budget, the name view is emptied and the cut name is folded into the title
            // text.
            if (totalLength > max) {
                binding.titleNameText.text = ""
                binding.titleText.text = extendedName
                binding.titleSubtitleText.text = subtitle
            } else {
                // Within budget, the full name is shown in its own view, not the nine-character
                // cut.
                binding.titleNameText.text = name
                binding.titleText.text = context.getString(R.string.ui_hunt_group_icon_text_substring, title)
                binding.titleSubtitleText.text = subtitle
            }
        }
    }

    /**
     * Recolours the name, title and subtitle, but not the label.
     */
    fun setTextColor(color: Int) {
        binding.titleNameText.setTextColor(color)
        binding.titleText.setTextColor(color)
        binding.titleSubtitleText.setTextColor(color)
    }

    companion object {
        /**
         * Reports the measured budget to the caller before laying out the texts with it.
         */
        private fun runCallbackAndRefresh(function: (Int) -> Unit, layout: HuntGroupTitleLayout, fallbackMaxLength: Int) {
            function(fallbackMaxLength)
            layout.setDetails(fallbackMaxLength)
        }
    }
}
