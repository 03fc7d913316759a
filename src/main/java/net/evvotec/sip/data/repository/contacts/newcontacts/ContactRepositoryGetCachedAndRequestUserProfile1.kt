/*
 * Maps an Active Directory contact to ProfileData, which holds its jid and the avatar URL from the
 * getAvatarUrl extension. The mapper keeps no state, so one shared INSTANCE serves every caller.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.domain.extensions.getAvatarUrl
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

class ContactRepositoryGetCachedAndRequestUserProfile1 : Function<ActiveDirectoryContact, ProfileData> {
	override fun apply(adContact: ActiveDirectoryContact): ProfileData {
		val avatar = adContact.getAvatarUrl()
		return ProfileData(adContact.jid, avatar)
	}

	companion object {
		@JvmField
		val INSTANCE = ContactRepositoryGetCachedAndRequestUserProfile1()
	}
}
