/*
 * Looks up contacts for a collection of SMS jids through one repository delegate picked by id: 0
 * uses the AD delegate, 1 the personal one, 2 the mobile one and any other id the
 * conference-bridge one. Branches 0, 1 and the else branch pass the jids, the delegate's phone
 * parser, its normalized-number lookup and three readers to getContactBySmsJids. Branch 2 builds
 * its own search instead: it makes one search per jid, runs the mobile search in a
 * SingleFromCallable, and maps each returned contact back to a jid by its phone numbers.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import mapping.ValueMapper
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import app.background.tasks.BackgroundTaskCallable

public final class ContactSmsJidsFunction(
  @JvmField val repository: ContactRepository,
  @JvmField val id: Int
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    // The cast runs before the branch, so every id needs a collection of strings.
    val jids: Collection<String> = p1 as Collection<String>
    when (id) {
      0 -> {
        val delegate: ContactADRepoDelegate = repository.adDelegate
        return getContactBySmsJids(
          jids,
          delegate.phoneParser,
          delegate::getContactByNormalizedNumbers,
          ValueMapper(19),
          ValueMapper(20),
          ValueMapper(21)
        ).k { it }
      }
      1 -> {
        val delegate: ContactPersonalRepoDelegate = repository.personalDelegate
        // Only this branch uses ContactMapperFunction 0 and 1 to read a phone's number and
        // normalized number.
        return getContactBySmsJids(
          jids,
          delegate.phoneParser,
          delegate::getContactByNormalizedNumbers,
          ValueMapper(29),
          ContactMapperFunction(0),
          ContactMapperFunction(1)
        ).k { it }
      }
      2 -> {
        val delegate: ContactMobileRepoDelegate = repository.mobileDelegate
        val contactPhones = ValueMapper(26)
        val phoneNumber = ValueMapper(27)
        val phoneNormalizedNumber = ValueMapper(28)
        val phoneParser = delegate.phoneParser
        // associateWith keeps one entry per distinct jid in first-seen order, so repeated jids are
        // searched once.
        val searchParamsByJid = jids.associateWith { PhoneSearchParams.ByJidAsNumber(it, phoneParser) }
        // Both number forms of each search point back to the jid they came from
        val jidsByNumber = LinkedHashMap<Any?, String>()
        for ((jid, params) in searchParamsByJid) {
          jidsByNumber[params.number] = jid
          // If two jids give the same number, the later jid wins that key; equal plain and
          // normalized numbers share one key.
          jidsByNumber[params.normalizedNumber] = jid
        }
        val searchParams: Collection<PhoneSearchParams.ByJidAsNumber> = searchParamsByJid.values
        // SingleFromCallable defers the callable until subscription, so nothing is searched when
        // this returns.
        return SingleFromCallable(BackgroundTaskCallable(14, delegate, searchParams))
          .k { contacts: List<Any?> ->
            val contactsByJid = LinkedHashMap<String, Any?>()
            for (contact in contacts) {
              for (phone in contactPhones(contact) as Iterable<*>) {
                // The plain number is tried first and the normalized one only if it has no jid.
                val jid = jidsByNumber[phoneNumber(phone)] ?: jidsByNumber[phoneNormalizedNumber(phone)]
                // A contact matching several jids is stored under each; a later contact matching
                // the same jid replaces the earlier.
                if (jid != null) contactsByJid[jid] = contact
              }
            }
            // Jids that matched no contact are absent from the map.
            contactsByJid
          }
          .k { it }
      }
      else -> {
        val delegate: ContactConfBridgeRepoDelegate = repository.confBridgeDelegate
        return getContactBySmsJids(
          jids,
          delegate.phoneParser,
          delegate::getContactByNormalizedNumbers,
          ValueMapper(23),
          ValueMapper(24),
          ValueMapper(25)
        ).k { it }
      }
    }
  }
}
