/*
 * Pairs a call forwarding form URI with a map of named headers.
 */
package net.evvotec.sip.ui.mvp.model.callforwarding

import android.net.Uri

data class CallForwardingFormRequestData(
    val uri: Uri,
    val headers: Map<String, String>
)
