/*
 * Declares the contact-card screen's view contract for a Moxy presenter. The presenter calls these
 * methods, and Moxy's view state decides for each method whether the call is kept and replayed to
 * a newly attached view. Methods without their own annotation take the interface-level
 * AddToEndSingleStrategy, so the latest name, avatar, items, actions and hunt-group status are
 * restored after the view is recreated. OneExecutionStateStrategy serves choosers and dialogs that
 * should open once, and SkipStrategy serves toasts and transient errors.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface IContactCardView : MvpView {
    fun setContactItems(items: List<ContactDataAdapter.Item>)
    fun setContactName(name: String)
    fun setContactAvatar(avatar: String)
    fun setContactType(type: String)
    fun setContactActions(
        isFavoriteActionAvailable: Boolean,
        isEditActionAvailable: Boolean,
        isCreateActionAvailable: Boolean
    )
    fun setFavoriteValue(isFavorite: Boolean)
    fun updateViewMode(viewMode: Boolean)
    fun setContactUnknownName()
    fun showPresenceStatus(status: UiContactStatus)
    fun hidePresenceStatus()
    fun setContactConferenceAvatar()
    fun setContactDefaultAvatar()

    /**
     * The call is queued until a view attaches, then run once and removed, so the chooser does not
     * reopen after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAvatarSourceChooser()

    /**
     * Skipped calls are never stored: they reach only a view attached at that moment and are lost
     * otherwise.
     */
    @StateStrategyType(SkipStrategy::class)
    fun notifyAvatarUploadingPermissionError()

    @StateStrategyType(SkipStrategy::class)
    fun notifyAvatarUnsupportedFormat()

    @StateStrategyType(SkipStrategy::class)
    fun notifyAvatarUploadingConnectionError()

    @StateStrategyType(SkipStrategy::class)
    fun notifyAvatarUploadingConnectionErrorWithRetry()

    @StateStrategyType(SkipStrategy::class)
    fun notifyAvatarUploaded()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun cropAvatar(action: String)

    /**
     * Each overload gets its own command, so this numeric update is not replayed, while the
     * Boolean overload below keeps its last value for a recreated view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showProgress(progress: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(progress: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun hideProgress()

    /**
     * retryAction may be null, and because the call is skipped, the lambda is delivered only to a
     * view attached at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showErrorWithRetryAction(errorMessageRes: Int, retryAction: (() -> Unit)?)

    /**
     * This call stays in the view state, so the confirmation is shown again to a recreated view
     * until a later call of the same method replaces it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun confirmBlockingNumber(number: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun confirmSendingSpamReport(record: CallLogRecord)

    @StateStrategyType(SkipStrategy::class)
    fun notifySpamCallReported()

    @StateStrategyType(SkipStrategy::class)
    fun notifyContactItemCopied(item: StringLongClickableItem)

    @StateStrategyType(SkipStrategy::class)
    fun notifyAppNotFoundForAction()

    enum class ViewMode {
        MY_PROFILE,
        CONTACT_CARD
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSmsNumberChooser(numbers: List<ChoosablePhoneNumber>)

    /**
     * The loading and error calls are skipped, while showHuntGroupStatus uses the interface
     * default, so only a delivered status is restored after recreation.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showHuntGroupStatusLoading(isVisible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showHuntGroupStatusError()
    fun showHuntGroupStatus(status: AdvancedGroupStatus)

    @StateStrategyType(SkipStrategy::class)
    fun notifyCannotOpenContactCard()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMessageButton(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCallButton(visible: Boolean, isOneOnOne: Boolean, phoneNumber: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSmsButton(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setContactAnonymousName()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHGCallHistoryAvailable(isAvailable: Boolean)

    /**
     * The chooser is started once and then dropped from the view state, so returning to the screen
     * does not launch it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startPhoneChooser(contact: UiContact)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCallsDisabledDialog(phoneNumber: String, needUpdate: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun loadBetaBadgeItems(isBetaRestricted: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showLoadingError()

    @StateStrategyType(SkipStrategy::class)
    fun notifyUnableToOpenChat()

    @StateStrategyType(SkipStrategy::class)
    fun notifyUnableToOpenSmsChat()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUserPresenceNoteDialog()

    @StateStrategyType(SkipStrategy::class)
    fun notifyUnableToMarkNumberAsSpam()

    @StateStrategyType(SkipStrategy::class)
    fun showBlockNumberError(phoneNumber: String)

    @StateStrategyType(SkipStrategy::class)
    fun showUnblockNumberError(phoneNumber: String)
}
