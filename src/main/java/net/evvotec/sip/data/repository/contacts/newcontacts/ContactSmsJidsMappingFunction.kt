/*
 * Chains contact lookups: each step calls repository.lookupContacts with the
 * ContactSmsJidsFunction for one delegate and a new instance of itself with the next id. Id 0 uses
 * function 1 and continues with id 1, id 1 uses function 2 and continues with id 2, and any other
 * id uses function 3 and passes null. Every step shares the same remainingJids set and
 * contactsByJid map.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.domain.model.contact.newcontact.Contact

public final class ContactSmsJidsMappingFunction(
  @JvmField val repository: ContactRepository,
  @JvmField val remainingJids: LinkedHashSet<String>,
  @JvmField val contactsByJid: LinkedHashMap<String, Contact>,
  @JvmField val id: Int
) : Function1<Any?, Any?> {

  public override fun invoke(p1: Any?): Any? {
    // Only the type is checked here; the set's contents are not read.
    p1 as Set<*>
    when (id) {
      0 -> {
        return repository.lookupContacts(
          ContactSmsJidsFunction(repository, 1),
          remainingJids,
          contactsByJid,
          ContactSmsJidsMappingFunction(repository, remainingJids, contactsByJid, 1)
        )
      }
      1 -> {
        return repository.lookupContacts(
          ContactSmsJidsFunction(repository, 2),
          remainingJids,
          contactsByJid,
          ContactSmsJidsMappingFunction(repository, remainingJids, contactsByJid, 2)
        )
      }
      else -> {
        // Passing null as the next step ends the chain after the conference-bridge lookup.
        return repository.lookupContacts(
          ContactSmsJidsFunction(repository, 3),
          remainingJids,
          contactsByJid,
          null
        )
      }
    }
  }
}
