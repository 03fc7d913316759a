/*
 * Standalone Android helpers for dialogs, file sizes and deletion, drawable resource URIs,
 * fragment menus and intent logging. They share no state, so each can be called on its own, but
 * the dialog helper needs a Context that can show a window. The menu helper needs a Fragment that
 * is attached and has a created view.
 */
@file:JvmName("AndroidExtensionsKt")

package net.evvotec.sip.utils.extensions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import java.io.File
import net.evvotec.sip.R

/* Dialogs */
@SuppressLint("InflateParams")
fun Context.showProgressDialog(
    @StringRes messageResId: Int,
    cancellable: Boolean = false,
    onCancelListener: DialogInterface.OnCancelListener? = null
): Dialog {
    // The dialog is styled with AppAlertDialogTheme rather than the Context's default dialog
    // theme.
    val dialog = Dialog(this, R.style.AppAlertDialogTheme)
    val dialogInflater = LayoutInflater.from(this)
    // Inflated without a parent, hence the suppressed lint warning, so the layout root's own
    // layout params are not applied.
    val view = dialogInflater.inflate(R.layout.layout_progress_bar, null, false)
    // Both the progress bar and the message view are required in the layout
    var missingId = R.id.progress_bar
    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) != null) {
        missingId = R.id.text
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text)
        if (textView != null) {
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            val root = view as LinearLayout
            textView.setText(messageResId)
            dialog.setContentView(root)
            dialog.setCancelable(cancellable)
            dialog.setOnCancelListener(onCancelListener)
            // The dialog is already showing when returned; the caller is responsible for
            // dismissing it.
            dialog.show()
            return dialog
        }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
}

/**
 * Sums the byte lengths of every regular file below this path by recursing into directories. A
 * missing path yields 0, and a directory adds nothing for its own entry. Example: a folder holding
 * files of 10 and 20 bytes plus a subfolder with a 5-byte file returns 35.
 */
fun File.calculateFileSize(): Long {
    var length: Long = 0
    if (this.exists()) {
        if (this.isDirectory) {
            for (child in this.list()) {
                length += File(this, child).calculateFileSize()
            }
        } else {
            length = this.length()
        }
    }
    return length
}

/**
 * Builds an android.resource URI for a drawable under a fixed package, e.g. the name icon ends in
 * /drawable/icon; whether the resource exists is not checked.
 */
fun getDrawableUri(drawableName: String): String {
    return Uri.parse("android.resource://net.serverdata.ringscape/drawable/${drawableName}").toString()
}

/**
 * Renames the file to its name plus _del in the same folder, then deletes that renamed path.
 * Neither call's result is checked, so the function returns normally whatever happens on disk.
 */
fun File.deleteFileSafely() {
    val srcFile = File(this.absolutePath)
    val dstFile = File(this.parent, "${this.name}_del")
    srcFile.renameTo(dstFile)
    dstFile.delete()
}

/**
 * Inflates the search menu, then hands the Menu to the caller and routes clicks by item ID.
 * Binding to viewLifecycleOwner at RESUMED shows the items only while the view is resumed and
 * removes them when the view is destroyed. The activity must implement MenuHost or the cast
 * throws.
 */
fun Fragment.addMenuItem(
    onCreateMenuCallback: (Menu) -> Unit,
    onMenuItemCallback: (Int) -> Boolean
) {
    val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_search, menu)
            onCreateMenuCallback(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return onMenuItemCallback(menuItem.itemId)
        }
    }
    (requireActivity() as MenuHost).addMenuProvider(
        menuProvider,
        viewLifecycleOwner,
        Lifecycle.State.RESUMED
    )
}

/**
 * Formats a possibly null intent as indented text; a null intent prints null for action, data and
 * extras. Arrays print their contents and other values use toString, e.g. extras a=1, b=[2,3] give
 * [a: 1, b: [2, 3]].
 */
fun Intent?.describe(): String {
    val action = this?.action
    val data = this?.dataString
    val extrasDescription = this?.extras?.let { bundle ->
        bundle.keySet()
            ?.joinToString(prefix = "[", postfix = "]") { key ->
                val value = bundle[key]
                val valueDescription = when (value) {
                    null -> "null"
                    is Array<*> -> value.contentToString()
                    else -> value.toString()
                }
                "$key: $valueDescription"
            }
    }
    return """
    Intent [
        action=$action,
        data=$data,
        extras=$extrasDescription
    ]
""".trimIndent()
}
