package net.evvotec.sip.ui.dialogs.call

import android.content.Intent
import android.net.Uri

import kotlin.text.Charsets

class ReportCallIssueActionHandler(
    val fragment: ReportCallIssueDialogFragment,
    val actionType: Int
) : (String) -> Unit {
    override fun invoke(action: String) {
        // 0 handles comment input, any other value opens a link
        when (actionType) {
            0 -> {
                val viewModel = fragment.viewModel
                // The comment is limited to 200 bytes of UTF-8
                if (action.toByteArray(Charsets.UTF_8).size <= 200) {
                    // Input over the limit is dropped and the previous comment stays. 100 two-byte
                    // characters is 200 bytes and passes; 101 of them fail.
                    viewModel.viewState.value = viewModel.viewState.value.copy(comment = action)
                }
            }
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
        }
    }
}
