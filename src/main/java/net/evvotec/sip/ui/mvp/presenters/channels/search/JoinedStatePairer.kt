/*
 * Pairs the given string with true, so the join state consumer marks it joined.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Function

internal object JoinedStatePairer : Function<String, Pair<String, Boolean>> {
    override fun apply(t: String): Pair<String, Boolean> {
        return t to true
    }
}
