/*
 * A focusable popup that lists two fixed background options, each row showing an icon and a label
 * tinted in that option's colour. The constructor inflates the popup layout, attaches an
 * OptionsAdapter to its RecyclerView and sizes the window to wrap its content. Each bound row gets
 * an OptionClickListener built from its Option and this popup. Dismissal goes to a
 * PopupDismissListener that also receives this popup.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemPopupBackgroundBinding

internal class CustomBackgroundOptionsPopup(context: Context, val listener: Listener) :
    PopupWindow(context) {
    var pendingDismiss = false

    interface Listener {
        fun onOptionChosen()
        fun onDismissed()
    }

    init {
        // Focusable so the popup receives key events such as back, while the input method flag
        // keeps it from working with a soft keyboard.
        isFocusable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        // PopupWindow needs a non-null background to handle outside touches on older platform
        // versions, and an empty ColorDrawable adds no visible colour.
        setBackgroundDrawable(ColorDrawable())
        setOutsideTouchable(true)

        val view = LayoutInflater.from(context)
            .inflate(R.layout.popup_background_options, null, false)

        view.findViewById<RecyclerView>(R.id.optionsList).adapter = OptionsAdapter()

        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setOnDismissListener(PopupDismissListener(this))
    }

    data class Option(@DrawableRes val icon: Int, @StringRes val text: Int, @ColorRes val color: Int)

    inner class OptionsAdapter :
        RecyclerView.Adapter<OptionsViewHolder>() {
        val options = listOf(
            Option(R.drawable.ic_blur, R.string.blur_background_blur_option, R.color.white),
            Option(R.drawable.ic_img, R.string.blur_background_remove_option, R.color.red)
        )

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
            // Gives the option at position, or null when position is outside options, in which
            // case the row is left unbound.
            val pos = options.withIndex().find { (index, _) -> index == position }?.value
            pos?.run {
                with(holder.binding) {
                    // One resolved colour tints both the icon and the label.
                    val color = ResourcesCompat.getColor(root.resources, color, root.context.theme)
                    iconImage.apply {
                        setImageResource(icon)
                        setColorFilter(color)
                    }

                    labelText.apply {
                        setText(this@run.text)
                        setTextColor(color)
                    }
                    root.setOnClickListener(OptionClickListener(this@run, this@CustomBackgroundOptionsPopup))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
            return OptionsViewHolder(
                ListItemPopupBackgroundBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    inner class OptionsViewHolder(val binding: ListItemPopupBackgroundBinding) :
        RecyclerView.ViewHolder(binding.root)
}
