/*
 * Property reference to ActiveDirectoryContact.jid, for use where a getter is expected. Its get
 * method casts the receiver, so any other type throws ClassCastException. The signature string
 * names the JVM getter behind the property.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import kotlin.jvm.internal.PropertyReference1Impl
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

class ContactRepositoryGetOrRequestCurrentUserJid1(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
	override fun get(receiver: Any?): Any? {
		return (receiver as ActiveDirectoryContact).jid
	}

	companion object {
		@JvmField
		val INSTANCE = ContactRepositoryGetOrRequestCurrentUserJid1(ActiveDirectoryContact::class.java, "jid", "getJid()Ljava/lang/String;", 0)
	}
}
