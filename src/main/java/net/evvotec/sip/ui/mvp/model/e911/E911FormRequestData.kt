/*
 * Holds the URI and the HTTP headers for an E911 form request.
 */
package net.evvotec.sip.ui.mvp.model.e911

import android.net.Uri

data class E911FormRequestData(
    val uri: Uri,
    val headers: Map<String, String>
)
