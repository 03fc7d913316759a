package net.evvotec.sip.domain.repository.settings.theme

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle

interface IThemeInteractor {

    fun applyCurrentTheme()
    fun getAvailableThemes(): Single<*>
    fun getCurrentTheme(): Single<*>
    fun observeThemes(): ObservableFlatMapSingle<*, *>
    /**
     * Completes when the inner Single succeeds, and its value is discarded.
     */
    fun setTheme(themeId: Int): CompletableFromSingle<*>
}
