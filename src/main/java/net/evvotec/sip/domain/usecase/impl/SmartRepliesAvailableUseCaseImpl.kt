package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.usecase.SmartRepliesAvailableUseCase

/**
 * Smart replies are available when the remote config enables them.
 */
class SmartRepliesAvailableUseCaseImpl(
    private val remoteConfig: IRemoteConfig,
) : SmartRepliesAvailableUseCase {
    override fun invoke(): Boolean = remoteConfig.isChatSmartRepliesEnabled
}
