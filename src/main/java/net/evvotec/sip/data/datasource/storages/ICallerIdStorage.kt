/*
 * Contract for reading and writing the user's CallerId setting.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.settings.callerid.CallerId

interface ICallerIdStorage {
    fun getCallerId(): CallerId
    fun setCallerId(callerId: CallerId)
}
