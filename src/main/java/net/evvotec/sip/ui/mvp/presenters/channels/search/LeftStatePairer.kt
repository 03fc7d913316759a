/*
 * Pairs the given string with false, the leaving counterpart of the joined pairer.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Function

internal object LeftStatePairer : Function<String, Pair<String, Boolean>> {
    override fun apply(t: String): Pair<String, Boolean> {
        return t to false
    }
}
