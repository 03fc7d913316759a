package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.usecase.GetExtensionLengthUseCase

@UserScope
class GetExtensionLengthUseCaseImpl(
    private val configurationRepository: IConfigurationRepository,
    private val appConfigRepository: IAppConfigRepository,
) : GetExtensionLengthUseCase {

    override fun invoke(): Int {
        // A stored extension length of 0 falls back to defaultExtensionLength. Any other value is
        // returned as it is.
        return configurationRepository.getExtensionLength().takeIf { it != 0 } ?: appConfigRepository.defaultExtensionLength
    }
}
