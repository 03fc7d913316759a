/*
 * A use case whose invoke() only closes the injected SmartRepliesProvider and adds no logic of its
 * own.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProvider
import net.evvotec.sip.domain.usecase.SmartRepliesCloseUseCase

internal class SmartRepliesCloseUseCaseImpl(
    private val smartRepliesProvider: SmartRepliesProvider
) : SmartRepliesCloseUseCase {

    override fun invoke() {
        smartRepliesProvider.close()
    }
}
