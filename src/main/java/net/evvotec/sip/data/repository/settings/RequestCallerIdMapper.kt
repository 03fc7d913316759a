/*
 * Maps the API caller id entity to the domain CallerId, turning each null field into an empty
 * string so the result never holds nulls.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.settings.callerid.CallerIdEntity
import net.evvotec.sip.domain.model.settings.callerid.CallerId

internal object RequestCallerIdMapper : Function<CallerIdEntity, CallerId> {

    override fun apply(entity: CallerIdEntity): CallerId {
        return CallerId(
            entity.type.orEmpty(),
            entity.name.orEmpty(),
            entity.phoneNumber.orEmpty()
        )
    }
}
