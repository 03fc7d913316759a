/*
 * Asks the contact center API whether a contact center is available and caches the answer in
 * prefs. hasContactCenter reads only that cache, so it reflects the last successful check or a
 * later clearPrefs.
 */
package net.evvotec.sip.data.repository.teleagent

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.model.teleagent.HasContactCenterResponse

class ContactCenterRepository(
    private val contactCenterAPI: ContactCenterApi,
    private val contactCenterPrefs: IContactCenterPrefs,
) : IContactCenterRepository {

    override fun checkContactCenterAvailability(): SingleDoOnSuccess<HasContactCenterResponse> {
        // Prefs are written only when the request succeeds, once per subscription; a failed
        // request leaves earlier values in place.
        return SingleDoOnSuccess(contactCenterAPI.hasContactCenter(), Consumer<HasContactCenterResponse> {
            val hasContactCenter = it.hasContactCenter
            contactCenterPrefs.setTeleAgent(it.popID, hasContactCenter)
        })
    }

    override fun clearPrefs() {
        contactCenterPrefs.clearTeleAgent()
    }

    override fun hasContactCenter(): Boolean = contactCenterPrefs.hasContactCenter()
}
