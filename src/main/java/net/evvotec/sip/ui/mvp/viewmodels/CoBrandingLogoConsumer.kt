/*
 * Applies each Optional<String> logo URL from AboutViewModel's stream to its viewState, an empty
 * Optional counting as an empty string.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

internal class CoBrandingLogoConsumer(val viewModel: AboutViewModel) : Consumer<Any> {
    override fun accept(url: Any) {
        val logoUrl = (url as Optional<String>).orElse("")
        // Consume only different logo url
        if (viewModel.viewState.value.coBrandingLogoUrl != logoUrl) {
            viewModel.viewState.value = viewModel.viewState.value.copy(coBrandingLogoUrl = logoUrl)
            viewModel.viewState.value = viewModel.viewState.value.copy(coBrandingLogoLoaded = false)
        }
    }
}
