/*
 * Shows an alert dialog with a single-choice list whose title, items, preselected position and
 * request key come from a Parcelable Config in the arguments. Picking an item reports the position
 * and request key through OnConfirmCallback, to the target fragment or else the activity, and then
 * dismisses the dialog. Every dismissal, including after a pick or on Cancel, reports the request
 * key through OnCancelCallback. The host must implement both callbacks, because each lookup throws
 * when no host does. Config writes and reads its fields in one fixed order, so both methods must
 * change together.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.R

class SingleChoiceDialog : DialogFragment() {

    companion object {
        private const val ARG_CONFIG: String = "config"
    }

    interface OnConfirmCallback {
        fun onItemConfirmed(position: Int, reqKey: String)
    }

    interface OnCancelCallback {
        fun onDismissed(reqKey: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        fun getString(resId: Int): String = context.getString(resId)

        // Throws if the arguments are missing or hold no Config under ARG_CONFIG.
        val config = requireArguments().getParcelable<Config>(ARG_CONFIG)!!

        // Defaults to 0, so the first item is preselected unless the caller changes it.
        val selectedItem = config.checkedItem

        val builder = MaterialAlertDialogBuilder(context, R.style.AppAlertDialogTheme).apply {
            setTitle(config.titleResId)
        }

        // Plain string items take precedence over string resource ids
        val items: Array<CharSequence>? = config.items?.toTypedArray()
            ?: config.itemResIds?.map(::getString)?.toTypedArray()

        // In the click handler, the first lookup only checks that a host implements
        // OnConfirmCallback and throws if none does. The second lookup makes the actual call.
        builder.setSingleChoiceItems(items, selectedItem) { _, position ->
            targetFragment
                ?.let { targetFragment ->
                    if (targetFragment is OnConfirmCallback) targetFragment else null
                }
                ?: activity?.let { activity -> if (activity is OnConfirmCallback) activity else null }
                ?: error("Neither target fragment and activity doesn't implement OnConfirmCallback!")
            (targetFragment as? OnConfirmCallback ?: activity as? OnConfirmCallback)
                ?.onItemConfirmed(position, config.requestKey)
            // Dismissing here also runs onDismiss. For example, a pick at position 2 sends
            // onItemConfirmed(2, key) and then onDismissed(key).
            dismiss()
        }

        builder.setNegativeButton(R.string.cancel, null)

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val config = requireArguments().getParcelable<Config>(ARG_CONFIG)!!
        super.onDismiss(dialog)

        val callback: OnCancelCallback = targetFragment?.let { targetFragment ->
            if (targetFragment is OnCancelCallback) targetFragment else null
        } ?: activity?.let { activity -> if (activity is OnCancelCallback) activity else null }
        ?: error("Neither target fragment and activity doesn't implement OnCancelCallback!")

        callback.onDismissed(config.requestKey)
    }

    class Config : Parcelable {

        var titleResId: Int = 0
        var itemResIds: List<Int>? = null
        var items: ArrayList<String>? = null
        var checkedItem = 0
        var requestKey: String = SingleChoiceDialog::class.java.simpleName

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config().apply {
                    requestKey = parcel.readString()!!

                    titleResId = parcel.readInt()

                    // A null itemResIds is written as size 0, so it comes back as an empty list,
                    // never null.
                    val itemResIdsSize = parcel.readInt()
                    val itemResIds = ArrayList<Int>(itemResIdsSize)
                    repeat(itemResIdsSize) { itemResIds.add(parcel.readInt()) }
                    this.itemResIds = itemResIds

                    // A positive flag means a string list follows
                    val itemsSize = parcel.readInt()
                    // An empty items list is written with flag 0 and comes back as null, which
                    // lets itemResIds supply the entries instead.
                    if (itemsSize > 0) {
                        val items = ArrayList<String>()
                        parcel.readStringList(items)
                        this.items = items
                    }

                    checkedItem = parcel.readInt()
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(requestKey)

            writeInt(titleResId)

            val itemResIds = itemResIds.orEmpty()
            writeInt(itemResIds.size)
            itemResIds.forEach(::writeInt)

            val items = items.orEmpty()
            if (items.size > 0) {
                writeInt(1)
                writeStringList(items)
            } else {
                writeInt(0)
            }

            writeInt(checkedItem)
        }
    }

    class Builder(
        val targetFragment: Fragment
    ) {
        /**
         * Read once at construction, so it is null if the fragment is not yet attached.
         */
        val activity = targetFragment.activity
        val config = Config()
    }
}
