/*
 * Reads and writes the caller ID by passing straight through to ISharedPrefs, with no conversion
 * or caching here.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.model.settings.callerid.CallerId

class CallerIdStorage(private val sharedPrefs: ISharedPrefs) : ICallerIdStorage {

    override fun getCallerId() = sharedPrefs.getCallerId()

    override fun setCallerId(callerId: CallerId) = sharedPrefs.setCallerId(callerId)
}
