/*
 * Contract for fetching the call-routing token and URL as Singles and for handling the update
 * result.
 */
package net.evvotec.sip.domain.interactors.callforwarding

import android.net.Uri

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface ICallForwardingInteractor {

    fun fetchCallRouting(): SingleSubscribeOn<String?>

    /**
     * Get call routing url
     */
    fun getRoutingUrl(): SingleSubscribeOn<Uri>

    fun handleUpdateResult(uri: Uri?)
}
