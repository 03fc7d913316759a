/*
 * Logs errors from AboutViewModel's co-branding logo stream through its logger, leaving viewState
 * untouched.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import io.reactivex.rxjava3.functions.Consumer

internal class CoBrandingErrorConsumer(val viewModel: AboutViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.logger.value.logErrorWithMessage(
            throwable = t as Throwable,
            message = "Exception happened while getting additional Logo URL.",
            feature = null
        )
    }
}
