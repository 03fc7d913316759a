package net.evvotec.sip.domain.interactors.smartreplies

import io.reactivex.rxjava3.core.Single

interface SmartRepliesInteractor {
    /**
     * items may be null, and the Single leaves its element type unspecified.
     */
    fun loadSmartReplies(items: List<SmartRepliesParamMessage>?): Single<*>
    fun getParamMessages(items: List<Message>): List<SmartRepliesParamMessage>
    fun close()
}
