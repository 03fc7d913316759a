/*
 * Presents the FmFm rules list screen and works only once the profile component has injected its
 * dependencies. When a view attaches, it subscribes to the interactor's rules stream and sends
 * each emission to updateView on the main thread. updateView gives the view a copy of the settings
 * and uses the interactor's limits to decide whether contact rules and other rules can still be
 * added. Delete, move, save and back each run one interactor operation and log any failure, and
 * save and back navigate away only after their operation succeeds.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRulesListInteractor
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRulesListScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRulesListView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class FmFmRulesListPresenter(profileComponent: ProfileComponent?) :
    BasePresenter<IFmFmRulesListView>() {

    @Inject
    lateinit var fmfmRulesListInteractor: IFmFmRulesListInteractor

    @Inject
    lateinit var transitions: ProfileFmFmRulesListScreenTransitions

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.FmFm.Settings)
    /**
     * Held apart from the disposeOnDestroy subscriptions so attachView can tell whether the rules
     * stream is still live, and disposed by hand in onDestroy.
     */
    private var settingsObserver: Disposable? = null

    /**
     * Without a component nothing is injected and isActive is left unset, so attachView never
     * reaches the lateinit interactor.
     */
    init {
        if (profileComponent != null) {
            profileComponent.injectFmFmRulesListPresenter(this)
            isActive = true
        }
    }

    override fun attachView(view: IFmFmRulesListView?) {
        super.attachView(view)
        // Subscribes only when there is no live subscription, so re-attaching a view does not add
        // a second rules stream.
        if (isActive && settingsObserver.isDisposedOrNull()) {
            settingsObserver =
                fmfmRulesListInteractor.getRules()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { settings -> updateView(settings) },
                        { throwable -> logger.logThrowable(throwable, null) }
                    )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        settingsObserver.disposeQuietly()
    }

    private fun updateView(settings: FmFmSettings) {
        // The view gets a new settings object with its own copy of the rules list, so changes the
        // view makes to that list do not reach the interactor's list.
        viewState.setFmFmSettings(FmFmSettings(settings.ringSettings, settings.rules.toMutableList(), settings.forwardTimeout))
        var otherRules = 0
        var contactRules = 0
        // Every rule whose type is not CONTACT counts toward the other-rules limit.
        settings.rules.forEach { rule ->
            when (rule.type) {
                FmFmSettings.Rule.Type.CONTACT -> contactRules++
                else -> otherRules++
            }
        }
        val addedRules = otherRules + contactRules
        // Limits: total rules, contact rules, other rules
        val (totalRules, contactRuleLimit, otherRuleLimit) = fmfmRulesListInteractor.getRuleLimits()
        // Example: with limits (5, 3, 4), two contact rules and three other rules give a total of
        // 5, which is not below 5, so neither option is offered even though both per-type limits
        // have room.
        val canAddContactRule = contactRules < contactRuleLimit && addedRules < totalRules
        val canAddOtherRule = otherRules < otherRuleLimit && addedRules < totalRules
        viewState.setAddRulesOptions(canAddContactRule, canAddOtherRule)
    }

    fun onDeleteRuleClicked(rule: FmFmSettings.Rule) {
        // After the delete completes, the rules are fetched again so the counts and add options
        // match the shorter list.
        fmfmRulesListInteractor.deleteRule(rule)
            .andThen(fmfmRulesListInteractor.getRules())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { settings -> updateView(settings) },
                { throwable -> logger.logThrowable(throwable, null) }
            )
            .disposeOnDestroy()
    }

    fun onRuleMoved(fromPosition: Int, toPosition: Int) {
        // The success callback does nothing, so this call does not refresh the view.
        fmfmRulesListInteractor.swapRules(fromPosition, toPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable -> logger.logThrowable(throwable, null) }
            )
            .disposeOnDestroy()
    }

    fun onSaveBtnClicked() {
        // The progress dialog appears on subscribe, and doFinally hides it whether the call
        // succeeds or fails. Navigation happens only on success, and a failure keeps the user on
        // the screen with a notice.
        fmfmRulesListInteractor.deleteAllRules()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.showSavingProgressDialog()
            }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribe(
                { transitions.onBackClicked() },
                { throwable ->
                    logger.logThrowable(throwable, null)
                    viewState.notifyRulesSavingFailed()
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Navigates back only after the reset completes. If the reset fails, the error is logged and
     * the screen stays open.
     */
    fun onBackPressed() {
        fmfmRulesListInteractor.resetRules()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { transitions.onBackClicked() },
                { throwable -> logger.logThrowable(throwable, null) }
            )
            .disposeOnDestroy()
    }
}
