/*
 * Reports app visibility to the domain layer. The constructor builds a lifecycle listener and a
 * component callback that share one UI-level logger, and init registers both with the application,
 * so the listener only sees activities once init has run. Every visibility query reads the
 * listener's state. isAppActive instead reads a separate flag that only changes through
 * onForeground and onBackground.
 */
package net.evvotec.sip.data.repository.app

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Singleton
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.model.application.AppVisibility
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.utils.application.AppComponentCallback
import net.evvotec.sip.utils.application.ForegroundActivityCountListener
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

@Singleton
internal class AppStateRepository : IAppStateRepository {
    private val foregroundActivityCountListener: ForegroundActivityCountListener
    private val appComponentCallback: AppComponentCallback

    init {
        val logger = LoggerFactory.getLogger(
            AppSoftwareLevel.UI.View,
            AppFeature.Common
        )
        foregroundActivityCountListener = ForegroundActivityCountListener(logger)
        appComponentCallback = AppComponentCallback(logger)
    }

    /**
     * Separate from the lifecycle listener; it stays false until onForeground is called.
     */
    private var foreground = false

    override fun init(app: CallScapeApp) {
        app.registerActivityLifecycleCallbacks(foregroundActivityCountListener)
        app.registerComponentCallbacks(appComponentCallback)
    }

    override fun getVisibilitySubject(): PublishSubject<AppVisibility> = foregroundActivityCountListener.visibilitySubject

    override fun onForeground() {
        foreground = true
    }

    override fun onBackground() {
        foreground = false
    }

    override fun isAppActive(): Boolean = foreground

    /**
     * Skips consecutive equal values, unlike the raw subject returned by getVisibilitySubject.
     */
    override fun observeVisibility(): Observable<AppVisibility> =
        foregroundActivityCountListener.visibilitySubject.distinctUntilChanged()

    override fun isInForeground(): Boolean = foregroundActivityCountListener.callActivityVisible

    override fun getVisibility(): AppVisibility = foregroundActivityCountListener.visibility

    /**
     * True only when the listener counts exactly one activity, so zero or two or more activities
     * give false.
     */
    override fun isVisible(): Boolean = foregroundActivityCountListener.activityCount == 1
}
