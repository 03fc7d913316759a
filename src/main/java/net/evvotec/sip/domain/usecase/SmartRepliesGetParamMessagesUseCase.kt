package net.evvotec.sip.domain.usecase

import java.util.ArrayList

interface SmartRepliesGetParamMessagesUseCase {
    /**
     * On the JVM Kotlin's ArrayList is this same java.util.ArrayList class.
     */
    fun getSmartRepliesParamMessages(messages: List<*>): ArrayList<*>
}
