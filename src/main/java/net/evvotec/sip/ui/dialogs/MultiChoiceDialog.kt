/*
 * Shows a multi-choice list in a Material alert dialog and hands back the final checked states on
 * OK. Builder stores a Config in the arguments, targets the calling fragment and adds the dialog
 * through the fragment's or the activity's manager. onCreateDialog takes the labels from
 * Config.items when present, otherwise from the itemsResId string array. It keeps one boolean
 * array that the checkbox callback updates in place. The OK button passes that same array, with
 * the requestKey, to OnConfirmCallback on the target fragment or the activity.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.R
import net.evvotec.sip.ui.fragments.BaseFragment

class MultiChoiceDialog : DialogFragment() {
    class Config : Parcelable {
        /**
         * Echoed back in onConfirmSelection to say which request the selection answers.
         */
        var requestKey = "MultiChoiceDialog"
        var themeResId : Int = 0
        var itemsResId : Int = 0
        var items : List<String>? = null
        var checkedItems: BooleanArray? = null

        override fun describeContents(): Int = 0

        /**
         * The order here must match createFromParcel. Items are preceded by a 1/0 flag, so an
         * empty list is written like null and comes back as null, which makes onCreateDialog fall
         * back to itemsResId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(requestKey)
            dest.writeInt(themeResId)
            dest.writeInt(itemsResId)
            if ((items?.size ?: 0) > 0) {
                dest.writeInt(1)
                dest.writeStringList(items)
            } else {
                dest.writeInt(0)
            }
            // The size always goes first so the reader can allocate an array of exactly that
            // length, which readBooleanArray requires. A null or empty array is written as size 0
            // and comes back as null.
            dest.writeInt(checkedItems?.size ?: 0)
            val checked = checkedItems
            if ((checked?.size ?: 0) > 0) {
                dest.writeBooleanArray(checked)
            }
        }

        companion object {
            @JvmField
            var CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                override fun createFromParcel(source: Parcel): Config {
                    val config = Config()
                    // requestKey is a non-null String when written, so the read is asserted
                    // non-null.
                    config.requestKey = source.readString()!!
                    config.themeResId = source.readInt()
                    config.itemsResId = source.readInt()
                    // The flag tells whether a string list follows; with 0, items stays null.
                    if (source.readInt() > 0) {
                        val list = ArrayList<String>()
                        source.readStringList(list)
                        config.items = list
                    }
                    val size = source.readInt()
                    val checked = BooleanArray(size)
                    if (size > 0) {
                        source.readBooleanArray(checked)
                    }
                    if (size > 0) config.checkedItems = checked
                    return config
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Builder(val fragment: BaseFragment) {
        val activity: FragmentActivity? = fragment.activity
        val config: Config = Config()

        /**
         * The target fragment is set before the transaction, so it is in place even if no manager
         * is found. Adding with container id 0 attaches the dialog without placing it in a view
         * container.
         */
        fun show() {
            val dialog = MultiChoiceDialog()
            val args = Bundle()
            args.putParcelable(KEY_CONFIG, config)
            dialog.arguments = args
            dialog.setTargetFragment(fragment, 0)
            val fm = fragment.fragmentManager ?: activity?.supportFragmentManager
            fm?.beginTransaction()?.let { ft ->
                ft.add(0, dialog, TAG)
                ft.commit()
            }
        }
    }

    interface OnConfirmCallback {
        fun onConfirmSelection(requestKey : String, selectedItems : BooleanArray)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val config : Config = arguments?.getParcelable<Config>(KEY_CONFIG)!!
        // With no stored selection, an all-false array is sized to the itemsResId string array,
        // e.g. five strings give five unchecked entries; when a selection is present, the config's
        // own array is the one toggled.
        val checkedItems = config.checkedItems ?: BooleanArray(context.resources.getStringArray(config.itemsResId).size)
        val builder = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Callscape_AlertDialog)
        builder.setTitle(config.themeResId)

        val items = config.items
        if (items != null) {
            // Each toggle writes into checkedItems at the tapped position, so the array always
            // holds the current checkbox states.
            builder.setMultiChoiceItems(items.toTypedArray(), checkedItems) { _, which, isChecked ->
                checkedItems[which] = isChecked
            }
        } else {
            builder.setMultiChoiceItems(config.itemsResId, checkedItems) { _, which, isChecked ->
                checkedItems[which] = isChecked
            }
        }

        // Only OK reports the selection; a dialog closed any other way sends nothing.
        builder.setPositiveButton(R.string.button_ok) { _, _ ->
            val callback = targetFragment as? OnConfirmCallback ?: activity as? OnConfirmCallback
            callback?.onConfirmSelection(config.requestKey, checkedItems)
        }
        return builder.create()
    }

    companion object {
        private const val KEY_CONFIG = "config"
        /**
         * Tag under which Builder adds the dialog to the fragment manager.
         */
        const val TAG = "MultiChoiceDialog"
    }
}
