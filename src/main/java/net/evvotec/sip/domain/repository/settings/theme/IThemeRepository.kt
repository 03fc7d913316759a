package net.evvotec.sip.domain.repository.settings.theme

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import net.evvotec.sip.domain.model.settings.theme.Theme

interface IThemeRepository {

    /** The stored theme, empty when none was chosen; read on each subscription. */
    val themes: Single<Optional<Theme>>

    /** Every theme the user can pick, in the switcher's order. */
    fun getDefaultTheme(): Single<List<Theme>>
    fun saveTheme(key: String): Completable
    /**
     * A java.util.Optional, not null, signals that there is no custom theme.
     */
    fun getCustomTheme(): Optional<Theme>
    fun isDarkThemeEnabled(): Boolean
    /** Run at each start of the main screen; keeps the stored theme. */
    fun clear()
}
