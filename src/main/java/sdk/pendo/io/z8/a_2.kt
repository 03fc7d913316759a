/*
 * Drives capture feedback. b() swaps the progress dialog to the success layout on the UI thread,
 * and a() shows the fail dialog. The static companion methods are thin entry points that the
 * delayed task and the click listener call back into, and each of them ends in
 * clearDialogFragment.
 */
package sdk.pendo.io.z8

import android.os.Handler
import android.view.View
import android.widget.ImageView
import sdk.pendo.io.R_2
import sdk.pendo.io.views.listener.FloatingListenerButton

/**
 * Shows the result dialogs of a capture.
 */
class a_2 {

    companion object {
        @JvmStatic
        fun b(view: View) = a(view)

        @JvmStatic
        fun c(dialogFragment: sdk.pendo.io.h8.b?, helper: a_2) =
            a(dialogFragment, helper)

        @JvmStatic
        fun d() = c()

        private fun a(v: View) = c()

        private fun a(dialogFragment: sdk.pendo.io.h8.b?, helper: a_2) {
            dialogFragment?.run {
                val dialog = dialog
                // Only a dialog that is still showing is switched, and a null or dismissed dialog
                // is left as it is.
                if (dialog != null && dialog.isShowing) {
                    dialog.setContentView(R_2.layout.pnd_capture_successful)
                    val handler = Handler()
                    // After helper.a milliseconds (5000), d() clears the dialog fragment even if
                    // the user never taps.
                    handler.postDelayed({ a_2.d() }, helper.a.toLong())
                    val imageViewOk = dialog.findViewById<ImageView>(R_2.id.imageViewSuccess)
                    val parentView = imageViewOk.parent as View
                    // Tapping the success image's parent clears the dialog fragment before the
                    // delay ends.
                    parentView.setOnClickListener { a_2.b(it) }
                    dialog.show()
                }
            }
        }

        private fun c() {
            FloatingListenerButton.clearDialogFragment()
        }
    }

    private val b = "error"
    private val a: Int = 5000

    fun a() {
        FloatingListenerButton.clearDialogFragment()
        val fail = sdk.pendo.io.h8.a_2.a(R_2.layout.pnd_capture_fail, R_2.id.imageViewFail)
        // With no activity or fragment manager, the method returns without showing anything, but
        // the dialog was already cleared above.
        val fragmentManager = sdk.pendo.io.n8.c.g()?.f()?.fragmentManager ?: return
        fail.show(fragmentManager, b)
    }

    fun b() {
        val activity = sdk.pendo.io.n8.c.g().f()
        // With no activity to show success in, the pending dialog is only cleared.
        if (activity == null) {
            FloatingListenerButton.clearDialogFragment()
            return
        }
        val progressDialog = FloatingListenerButton.getProgressDialog()

        // Switches the progress dialog to the success layout on the UI thread
        activity.runOnUiThread { c(progressDialog, this) }
    }

}
