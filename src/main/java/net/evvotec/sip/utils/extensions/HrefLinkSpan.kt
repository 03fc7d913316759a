package net.evvotec.sip.utils.extensions

import android.text.style.URLSpan
import android.view.View
import net.evvotec.sip.ui.fragments.CallingNetworkSupplier

/**
 * URL span whose click runs the supplied action instead of opening the URL; the URL stays
 * available through getURL.
 */
class HrefLinkSpan(url: String, private val onClickAction: CallingNetworkSupplier) : URLSpan(url) {

    override fun onClick(widget: View) {
        onClickAction.invoke()
    }
}
