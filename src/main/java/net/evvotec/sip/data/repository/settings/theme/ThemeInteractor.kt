/*
 * Applies and changes the app's night mode from the user's chosen theme. The stored choice comes
 * from IThemeRepository: applyCurrentTheme reapplies it, while setTheme saves a new one, applies
 * it and then signals themeSubject so that observeThemes reads the stored theme again.
 * applyAndroidTheme is the only place that touches the platform. On Android 12 and later it sets
 * the per-app night mode through UiModeManager; below that it sets the AppCompatDelegate default
 * night mode.
 */
package net.evvotec.sip.data.repository.settings.theme

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sip.utils.extensions.getUiModeManager
import net.evvotec.sip.utils.theme.getNightModeName
import net.evvotec.sip.utils.theme.getThemeUiModeName
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

@StabilityInferred(parameters = 0)
internal class ThemeInteractor constructor(
    private val context: Context,
    private val repository: IThemeRepository,
) : IThemeInteractor {

    private val logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain, AppFeature.Theme)

    /**
     * Carries only a signal. The default Unit makes each new observeThemes subscriber read the
     * theme at once, and each later Unit, sent after a save, makes it read again.
     */
    private val themeSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    override fun applyCurrentTheme() {
        logger.logObjectDebug("[switchThemeToLastSync, system ui mode ${context.getUiModeManager().nightMode.getNightModeName()}]")

        // Blocks the calling thread while the repository reads its preference. An empty Optional
        // leaves the current night mode untouched.
        val optional: Optional<Theme> = repository.getCustomTheme()

        optional.ifPresent { uiMode: Theme ->
            applyAndroidTheme(context, uiMode)
        }
    }

    override fun observeThemes(): Observable<Optional<Theme>> {
        // flatMapSingle subscribes to repository.themes once per signal, so every emission is a
        // fresh read of the preference.
        return themeSubject.flatMapSingle { repository.themes }
    }

    override fun setTheme(index: Int): Completable {
        logger.logObjectDebug("[switchTheme, new theme index = $index]")

        return repository.getDefaultTheme()
            .flatMap {
                // index counts into getDefaultTheme's list. With ThemeRepository's System, Light,
                // Night, index 2 is Night. An index outside the list throws inside flatMap, so the
                // Completable fails before anything is saved.
                val newTheme = it[index]
                repository.saveTheme(newTheme.key)
                    .andThen(Single.just(newTheme))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { newTheme: Theme ->
                logger.logObjectDebug("[switchTheme, new theme = $newTheme]")
                // Runs on the main thread because of the observeOn above. The theme is applied
                // only after the save completes, and the signal follows, so observers that re-read
                // the preference see the new key.
                applyAndroidTheme(context, newTheme)
                themeSubject.onNext(Unit)
            }
            .ignoreElement()
    }

    override val currentTheme: Single<Optional<Theme>>
        get() = repository.themes

    override val availableThemes: Single<List<Theme>>
        get() = repository.getDefaultTheme()

    /**
     * Theme.System becomes MODE_NIGHT_AUTO on Android 12 and later and MODE_NIGHT_FOLLOW_SYSTEM
     * below that. diContextTheme is read only for the log lines.
     */
    private fun applyAndroidTheme(context: Context, theme: Theme) {
        val diContextTheme = context.theme
        val themeUiMode: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            themeUiMode =  when(theme) {
                Theme.System -> UiModeManager.MODE_NIGHT_AUTO
                Theme.Light -> UiModeManager.MODE_NIGHT_NO
                Theme.Night -> UiModeManager.MODE_NIGHT_YES
            }
            val diContextUiMode = diContextTheme.getThemeUiModeName()
            val appThemeUiModeName = themeUiMode.getNightModeName()
            logger.logObjectDebug("[setAndroidTheme, setApplicationNightMode, di context theme ui mode = $diContextUiMode, new theme = $theme, new theme ui mode = $appThemeUiModeName]")
            context.getUiModeManager().setApplicationNightMode(themeUiMode)
        } else {
            themeUiMode = when(theme) {
                Theme.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                Theme.Light -> AppCompatDelegate.MODE_NIGHT_NO
                Theme.Night -> AppCompatDelegate.MODE_NIGHT_YES
            }
            val diContextUiMode = diContextTheme.getThemeUiModeName()
            val appThemeUiModeName = when(themeUiMode) {
                AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> "MODE_NIGHT_UNSPECIFIED"
                AppCompatDelegate.MODE_NIGHT_NO -> "MODE_NIGHT_NO"
                AppCompatDelegate.MODE_NIGHT_YES -> "MODE_NIGHT_YES"
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "MODE_NIGHT_FOLLOW_SYSTEM"
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> "MODE_NIGHT_AUTO_BATTERY"
                else -> "MODE_UNKNOWN"
            }
            logger.logObjectDebug("[setAndroidTheme, setDefaultNightMode, di context theme ui mode = $diContextUiMode, new theme = $theme, new theme ui mode = $appThemeUiModeName]")
            AppCompatDelegate.setDefaultNightMode(themeUiMode)
        }
    }
}
