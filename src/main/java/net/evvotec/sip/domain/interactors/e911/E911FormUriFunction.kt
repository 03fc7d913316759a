/*
 * Builds the HTTPS address of the emergency address form from a client instance hash, adding the
 * device's current locale and a flag asking the portal to redirect back with a result. It is the
 * map step in E911PortalInteractor.getE911PortalUrl.
 */
package net.evvotec.sip.domain.interactors.e911

import android.net.Uri
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

internal class E911FormUriFunction(
    private val interactor: E911PortalInteractor
) : Function<String, Uri> {

    override fun apply(clientInstanceHash: String): Uri =
        interactor.run {
            // A BCP 47 tag, for example en-US for US English.
            val currentLocale = Locale.getDefault().toLanguageTag()

            Uri.Builder().run {
                scheme("https")
                authority("portal.example")
                appendPath("native")
                appendQueryParameter("clientInstanceHash", clientInstanceHash)
                appendQueryParameter("culture", currentLocale)
                appendQueryParameter("redirectOnResult", "true")
                build()
            }
        }
}
