/*
 * Pairs a switch that carries the title with a separate text view for the subtitle. Either text
 * can come from layout attributes or from the setters. Tapping the subtitle forwards a click to
 * the switch, so the whole control toggles.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import net.evvotec.anymeeting.extensions.ui.setOnUserCheckedChangeListener
import net.evvotec.anymeeting.meeting.ResourceIds
import net.evvotec.anymeeting.meeting.databinding.ViewTwoLinesSwitchBinding

class TwoLinesSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewTwoLinesSwitchBinding

    init {
        binding = ViewTwoLinesSwitchBinding.inflate(LayoutInflater.from(context), this, true)

        val attributes = context.obtainStyledAttributes(attrs, ResourceIds.styleable.attrIdsTwelfth, DEFAULT_STATE, DEFAULT_STATE)
        // hasValue keeps the inflated layout's text when the attribute is absent, and orEmpty
        // turns a null string into "".
        if (attributes.hasValue(1)) {
            binding.titleSwitch.text = attributes.getString(1).orEmpty()
        }
        if (attributes.hasValue(0)) {
            binding.text.text = attributes.getString(0).orEmpty()
        }
        attributes.recycle()

        // performClick toggles the switch and notifies its listeners as a real tap would.
        binding.text.setOnClickListener { binding.titleSwitch.performClick() }
    }

    fun setChecked(checked: Boolean) {
        // Changes the state directly, without a click.
        binding.titleSwitch.isChecked = checked
    }

    fun setOnUserCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // The listener is attached to the switch itself, so subtitle taps reach it through
        // performClick.
        binding.titleSwitch.setOnUserCheckedChangeListener(listener)
    }

    fun setSubtitle(text: String) {
        binding.text.text = text
    }

    fun setTitle(text: String) {
        binding.titleSwitch.text = text
    }

    companion object {

        private const val DEFAULT_STATE = 0

    }

}
