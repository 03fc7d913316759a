package net.evvotec.sip.domain.repository.settings.theme

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import java.util.Optional

interface IThemeRepository {

    fun getDefaultTheme(): SingleJust<*>
    fun getThemes(): SingleFromCallable<*>
    fun saveTheme(theme: String): CompletableFromCallable
    /**
     * A java.util.Optional, not null, signals that there is no custom theme.
     */
    fun getCustomTheme(): Optional<*>
    fun isDarkThemeEnabled(): Boolean
}
