/*
 * Builds a comma-separated line of participants' short names, either from contacts or from raw
 * names.
 */
@file:JvmName("UiChatKt")

package net.evvotec.sip.ui.mvp.model.chat

import net.evvotec.sip.domain.model.contact.newcontact.Contact

fun buildParticipantNames(contacts: Collection<Contact>): String {
    val participantNames = contacts.map { contact: Contact ->
        contact.displayName
    }
    return formatParticipantNames(participantNames)
}

/**
 * Trims each name, drops blank ones and keeps only the text before the first space; for example "
 * John Smith ", "+1 555", "" and "anna" give "anna, John, +1".
 */
fun formatParticipantNames(participantNames: Collection<String>): String {
    val shortNames = participantNames
        .mapNotNull { name ->
            name.trim()
                .takeIf { it.isNotEmpty() }
                ?.let { normalizedName ->
                    val firstWhiteSpaceIndex = normalizedName.indexOf(' ')
                    if (firstWhiteSpaceIndex > 0) {
                        normalizedName.substring(0, firstWhiteSpaceIndex)
                    } else {
                        normalizedName
                    }
                }
        }
        .sortedWith(
            compareBy<String> {
                // Puts names starting with a non-letter first, letters second and "+" numbers
                // last, then orders case-insensitively within each rank.
                if (it.startsWith("+")) 2 else if (
                    Character.isLetter(
                        it.codePointAt(
                            0
                        )
                    )
                ) 1 else 0
            }.then(String.CASE_INSENSITIVE_ORDER)
        )

    return shortNames.joinToString(separator = ", ")
}
