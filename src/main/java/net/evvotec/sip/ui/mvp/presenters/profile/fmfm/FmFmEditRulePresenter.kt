/*
 * Drives the screen that edits one FmFmSettings.Rule of the given type, or creates one when ruleId
 * is null. On first attach it sets the title and loads the ring duration, together with the stored
 * rule when one exists. It also loads whether the duration may be edited, plus suggestions that
 * depend on the type. Every loaded duration passes through updateRingDuration, which caches it in
 * ringDuration for onSaveBtnClicked to read. All subscriptions are handed to disposeOnDestroy, so
 * none outlive the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.properties.Delegates
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmEditRuleInteractor
import net.evvotec.sip.domain.model.settings.FmFmRuleContactNotSelectedException
import net.evvotec.sip.domain.model.settings.FmFmRuleInvalidNumberException
import net.evvotec.sip.domain.model.settings.FmFmRuleInvalidNumberLengthException
import net.evvotec.sip.domain.model.settings.FmFmRuleNumberEmptyException
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmEditRuleScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmEditRuleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * A null ruleId selects the new-rule path everywhere: title, duration query, edit-permission query
 * and the updateRule call.
 */
@InjectViewState
class FmFmEditRulePresenter(
    component: ProfileComponent?,
    private val type: FmFmSettings.Rule.Type,
    private val ruleId: Int?
) : BasePresenter<IFmFmEditRuleView>() {

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.FmFm.Settings)

    @Inject
    lateinit var fmfmEditRuleInteractor: IFmFmEditRuleInteractor

    @Inject
    lateinit var transitions: ProfileFmFmEditRuleScreenTransitions
    /**
     * Has no value until updateRingDuration first runs, and reading it earlier throws
     * IllegalStateException, which onSaveBtnClicked catches.
     */
    private var ringDuration by Delegates.notNull<Long>()

    init {
        // Without a component no injection happens and isActive is never set here, so
        // onFirstViewAttach loads nothing.
        if (component != null) {
            component.injectFmFmEditRulePresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            viewState.setTitle(
                when {
                    type == FmFmSettings.Rule.Type.CONTACT -> R.string.settings_fmfm_contact_title
                    ruleId != null -> R.string.settings_fmfm_rules_edit_voicemail
                    else -> R.string.settings_fmfm_rules_new_voicemail
                }
            )
            // A new rule has nothing stored, so the duration query is made with null, and its
            // result becomes the initial value shown and cached.
            if (ruleId == null) {
                disposeOnDestroy(
                    fmfmEditRuleInteractor.getRingDuration(null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                updateRingDuration(it)
                            }
                        ) {
                            logger.logThrowable(it, null)
                        }
                )
            } else {
                // The rule is fetched first and only then its duration, and both are paired so the
                // view and cache are updated together in one main-thread callback. The number is
                // shown formatted when PhoneUtils can format it, else raw, and a rule without a
                // name shows its number as the name.
                disposeOnDestroy(
                    fmfmEditRuleInteractor.getRule(ruleId)
                        .flatMap { rule ->
                            fmfmEditRuleInteractor.getRingDuration(ruleId).map { duration -> rule to duration }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { (rule, duration) ->
                                val number = PhoneUtils.formatNumber(rule.number) ?: rule.number
                                viewState.setRule(
                                    number,
                                    rule.name ?: number
                                )
                                updateRingDuration(duration)
                            }
                        ) { throwable ->
                            logger.logThrowable(throwable, null)
                        }
                )
            }
            // Whether the duration control is enabled is asked with a flag telling the interactor
            // if the rule already exists.
            disposeOnDestroy(
                fmfmEditRuleInteractor.isEditRingDurationAllowed(ruleId != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewState::setRingDurationEnabled) {
                        logger.logThrowable(it, null)
                    }
            )
            // Contact rules suggest the user's own phones, other rules suggest colleagues' extensions
            disposeOnDestroy(
                when (type) {
                    // The set emitted by getRuleTypes is turned into one UserPhoneSuggestion per
                    // entry, keeping its number and type.
                    FmFmSettings.Rule.Type.CONTACT -> fmfmEditRuleInteractor.getRuleTypes()
                        .map { phonesSet ->
                            phonesSet.map { phone ->
                                UserPhoneSuggestion(phone.number, phone.type)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            viewState::setUserPhoneSuggestions,
                            {
                                logger.logThrowable(it, null)
                            }
                        )

                    else -> fmfmEditRuleInteractor.observeContacts()
                        .map {
                            // A contact without an extension number yields null and is dropped, so
                            // only dialable colleagues are suggested.
                            it.mapNotNull {
                                val number = it.extension?.number
                                    ?: return@mapNotNull null
                                ContactSuggestion(
                                    it.displayName,
                                    number,
                                    it.getAvatarUrl()
                                )
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            viewState::setContactSuggestions,
                            {
                                logger.logThrowable(it, null)
                            }
                        )
                }
            )
        }
    }

    /**
     * The chooser is opened with the duration fetched from the interactor for this rule, not with
     * the locally cached ringDuration.
     */
    fun onRingsDurationClicked() {
        disposeOnDestroy(
            fmfmEditRuleInteractor.getRingDuration(ruleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewState::showRingDurationChooserDialog) {
                    logger.logThrowable(it, null)
                }
        )
    }

    fun onSaveBtnClicked(name: String) {
        // If no duration has loaded yet, the save is refused with the generic failure notice
        // rather than building a rule without a duration.
        val duration = try {
            ringDuration
        } catch (e: IllegalStateException) {
            logger.logThrowable(e, null)
            viewState.notifyRuleSavingFailed()
            return
        }
        // The new rule always carries true as its last argument and the current type. The progress
        // dialog opens when the subscription starts, and doFinally closes it after success, error
        // or disposal.
        disposeOnDestroy(
            fmfmEditRuleInteractor.updateRule(
                ruleId,
                FmFmSettings.Rule(name, duration, type, true)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.showSavingProgressDialog()
                }
                .doFinally {
                    viewState.hideSavingProgressDialog()
                }
                .subscribe(
                    {
                        // Navigation happens only after updateRule completes successfully.
                        transitions.onSaveClicked()
                    }
                ) { error ->
                    when (error) {
                        is FmFmRuleNumberEmptyException -> viewState.showRuleError(R.string.fmfm_error_no_number)
                        is FmFmRuleInvalidNumberException -> viewState.showRuleError(R.string.fmfm_error_invalid_number)
                        is FmFmRuleInvalidNumberLengthException -> viewState.showRuleError(R.string.fmfm_error_invalid_number_length)
                        is FmFmRuleContactNotSelectedException -> viewState.showRuleError(R.string.fmfm_error_invalid_contact)
                        else -> {
                            // Only errors other than the four validation exceptions above reach
                            // the log and the generic failure notice; those four show a specific
                            // message instead.
                            logger.logThrowable(error, null)
                            viewState.notifyRuleSavingFailed()
                        }
                    }
                }
        )
    }

    /**
     * Keeps the cache used by save and the displayed value in step, so any new duration should go
     * through here.
     */
    fun updateRingDuration(duration: Long) {
        ringDuration = duration
        viewState.setRingDuration(duration)
    }
}
