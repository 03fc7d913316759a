package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

/**
 * Swallows every Throwable, so the stream reports no failure.
 */
internal class ShowContactIgnoreError9 : Consumer<Throwable> {
    // Errors while loading the profile are ignored.
    override fun accept(error: Throwable) {
    }

    /**
     * It holds no state, so every subscription shares one instance.
     */
    companion object {
        @JvmField
        val INSTANCE = ShowContactIgnoreError9()
    }
}
