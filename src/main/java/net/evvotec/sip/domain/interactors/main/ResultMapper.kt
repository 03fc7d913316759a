/*
 * Maps an Rx value by caseIndex, with target giving each case its context. The cases wrap a
 * CallEntry, log an error and fall back to empty user info, intersect two lists, or read the
 * cached voicemail info.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.ContactCallEntry
import net.evvotec.sip.domain.model.main.UserServicesInfo
import java.util.stream.Collectors

// caseIndex selects which of the bundled mappers runs on the given target.
class ResultMapper<T : Any, R : Any>(val target: Any, val caseIndex: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R {
        return when (caseIndex) {
            0 -> ContactCallEntry(target as CallEntry, null)
            1 -> {
                (target as MainInteractor).logger.error(o as Throwable, "Error while getting current user.", null)
                UserServicesInfo.EMPTY
            }
            // Keeps target's order and duplicates and drops elements missing from o, e.g. target
            // [1,2,2,3] and o [2,3] give [2,2,3].
            2 -> {
                val list = o as List<Any?>
                (target as List<Any?>).stream().filter { list.contains(it) }.collect(Collectors.toList())
            }
            else -> (target as VoicemailsInteractor).getCachedVoicemailsServiceInfo()
        } as R
    }
}
