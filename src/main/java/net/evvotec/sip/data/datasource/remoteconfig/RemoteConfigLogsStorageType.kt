/*
 * Enumerates two log storage types; NONE selects no storage.
 */
package net.evvotec.sip.data.datasource.remoteconfig

enum class RemoteConfigLogsStorageType {
    NONE,
    SPLUNK
}
