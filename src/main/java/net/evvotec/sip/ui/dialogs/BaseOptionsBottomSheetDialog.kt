/*
 * A bottom-sheet dialog that lists options read from its arguments and hands the clicked option's
 * text resource to subclasses. Options travel as a Parcelable list inside a nested config Bundle:
 * Config.setOptions writes the list, and createAdapter reads it back through the config property
 * when onCreateDialog builds the RecyclerView. Each row binds one Option, and a tap calls
 * onOptionClicked with that Option's textId, which subclasses pass on to a Listener.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.parcel.Parcelize
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

abstract class BaseOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_OPTIONS = "ARG_OPTIONS"
        private const val ARG_CONFIG = "ARG_CONFIG"
    }

    abstract fun onOptionClicked(@StringRes option: Int)

    /**
     * A new Config is built on each read, wrapping the Bundle stored under ARG_CONFIG in the
     * arguments; the wrapped bundle is null when the arguments or that entry are missing.
     */
    protected open val config: Config
        get() = Config(arguments?.getBundle(ARG_CONFIG))

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.BaseOptionsBottomSheetDialog)

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.options_bottom_sheet_dialog, view as ViewGroup?, false)
        contentView.findViewById<RecyclerView>(R.id.options_list).apply {
            layoutManager = LinearLayoutManager(this@BaseOptionsBottomSheetDialog.context)
            adapter = createAdapter()
        }
        // The content is set before BottomSheetBehavior.from is called below, because that call
        // uses the content's parent, which exists only after setContentView.
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(contentView)
            // Open the sheet fully expanded
            BottomSheetBehavior.from(contentView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    protected open fun createAdapter(): RecyclerView.Adapter<*> {
        // A missing bundle or a missing options entry yields an empty list, so the sheet opens
        // with no rows.
        val list: List<Option> = config.bundle?.getParcelableArrayList(ARG_OPTIONS) ?: listOf()
        return OptionsAdapter(context, list) {
            onOptionClicked(it)
        }
    }

    open class Config(val bundle: Bundle?) {
        /**
         * Does nothing when the bundle is null. The list is copied into an ArrayList because
         * putParcelableArrayList accepts only that type.
         */
        fun setOptions(list: List<Option>) {
            bundle?.run {
                putParcelableArrayList(ARG_OPTIONS, ArrayList(list))
            }
        }
    }

    /**
     * The colors are theme attributes rather than color values; they are resolved against the
     * row's context when the row is bound.
     */
    @Parcelize
    data class Option(
        @StringRes val textId: Int,
        @DrawableRes val icon: Int,
        @AttrRes val textColor: Int = R.attr.textColorSecondary,
        @AttrRes val iconColor: Int = R.attr.icShapeColor
    ) : Parcelable

    class OptionsAdapter(
        private val context: Context?,
        private val options: List<Option>,
        private val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<OptionsHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.option_list_item, parent, false)
            return OptionsHolder(view)
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionsHolder, position: Int) {
            val option = options[position]
            holder.text.setText(option.textId)
            holder.icon.setImageResource(option.icon)
            // SRC_IN keeps the icon's shape and replaces its pixels with the resolved color, so
            // any drawable takes on the option's tint.
            holder.icon.setColorFilter(
                ContextUtils.resolveColorAttr(holder.text.context, option.iconColor),
                PorterDuff.Mode.SRC_IN
            )
            holder.text.setTextColor(ContextUtils.resolveColorAttr(holder.text.context, option.textColor))
            holder.itemView.setOnClickListener {
                listener(options[position].textId)
            }
        }
    }

    class OptionsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.option_text)
        val icon: ImageView = view.findViewById(R.id.option_icon)
    }

    /**
     * tag identifies which dialog fired, and option is the clicked Option's textId; for example,
     * AttachmentOptionsDialog passes its own tag and its config bundle.
     */
    interface Listener {
        fun onOptionSelected(tag: String, @StringRes option: Int, arguments: Bundle?)
    }
}
