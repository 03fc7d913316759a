/*
 * Sorts contacts with the default locale's collator, using one key per contact. The key is the
 * phonetic last and first names joined by a space when they contain Katakana, and otherwise the
 * lowercased display name. The keys are sorted first. Each sorted key is then matched back to a
 * remaining contact with the same key, and that contact is removed so duplicate keys map to
 * distinct contacts.
 */
@file:JvmName("ContactsSortingHelperKt")

package net.evvotec.sip.domain.model.contact.newcontact

import android.icu.text.Collator
import net.evvotec.sipdata.utils.TextUtil
import java.util.Collections
import java.util.Locale
import java.util.StringJoiner
import java.util.regex.PatternSyntaxException

/**
 * The pattern matches a run of Katakana characters.
 */
private val katakanaPattern: Regex = try {
    Regex("\\p{Katakana}+")
} catch (e: PatternSyntaxException) {
    // Fallback pattern where the script name is not supported
    Regex("\\p{IsKatakana}+")
}

fun Collection<Contact>.sortContacts(): ArrayList<Contact> {
    val keys = mapTo(mutableListOf()) { getSortingKey(it) }

    Collections.sort(keys, Collator.getInstance(Locale.getDefault()))

    val contacts = toMutableList()
    // Each lookup rescans the remaining list and recomputes its keys, so the cost grows
    // quadratically with list size.
    return keys.mapTo(ArrayList()) { key ->
        contacts.find { getSortingKey(it) == key }!!.also { contact ->
            contacts.remove(contact)
        }
    }
}

private fun getSortingKey(contact: Contact): String {
    val nameOrder = StringJoiner(TextUtil.SPACE)
    val phoneticLastName = contact.phoneticLastName
    val phoneticFirstName = contact.phoneticFirstName

    if (!phoneticLastName.isNullOrBlank()) nameOrder.add(phoneticLastName)
    if (!phoneticFirstName.isNullOrBlank()) nameOrder.add(phoneticFirstName)
    val phoneticName = nameOrder.toString()

    return if (phoneticName.isNotEmpty() && phoneticName.contains(katakanaPattern)) {
        phoneticName
    } else {
        contact.displayName.lowercase(Locale.getDefault())
    }
}
