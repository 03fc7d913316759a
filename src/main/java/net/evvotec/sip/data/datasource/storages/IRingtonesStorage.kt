/*
 * Contract returning the available ringtones as a list of unspecified element type.
 */
package net.evvotec.sip.data.datasource.storages

interface IRingtonesStorage {
    fun getRingtones(): List<*>
}
