/*
 * Contract for the emergency address portal: feature availability, hash lookup, portal URL
 * building and handling of URIs the portal returns.
 */
package net.evvotec.sip.domain.interactors.e911

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.e911.EmergencyPortalFeatureState

interface IE911PortalInteractor {

    fun getClientInstanceHash(): Single<String>

    fun observeEmergencyPortalFeatureState(): Observable<EmergencyPortalFeatureState>

    fun handleE911FormResult(uri: Uri?): Boolean

    fun hasResultParameter(uri: Uri?): Boolean

    fun getE911PortalUrl(): Single<Uri>

    fun isPdfUri(uri: Uri?): Boolean
}
