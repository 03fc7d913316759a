/*
 * Holds the two helpers getAdvancedGroupStatus chains onto the gateway result. One is a Function
 * that maps the cast AdvancedGroupStatusEntity through ContactADMapper.toAdvancedGroupStatus. The
 * other is a Consumer that logs failures through the delegate's logger without a feature tag.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper
import net.evvotec.sip.data.model.contact.AdvancedGroupStatusEntity
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus

internal class GetAdvancedGroupStatusFunction(
    private val mapper: ContactADMapper
) : Function<AdvancedGroupStatusEntity, AdvancedGroupStatus> {

    override fun apply(entity: AdvancedGroupStatusEntity): AdvancedGroupStatus {
        return mapper.toAdvancedGroupStatus(entity)
    }
}

internal class GetAdvancedGroupStatusErrorConsumer(
    private val delegate: ContactADRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        delegate.logger.logThrowable(it, null)
    }
}
