package net.evvotec.sip.utils

import android.Manifest
import android.app.NotificationManager
import android.app.NotificationManager.Policy
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import kotlin.jvm.JvmInline
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Decides whether an incoming call from a contact may ring under the current Do Not Disturb state.
 */
class DnDManager(private val context: Context, private val permissionsManager: PermissionsManager) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.App,
        AppFeature.Common,
    )

    /**
     * Checks if given [contact] can interrupt current DnD mode.
     *
     * There might one of following reasons:
     *   1. If DnD is in only alarm mode
     *   2. If DnD is in no interruptions mode
     *   3. If DnD is in priority mode and
     *       * there are following priority senders
     *           * star contact senders and
     *               * contact is not available or
     *               * contact is not stared
     *
     *           * contact senders and
     *               * contact is not available
     */
    fun canContactDisturb(contact: Contact?): Boolean {
        logger.d("[DnD] check contact can disturb: type:${contact?.type} group:${contact?.group}")
        val currentInterruptionFilter = notificationManager.currentInterruptionFilter
        logger.d("[DnD] Current interruption filter: $currentInterruptionFilter")
        // ALARMS and NONE always block. Any filter not listed, such as ALL, falls through to true.
        when (currentInterruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_ALARMS -> return false

            NotificationManager.INTERRUPTION_FILTER_NONE -> return false

            NotificationManager.INTERRUPTION_FILTER_PRIORITY -> {
                val policy = notificationManager.notificationPolicy
                val state = policy.priorityCallSenders
                // In priority mode, calls must be an allowed category before senders are checked
                // at all.
                val areCallsPrioritized = (policy.priorityCategories and Policy.PRIORITY_CATEGORY_CALLS) != 0
                logger.d("[DnD] policy: $policy")
                logger.d("[DnD] areCallsPrioritized: $areCallsPrioritized")
                if (!areCallsPrioritized) {
                    return false
                }
                // A null contact is blocked when only starred contacts or contacts may call. Sender
                // states other than STARRED and CONTACTS fall through to true.
                if (contact == null &&
                    (state == Policy.PRIORITY_SENDERS_STARRED || state == Policy.PRIORITY_SENDERS_CONTACTS)
                ) {
                    return false
                }
                if (contact != null) {
                    logger.d("[DnD] is contact priority starred: ${state == Policy.PRIORITY_SENDERS_STARRED}")
                    when (state) {
                        Policy.PRIORITY_SENDERS_STARRED -> {
                            // A missing permission or no matching row counts as not found, so the
                            // call is blocked.
                            val phoneBookContact = findPhoneBookContact(contact)
                            if (phoneBookContact == null ||
                                !phoneBookContact.isStarred
                            ) {
                                return false
                            }
                        }

                        Policy.PRIORITY_SENDERS_CONTACTS -> {
                            val phoneBookContact = findPhoneBookContact(contact)
                            if (phoneBookContact == null) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * We have to read system's phone book to get additional information about contact
     * such as if stared or not
     */
    private fun findPhoneBookContact(contact: Contact): PhoneBookContact? {
        // Either READ_CONTACTS or WRITE_CONTACTS is enough to attempt the query.
        if (!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_CONTACTS) &&
            !permissionsManager.isPermissionGranted(context, Manifest.permission.WRITE_CONTACTS)
        ) {
            logger.d("[DnD] contact permission aren't granted")
            return null
        }
        // contact.id is used as the path segment for a system contact lookup.
        val contactUri: Uri = ContactsContract.Contacts.CONTENT_URI
            .buildUpon()
            // Only mobile contacts live in the system phone book.
            .appendPath((contact as? MobileContact)?.id ?: return null)
            .build()
        val phoneBookContact = context.contentResolver.query(contactUri, null, null, null, null)
            ?.use {
                // Only the first row is read, and STARRED equal to 1 means starred.
                if (it.moveToFirst()) {
                    PhoneBookContact(
                        isStarred = it.getInt(
                            it.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED),
                        ) == 1,
                    )
                } else {
                    null
                }
            }
        logger.d("[DnD] Phone book contact: $phoneBookContact")
        return phoneBookContact
    }

    @JvmInline
    value class PhoneBookContact(val isStarred: Boolean)
}
