package mapping

import androidx.compose.ui.layout.Placeable

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

// The mode selects which mapping is applied to the value.
// The app creates modes 19 to 29 (the contacts' SMS jids). The build had merged in library lambdas:
// 3 (Coil's identity transform of AsyncImagePainter.State) and 12 and 13 (Kotlin's flatten
// iterators); they are left out, so those modes fall to the else branch.
class ValueMapper(val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> ReplyExtension.REPLY_PREFIX + (value as String)
            // This removes every occurrence, not just a leading prefix, so "reply-a-reply-b"
            // becomes "a-b".
            1 -> (value as String).replace("reply-", "")
            2 -> {
                // The cast only checks the type and accepts null. The result is always Unit.
                value as Placeable.PlacementScope?
                Unit
            }
            4, 5, 6, 7, 8, 9 -> {
                // A non-String value throws, and any String maps to Unit.
                value as String
                Unit
            }
            10 -> {
                value as Boolean
                Unit
            }
            // First character, upper-cased
            11 -> (value as String).first().uppercase()
            14 -> value
            15 -> value == null
            // This mapping always fails
            16 -> throw NullPointerException()
            17 -> (value as MessageStatusEntity).status == MessageStatus.DISPLAYED
            18 -> {
                // This throws on a non-Boolean value but otherwise always returns false.
                value as Boolean
                false
            }
            // Missing details or phones give an empty list, never null.
            19 -> (value as ActiveDirectoryContact).details?.phones?.toList()
                ?: emptyList<ActiveDirectoryContact.Phone>()
            20 -> (value as ActiveDirectoryContact.Phone).number
            21 -> (value as ActiveDirectoryContact.Phone).normalizedNumber
            // Each element must be a Response. Entries with no entity or no id are dropped.
            22 -> (value as List<*>).mapNotNull { response ->
                (response as ContactADEntity.Response).contact?.identity
            }
            23 -> listOf(value as ConferenceBridgeContact)
            24 -> (value as ConferenceBridgeContact).number
            25 -> (value as ConferenceBridgeContact).normalizedNumber
            26 -> (value as MobileContact).phones.toList()
            27 -> (value as MobileContact.Phone).number
            28 -> (value as MobileContact.Phone).normalizedNumber
            else -> (value as PersonalContact).phones.toList()
        }
    }
}
