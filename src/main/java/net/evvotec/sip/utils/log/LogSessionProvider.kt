/*
 * Holds the current log session id, a random UUID made at construction, and replaces it on each
 * rotation. A rotation logs the old and new ids, then pushes the new id to subscribers through a
 * distinct-until-changed wrapper.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.UUID
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

internal class LogSessionProvider : ILogSessionProvider {

    override var sessionId: String = UUID.randomUUID().toString()
        private set
    /**
     * A PublishProcessor replays nothing, so subscribers see only ids rotated after they
     * subscribe, never the current one.
     */
    private val sessionIdProcessor: PublishProcessor<String> = PublishProcessor.create()
    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.Common)

    override fun rotateSessionId(): String {
        val previousSessionID = sessionId
        sessionId = UUID.randomUUID().toString()
        logger.logDebug("loggerSessionId switched from $previousSessionID to $sessionId")
        // Emitted after the field changes, so a subscriber reading sessionId in its callback sees
        // the new value.
        sessionIdProcessor.onNext(sessionId)
        return sessionId
    }

    override fun observeSessionIdChanges(): FlowableDistinctUntilChanged<String, String> =
        FlowableDistinctUntilChanged(sessionIdProcessor, Functions.identity(), ObjectHelper.equalsPredicate())
}
