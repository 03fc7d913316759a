/*
 * Reads the smart-reply history size from remote config and keeps it only if it is 1 to 10;
 * anything else, such as 0, 12 or -3, becomes 0.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase

internal class SmartRepliesMessagesLoadCountUseCaseImpl(
    private val remoteConfig: IRemoteConfig,
) : SmartRepliesMessagesLoadCountUseCase {

    override fun invoke(): Int {
        val loadCount = remoteConfig.chatSmartRepliesMessagesLoadCount
        return loadCount.takeIf { it in 1..10 } ?: 0
    }
}
