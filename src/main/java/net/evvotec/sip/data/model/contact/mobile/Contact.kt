/*
 * Holds a display name, a mutable list of raw contacts, one optional raw contact kept apart and a
 * second list; toString prints them all.
 */
package net.evvotec.sip.data.model.contact.mobile

class Contact(val displayName: String?) {

    val rawContacts = arrayListOf<RawContact>()
    var mobileRawContact: RawContact? = null

    val duplicatedMobileRawContacts = arrayListOf<RawContact>()

    override fun toString() =
        "Contact(displayName='$displayName', rawContacts=$rawContacts, mobileRawContact=$mobileRawContact, duplicatedMobileRawContacts=$duplicatedMobileRawContacts)"
}
