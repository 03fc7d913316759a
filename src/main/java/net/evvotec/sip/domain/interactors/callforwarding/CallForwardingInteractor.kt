/*
 * Supports the call-routing web page in three steps. It reads an access token on the IO scheduler,
 * builds the portal URI with the device language as the culture parameter, and logs the outcome
 * that a returned URI reports in its query parameters.
 */
package net.evvotec.sip.domain.interactors.callforwarding

import android.net.Uri

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

import java.util.Locale

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CallForwardingInteractor(
    private val refreshTokenRepository: IRefreshTokenRepository
) : ICallForwardingInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    override fun fetchCallRouting(): SingleSubscribeOn<String?> {
        // The token is read only when the Single is subscribed to, not when this method is called.
        return Single.fromCallable { refreshTokenRepository.getAccessToken() }
            .subscribeOn(Rx3Schedulers.getIoScheduler()) as SingleSubscribeOn<String?>
    }

    override fun getRoutingUrl(): SingleSubscribeOn<Uri> {
        // The default locale becomes a BCP 47 tag. For example, US English yields "en-US", which
        // is sent as culture=en-US.
        val language = Locale.getDefault().toLanguageTag()
        val uri = Uri.Builder()
            .scheme("https")
            .authority("user-portal.example")
            .appendEncodedPath("Voice/Portal/UserNative/CallRouting")
            .appendQueryParameter("culture", language)
            .build()
        return Single.just(uri)
            .subscribeOn(Rx3Schedulers.getIoScheduler()) as SingleSubscribeOn<Uri>
    }

    override fun handleUpdateResult(uri: Uri?) {
        val status = uri?.getQueryParameter("result")
        // A null URI or a missing "result" parameter ends the method without logging anything.
        if (status == null) return
        // Only "success" and "failed" are logged; any other result value is ignored.
        when (status) {
            "success" -> logger.logObjectDebug("Call Routing information update successful.")
            "failed" -> {
                // A missing reason parameter is logged as the text "null".
                val reason = uri?.getQueryParameter("reason")
                logger.logObjectError("Call Routing information update failed. " +
                        "Reason: $reason")
            }
        }
    }
}
