/*
 * Shows a list of items in a dialog, marks the one whose id equals the selected value, and reports
 * a tap to resultListener with the fragment's tag before closing. newInstance stores the title,
 * optional subtitle, items, selection and tag in the arguments, and sets the listener directly on
 * the instance. onCreateDialog reads these back and gives the items to SingleChoiceAdapter on a
 * RecyclerView. Each row is bound by SingleChoiceViewHolder, which hands the clicked Item back
 * through a lambda to the adapter, and the adapter calls the listener. Item is Parcelable so the
 * items can travel in the arguments Bundle.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.common.databinding.DialogListItemBinding

class SingleChoiceDialogFragment : DialogFragment() {

    /**
     * Held only in memory, not in the arguments; newInstance sets it.
     */
    internal var resultListener: Listener? = null

    /**
     * Treats 0 as no resource, so a title or subtitle of 0 adds nothing to the dialog.
     */
    private inline fun Int.invokeIfNotZero(function: (Int) -> Unit) {
        if (this != 0) {
            function(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to -1 when newInstance got no selection, so no row is checked unless an item
        // has id -1.
        val selectedItem = arguments?.getInt(ARG_SELECTED_ITEM, -1)
        // Requires arguments that hold the items array; without them the cast to Array throws.
        val items = (arguments?.getParcelableArray(ARG_ITEMS) as Array<*>).map { it as Item }.toTypedArray()
        val materialAlertDialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.AppDialogBase)
        arguments?.getInt(ARG_TITLE)?.invokeIfNotZero {
            materialAlertDialogBuilder.setTitle(it)
        }
        arguments?.getInt(ARG_SUBTITLE)?.invokeIfNotZero {
            materialAlertDialogBuilder.setMessage(it)
        }
        val view = LayoutInflater.from(materialAlertDialogBuilder.context).inflate(
            R.layout.dialog_list,
            this.view as? ViewGroup,
            false
        )

        view.findViewById<RecyclerView>(R.id.list).adapter =
            SingleChoiceAdapter(items, selectedItem)

        materialAlertDialogBuilder.setView(view)
        return materialAlertDialogBuilder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag ?: arguments?.getString(ARG_TAG))
    }

    class Item(
        val id: Int,
        val title: String
    ) : Parcelable {

        /**
         * Reads the fields in the order writeToParcel writes them, id first and then title; the
         * title must not be null.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel)

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    interface Listener {
        fun onDialogItemSelected(
            tag: String?,
            item: Item?
        )
    }

    inner class SingleChoiceAdapter(
        val items: Array<Item>,
        val checked: Int?
    ) : RecyclerView.Adapter<SingleChoiceViewHolder>() {
        override fun onBindViewHolder(
            holder: SingleChoiceViewHolder,
            position: Int
        ) {
            val item = items.getOrNull(position)
            // The row is checked by comparing item ids with checked, not positions. With checked
            // 7, the item with id 7 is marked wherever it sits in the list.
            holder.bind(item, item?.id == checked) {
                resultListener?.onDialogItemSelected(tag, it)
                // Closes without the state-saved check, after the listener has run.
                dismissAllowingStateLoss()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SingleChoiceViewHolder =
            SingleChoiceViewHolder(
                DialogListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun getItemCount(): Int = items.size
    }

    class SingleChoiceViewHolder(
        private val binding: DialogListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Item?,
            checked: Boolean,
            listener: (Item?) -> Unit
        ) {
            binding.text.setText(item?.title)
            // Set on every bind so a recycled row does not keep an earlier row's check mark.
            binding.text.isChecked = checked
            binding.text.setOnClickListener {
                listener.invoke(item)
            }
        }
    }

    companion object {

        private const val ARG_ITEMS = "arg_items"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SUBTITLE = "arg_subtitle"
        private const val ARG_SELECTED_ITEM = "arg_selected_item"
        private const val ARG_TAG = "arg_tag"

        @JvmStatic
        fun newInstance(
            @StringRes title: Int,
            @StringRes subtitle: Int? = 0,
            items: Collection<Item>,
            selectedItem: Int?,
            tag: String,
            listener: Listener
        ): SingleChoiceDialogFragment = SingleChoiceDialogFragment().apply {
            this.resultListener = listener
            arguments = Bundle().apply {
                putInt(ARG_TITLE, title)
                // A null subtitle is stored as 0, which invokeIfNotZero then skips.
                putInt(ARG_SUBTITLE, subtitle ?: 0)
                putString(ARG_TAG, tag)
                // Items are stored as a Parcelable array, whose elements are cast back to Item in
                // onCreateDialog.
                putParcelableArray(ARG_ITEMS, items.toTypedArray())
                // The key is left out when null, so onCreateDialog reads the -1 default.
                selectedItem?.let {
                    putInt(ARG_SELECTED_ITEM, it)
                }
            }
        }
    }
}
