/*
 * Exposes two smart-reply switches as readable and writable boolean properties.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface SmartRepliesPrefs {
    var isSmartRepliesEnabled: Boolean
    var isEditBeforeSendEnabled: Boolean
}
