/*
 * Contract for themes: list the available ones, read the current one as an Optional that is empty
 * when none is set, observe changes, select one by numeric id, and apply the current theme.
 */
package net.evvotec.sip.domain.repository.settings.theme

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import net.evvotec.sip.domain.model.settings.theme.Theme

interface IThemeInteractor {

    fun applyCurrentTheme()
    val availableThemes: Single<List<Theme>>
    val currentTheme: Single<Optional<Theme>>
    /** The stored theme, again after each change. */
    fun observeThemes(): Observable<Optional<Theme>>
    fun setTheme(themeId: Int): Completable
}
