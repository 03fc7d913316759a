/*
 * Keeps the user's theme choice as a key in IThemePrefs and offers a fixed list of themes to
 * choose from. Reads and writes are wrapped in Rx sources, so preferences are touched only on
 * subscription; getCustomTheme is the blocking form of themes. isDarkThemeEnabled reports the
 * night mode in force from AppCompatDelegate and the resource configuration.
 */
package net.evvotec.sip.data.repository.settings.theme

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.preferences.IThemePrefs
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

@StabilityInferred(parameters = 0)
internal class ThemeRepository constructor(
    private val context: Context,
    private val themePrefs: IThemePrefs,
    private val remoteConfig: IRemoteConfig,
) : IThemeRepository {

    private val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Repository, AppFeature.Theme)

    /**
     * Order matters because callers of getDefaultTheme index into this list: 0 is System, 1 is
     * Light, 2 is Night.
     */
    private val themeList: List<Theme> = listOf(Theme.System, Theme.Light, Theme.Night)

    // The theme stored in the preferences, empty when none was chosen
    override val themes: Single<Optional<Theme>>
        get() = Single.fromCallable {
            val key = themePrefs.getThemeName()
            // A stored key that matches no theme's key yields an empty Optional rather than an
            // error.
            Optional.ofNullable(themeList.firstOrNull { it.key == key })
        }

    override fun saveTheme(key: String): Completable {
        return Completable.fromCallable {
            themePrefs.setThemeName(key)
        }
    }

    override fun getCustomTheme(): Optional<Theme> {
        // blockingGet runs the preference read on the calling thread and waits for its result.
        return themes.blockingGet()
    }

    override fun isDarkThemeEnabled(): Boolean {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        val uiNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // An explicit YES or NO default night mode decides the result. Any other value falls back
        // to the configuration: for example, MODE_NIGHT_FOLLOW_SYSTEM with the masked uiMode equal
        // to UI_MODE_NIGHT_YES returns true.
        return when (defaultNightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> uiNightMode == Configuration.UI_MODE_NIGHT_YES
        }
    }

    override fun getDefaultTheme(): Single<List<Theme>> {
        return Single.just(themeList)
    }

    // The main screen calls this at each start (MainInteractor.clearLocalData): the theme the user
    // chose stays stored, for CallScapeApp to apply at the next start.
    override fun clear() = Unit
}
