/*
 * Shows a list of caller-supplied items in a Material alert dialog and reports the one tapped. A
 * Config holds the theme, title, items, row layout and row binder. Builder puts the Config into
 * the fragment arguments, sets the calling fragment as target and adds the dialog through the
 * fragment's manager or, failing that, the activity's. onCreateDialog reads the Config back. Only
 * when both a row layout and a binder are present does it set the title and an ItemsAdapter whose
 * click handler passes the tapped item to listener.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable
import net.evvotec.sip.R
import net.evvotec.sip.ui.fragments.BaseFragment

class ItemChooserDialog<T : Serializable> : DialogFragment() {
    class Config<T : Serializable> : Parcelable {
        var themeResId: Int = R.style.ThemeOverlay_Callscape_AlertDialog
        var title: String? = null
        var items: List<T>? = emptyList()
        var itemViewBinder: ((View, T) -> Unit)? = null
        var layoutResId: Int = 0

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order written here (theme, title, item count, each item, layout) must match the
         * reads in createFromParcel; a null item list is written as count 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(themeResId)
            dest.writeString(title)
            dest.writeInt(items?.size ?: 0)
            items?.forEach {
                dest.writeSerializable(it)
            }
            dest.writeInt(layoutResId)
        }

        /**
         * The creator is typed to Serializable rather than T because the element type is unknown
         * while reading; null results from readSerializable are skipped, so the list can be
         * shorter than the count written.
         */
        companion object CREATOR : Parcelable.Creator<Config<Serializable>> {
            override fun createFromParcel(parcel: Parcel): Config<Serializable> {
                val config = Config<Serializable>()
                config.themeResId = parcel.readInt()
                config.title = parcel.readString()
                val size = parcel.readInt()
                val items = ArrayList<Serializable>()
                for (i in 0 until size) {
                    (parcel.readSerializable() as? Serializable)?.let {
                        items.add(it)
                    }
                }
                config.items = items
                config.layoutResId = parcel.readInt()
                return config
            }

            override fun newArray(size: Int): Array<Config<Serializable>?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Builder<T : Serializable>(
        val fragment: BaseFragment?,
        val activity: FragmentActivity?,
        val config: Config<T>) {
        /**
         * Takes the activity from the fragment and starts with a default Config, which the caller
         * fills in before calling show.
         */
        constructor(fragment: BaseFragment) : this(fragment, fragment.activity, Config())

        fun show(): ItemChooserDialog<T> {
            val dialog = ItemChooserDialog<T>()
            val args = Bundle()
            args.putParcelable(KEY_CONFIG, config)
            dialog.arguments = args
            // The fragment's manager is preferred, and the activity's is used only when there is
            // no fragment or it has no manager; if neither exists, nothing is shown, but the
            // unattached dialog is still returned.
            val fm = fragment?.fragmentManager ?: activity?.supportFragmentManager
            fm?.beginTransaction()?.also {
                // The target fragment is set only when a transaction was actually begun.
                dialog.setTargetFragment(fragment, 0)
                it.add(dialog, "ItemChooserDialog")
                it.commit()
            }
            return dialog
        }
    }

    /**
     * Receives the chosen item; Builder does not set it, so the caller assigns it on the dialog
     * that show returns.
     */
    var listener: IItemChooseListener<T>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are required, so a dialog created without Builder fails here.
        val config = arguments?.getParcelable<Config<T>>(KEY_CONFIG) ?: throw IllegalArgumentException("Config is null")
        val activity = activity ?: throw IllegalStateException("Activity is null")
        val builder = MaterialAlertDialogBuilder(activity, config.themeResId)
        val layoutResId = config.layoutResId
        val viewBinder = config.itemViewBinder
        // Without both a layout and a binder, the dialog is built with neither a title nor a list.
        if (layoutResId != 0 && viewBinder != null) {
            builder.setTitle(config.title)
            val items = config.items ?: emptyList()
            val adapter = ItemsAdapter(activity, items, layoutResId, viewBinder)
            // which is the tapped row position, e.g. a tap on the third row gives 2 and selects
            // items[2].
            builder.setAdapter(adapter) { _, which ->
                adapter.getItem(which)?.let {
                    listener?.onItemChosen(it)
                }
            }
        }
        return builder.create()
    }

    interface IItemChooseListener<T : Serializable> {
        fun onItemChosen(item: T)
    }

    /**
     * getView is overridden so that each row comes from layoutResId and is filled by
     * itemViewBinder instead of by ArrayAdapter's own text binding; a recycled convertView is
     * reused as is and only rebound.
     */
    class ItemsAdapter<T>(
        activity: FragmentActivity, objects: List<T>,
        private val layoutResId: Int,
        private val itemViewBinder: (View, T) -> Unit) : ArrayAdapter<T>(activity, layoutResId, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            val convertViewOrInflated = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)
            item?.let {
                itemViewBinder(convertViewOrInflated, it)
            }
            return convertViewOrInflated
        }
    }

    companion object {
        private const val KEY_CONFIG = "config"
    }
}
