/*
 * Renders the interactor's silent mode settings as view text and saves them through the
 * interactor. Every attachView re-reads and renders the settings, while onFirstViewAttach sets the
 * title and subscribes once to the administration and hunt group streams on the main thread.
 * updating is true from construction until a view attaches, during each showSettings run, and
 * again after the last view detaches.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.silentmode

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeSettingsInteractor
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeSettings
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions
import net.evvotec.sip.ui.mvp.views.ISilentModeView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
@InjectViewState
class SilentModeSettingsPresenter(component: ProfileComponent?) : BasePresenter<ISilentModeView>() {

    @Inject
    lateinit var silentModeSettingsInteractor: ISilentModeSettingsInteractor

    val interactor: ISilentModeSettingsInteractor get() = silentModeSettingsInteractor

    @Inject
    lateinit var dataMapper: SettingsDataMapper

    @Inject
    lateinit var transitions: SilentModeSettingsTransitions

    // True while the view is being filled or no view is attached
    var updating: Boolean = true

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.SilentMode)

    init {
        logger.logMessage("[SilentModeSettingsPresenter()]")
        component?.let {
            it.injectSilentModeSettingsPresenter(this)
            isActive = true
        }
    }

    /**
     * Settings are re-read on every attach, not only the first; updating is cleared afterwards
     * even when isActive is false and nothing was rendered.
     */
    override fun attachView(view: ISilentModeView) {
        super.attachView(view)
        if (isActive) {
            showSettings(silentModeSettingsInteractor.getSettings())
        }
        updating = false
    }

    override fun detachView(view: ISilentModeView?) {
        super.detachView(view)
        // updating goes back to true only when no attached view remains, so detaching one of
        // several views leaves it false.
        if (attachedViews.isEmpty()) {
            updating = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            viewState.updateActivityTitle(R.string.title_silent_mode)
            // The administration stream's value decides whether the schedule entry is shown;
            // stream errors are only logged.
            addDisposable(
                silentModeSettingsInteractor
                    .observeAdministration()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { isEnabled -> viewState.setSilentModeScheduleShown(isEnabled as Boolean) },
                        { logger.logThrowable(it, null) }
                    )
            )
            addDisposable(
                silentModeSettingsInteractor
                    .observeHuntGroups()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        // The result is not used
                        { },
                        { logger.logThrowable(it, null) }
                    )
            )
        }
    }

    fun showSettings(settings: SilentModeSettings) {
        updating = true
        viewState.setSilentModeEnabled(settings.isEnabled)
        viewState.setScheduleEnabled(settings.schedule != null)
        val schedule = settings.schedule
        val context = dataMapper.context
        // The three-argument format resource is used only when a schedule exists and has at least
        // one silent day; a null schedule and an empty day set both fall back to the other
        // resource.
        val scheduleDescription = if (schedule != null && schedule.silentDays.isNotEmpty()) {
            context.getString(
                2132019002,
                dataMapper.formatTime(schedule.startTime),
                dataMapper.formatTime(schedule.endTime),
                dataMapper.formatDays(schedule.silentDays)
            )
        } else {
            context.getString(2132019004)
        }
        viewState.setScheduleDescription(scheduleDescription)

        val events = settings.silentCategories
        val eventNames = dataMapper.context.resources.getStringArray(2130903045)
        val builder = StringBuilder()
        var hasDisabledEvents = false
        // Example: categories true, false, true with names A, B, C give "A, C" and set
        // hasDisabledEvents; eventNames is indexed by category position, so it needs at least as
        // many entries as there are categories.
        for ((index, isEventEnabled) in events.withIndex()) {
            if (isEventEnabled) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(eventNames[index])
            } else {
                hasDisabledEvents = true
            }
        }
        // If every category is enabled, including an empty category list, the first resource is
        // used; if all are disabled, the builder is empty and the second resource is used; a mix
        // shows the joined names.
        val eventsDescription = when {
            !hasDisabledEvents -> context.getString(2132019000)
            builder.isEmpty() -> context.getString(2132019001)
            else -> builder.toString()
        }
        viewState.setEventsDescription(eventsDescription)
        viewState.setSaveOptionEnabled(!settings.isSaved)
        updating = false
    }

    fun openEventsSelector() {
        // The selector is given clone() of the categories rather than the instance held in the
        // settings.
        viewState.showEventsSelector(silentModeSettingsInteractor.getSettings().silentCategories.clone())
    }

    /**
     * The progress dialog opens on subscribe, and doFinally closes it on success, error or
     * disposal; only success continues through transitions.onSaveClicked, while failure logs the
     * error and tells the view.
     */
    fun saveSettings() {
        addDisposable(
            silentModeSettingsInteractor
                .syncSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showSavingProgressDialog() }
                .doFinally { viewState.hideSavingProgressDialog() }
                .subscribe(
                    { transitions.onSaveClicked() },
                    { throwable ->
                        logger.logThrowable(throwable, null)
                        viewState.notifySettingsSavingFailed()
                    }
                )
        )
    }
}
