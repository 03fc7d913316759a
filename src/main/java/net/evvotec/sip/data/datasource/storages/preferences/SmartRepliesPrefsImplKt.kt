/*
 * Holds the preference keys under which the smart-reply switches are stored.
 */
package net.evvotec.sip.data.datasource.storages.preferences

internal const val PREF_SMART_REPLY_ENABLED: String = "PREF_SMART_REPLY_ENABLED"
internal const val PREF_SMART_REPLY_EDIT_BEFORE_SEND_ENABLED: String =
    "PREF_SMART_REPLY_EDIT_BEFORE_SEND_ENABLED"
