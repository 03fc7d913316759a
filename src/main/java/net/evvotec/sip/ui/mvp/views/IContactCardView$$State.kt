/*
 * Records each call the presenter makes on IContactCardView as a ViewCommand and passes it on to
 * the views that are attached at that moment. A view that attaches later, for example after
 * recreation, receives the commands still held in the queue. Each override follows the same path:
 * build the command, let mViewCommands apply its strategy in beforeApply, return if no view is
 * attached, and otherwise call the same method on every view and then run afterApply. The strategy
 * named on each inner command class decides what stays queued. AddToEndSingleStrategy keeps only
 * the latest command of that class, OneExecutionStateStrategy keeps a command until it has run
 * once, and SkipStrategy never queues it. Changing a strategy therefore changes what a recreated
 * contact card shows, not what an attached one shows.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

/**
 * Implements IContactCardView itself, so the presenter calls this object rather than a concrete
 * view. The mViews set and the mViewCommands queue come from MvpViewState and are shared by every
 * method below.
 */
class `IContactCardView$$State` : MvpViewState<IContactCardView>(), IContactCardView {
    /**
     * SetContactItemsCommand uses AddToEndSingleStrategy, so a new list replaces any earlier
     * queued one. Example: three calls made while no view is attached leave one command in the
     * queue, holding the third list, and that list is what the next view receives.
     */
    override fun setContactItems(items: List<ContactDataAdapter.Item>) {
        val command = SetContactItemsCommand(items)
        // This must run before the view check because it is the step that stores or drops the
        // command. A call made while no view is attached still reaches the queue, or is lost if
        // the strategy is SkipStrategy.
        mViewCommands.beforeApply(command)
        val views = mViews
        // mViews is null before any view has attached and empty after all views have detached.
        // Returning here also skips afterApply, so the strategy never treats the command as
        // executed and it keeps waiting in the queue.
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactItems(items)
        }
        // Runs only after every attached view has received the call. For OneExecutionStateStrategy
        // commands, this is the step that takes the command back out of the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * SetContactNameCommand, SetContactUnknownNameCommand and SetContactAnonymousNameCommand are
     * separate classes, so each keeps its own latest entry and they replay in queue order.
     * Example: name, then unknown, then name again leaves unknown followed by name in the queue,
     * so a reattached view ends up showing the name.
     */
    override fun setContactName(name: String) {
        val command = SetContactNameCommand(name)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactName(name)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Works with setContactConferenceAvatar and setContactDefaultAvatar in the same way. Each
     * keeps one entry, and a repeated call moves that entry to the end of the queue. The avatar
     * call made most recently is therefore replayed last and decides what a recreated view shows.
     */
    override fun setContactAvatar(avatar: String) {
        val command = SetContactAvatarCommand(avatar)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactAvatar(avatar)
        }
        mViewCommands.afterApply(command)
    }

    override fun setContactType(type: String) {
        val command = SetContactTypeCommand(type)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactType(type)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All three flags travel in one command, so a replay restores them together. A later call
     * replaces the whole set, not single flags; for example, (true, false, false) followed by
     * (false, true, true) replays only the second.
     */
    override fun setContactActions(isFavoriteActionAvailable: Boolean, isEditActionAvailable: Boolean, isCreateActionAvailable: Boolean) {
        val command = SetContactActionsCommand(isFavoriteActionAvailable, isEditActionAvailable, isCreateActionAvailable)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactActions(isFavoriteActionAvailable, isEditActionAvailable, isCreateActionAvailable)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the last isFavorite value is kept for replay. Toggling true and then false while no
     * view is attached restores false.
     */
    override fun setFavoriteValue(isFavorite: Boolean) {
        val command = SetFavoriteValueCommand(isFavorite)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setFavoriteValue(isFavorite)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the last viewMode value is kept, so a recreated view returns to the mode set by the
     * most recent call.
     */
    override fun updateViewMode(viewMode: Boolean) {
        val command = UpdateViewModeCommand(viewMode)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.updateViewMode(viewMode)
        }
        mViewCommands.afterApply(command)
    }

    override fun setContactUnknownName() {
        val command = SetContactUnknownNameCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactUnknownName()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The last status passed here is what a reattached view receives, for as long as this command
     * is still in the queue.
     */
    override fun showPresenceStatus(status: UiContactStatus) {
        val command = ShowPresenceStatusCommand(status)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showPresenceStatus(status)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses a command class separate from showPresenceStatus, so a hide does not remove a queued
     * show. Both replay in the order of their latest calls, and whichever was called last decides
     * the final presence display.
     */
    override fun hidePresenceStatus() {
        val command = HidePresenceStatusCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.hidePresenceStatus()
        }
        mViewCommands.afterApply(command)
    }

    override fun setContactConferenceAvatar() {
        val command = SetContactConferenceAvatarCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactConferenceAvatar()
        }
        mViewCommands.afterApply(command)
    }

    override fun setContactDefaultAvatar() {
        val command = SetContactDefaultAvatarCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactDefaultAvatar()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy. A chooser requested while no view is attached waits in the
     * queue and appears on the next attach. Once it has been shown it is dropped, so a later
     * recreation does not reopen it.
     */
    override fun showAvatarSourceChooser() {
        val command = ShowAvatarSourceChooserCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showAvatarSourceChooser()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The avatar notifications from here through notifyAvatarUploaded use SkipStrategy. They reach
     * only the views attached at the time of the call and are lost otherwise.
     */
    override fun notifyAvatarUploadingPermissionError() {
        val command = NotifyAvatarUploadingPermissionErrorCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAvatarUploadingPermissionError()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyAvatarUnsupportedFormat() {
        val command = NotifyAvatarUnsupportedFormatCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAvatarUnsupportedFormat()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyAvatarUploadingConnectionError() {
        val command = NotifyAvatarUploadingConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAvatarUploadingConnectionError()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyAvatarUploadingConnectionErrorWithRetry() {
        val command = NotifyAvatarUploadingConnectionErrorWithRetryCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAvatarUploadingConnectionErrorWithRetry()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This is skipped like the avatar errors above. A view that attaches after a successful upload
     * gets no confirmation, only whichever avatar-setting command is still queued.
     */
    override fun notifyAvatarUploaded() {
        val command = NotifyAvatarUploadedCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAvatarUploaded()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The action stays in the queue until a view consumes it. After that, recreation does not start
     * cropping again.
     */
    override fun cropAvatar(action: String) {
        // The action string goes unchanged to every attached view. If two views are attached, both
        // receive it before afterApply removes the command.
        val command = CropAvatarCommand(action)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.cropAvatar(action)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload uses SkipStrategy, so a progress value reported while no view is attached
     * is never replayed. A view only learns the progress from the next call made while it is
     * attached.
     */
    override fun showProgress(progress: Int) {
        val command = ShowProgressCommand(progress)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showProgress(progress)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both overloads share one method name, so the Boolean one gets its own command class and the
     * tag showProgress1. Unlike the Int overload, it uses AddToEndSingleStrategy, so its last
     * value is replayed to a recreated view.
     */
    override fun showProgress(progress: Boolean) {
        val command = ShowProgress1Command(progress)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showProgress(progress)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy and a separate command class. It neither enters the queue nor removes a
     * queued ShowProgress1Command, so a reattached view replays the last showProgress(Boolean)
     * value regardless of a later hideProgress.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * retryAction may be null and is passed to the views unchanged. Because the command uses
     * SkipStrategy, neither the message id nor the lambda is kept in the queue, and a view
     * attaching later sees no error.
     */
    override fun showErrorWithRetryAction(errorMessageRes: Int, retryAction: (() -> Unit)?) {
        val command = ShowErrorWithRetryActionCommand(errorMessageRes, retryAction)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showErrorWithRetryAction(errorMessageRes, retryAction)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndSingleStrategy, so the confirmation stays in the queue after it has been shown.
     * Every view that attaches later replays it until another confirmBlockingNumber call replaces
     * it with the newer number.
     */
    override fun confirmBlockingNumber(number: String) {
        val command = ConfirmBlockingNumberCommand(number)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.confirmBlockingNumber(number)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued the same way as confirmBlockingNumber. The latest CallLogRecord stays in the queue
     * and is replayed on each attach until a newer call replaces it.
     */
    override fun confirmSendingSpamReport(record: CallLogRecord) {
        val command = ConfirmSendingSpamReportCommand(record)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.confirmSendingSpamReport(record)
        }
        mViewCommands.afterApply(command)
    }

    override fun notifySpamCallReported() {
        val command = NotifySpamCallReportedCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifySpamCallReported()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The copied item is delivered only to the views attached now, because SkipStrategy keeps
     * nothing for replay.
     */
    override fun notifyContactItemCopied(item: StringLongClickableItem) {
        val command = NotifyContactItemCopiedCommand(item)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyContactItemCopied(item)
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyAppNotFoundForAction() {
        val command = NotifyAppNotFoundForActionCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyAppNotFoundForAction()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyCannotOpenContactCard() {
        val command = NotifyCannotOpenContactCardCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyCannotOpenContactCard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy. The number list waits for a view if none is attached and is
     * shown once. An empty list is still delivered, since no check is made here.
     */
    override fun showSmsNumberChooser(numbers: List<ChoosablePhoneNumber>) {
        val command = ShowSmsNumberChooserCommand(numbers)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showSmsNumberChooser(numbers)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Loading visibility uses SkipStrategy, while showHuntGroupStatus is queued with
     * AddToEndSingleStrategy. After recreation, the view gets the last status but no loading or
     * error state.
     */
    override fun showHuntGroupStatusLoading(isVisible: Boolean) {
        val command = ShowHuntGroupStatusLoadingCommand(isVisible)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showHuntGroupStatusLoading(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showHuntGroupStatusError() {
        val command = ShowHuntGroupStatusErrorCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showHuntGroupStatusError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The last AdvancedGroupStatus passed here replaces any earlier queued one and is what a
     * recreated card shows.
     */
    override fun showHuntGroupStatus(status: AdvancedGroupStatus) {
        val command = ShowHuntGroupStatusCommand(status)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showHuntGroupStatus(status)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command class pairs a tag with a strategy class. apply repeats the same view call as
     * the matching override and is what replays the command to a view that attaches while the
     * command is still queued.
     */
    inner class SetContactItemsCommand(val items: List<ContactDataAdapter.Item>) : ViewCommand<IContactCardView>("setContactItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactItems(items)
        }
    }

    inner class SetContactNameCommand(val name: String) : ViewCommand<IContactCardView>("setContactName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactName(name)
        }
    }

    inner class SetContactAvatarCommand(val avatar: String) : ViewCommand<IContactCardView>("setContactAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactAvatar(avatar)
        }
    }

    inner class SetContactTypeCommand(val type: String) : ViewCommand<IContactCardView>("setContactType", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactType(type)
        }
    }

    inner class SetContactActionsCommand(val isFavoriteActionAvailable: Boolean, val isEditActionAvailable: Boolean, val isCreateActionAvailable: Boolean) : ViewCommand<IContactCardView>("setContactActions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactActions(isFavoriteActionAvailable, isEditActionAvailable, isCreateActionAvailable)
        }
    }

    inner class SetFavoriteValueCommand(val isFavorite: Boolean) : ViewCommand<IContactCardView>("setFavoriteValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setFavoriteValue(isFavorite)
        }
    }

    inner class UpdateViewModeCommand(val viewMode: Boolean) : ViewCommand<IContactCardView>("updateViewMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.updateViewMode(viewMode)
        }
    }

    /**
     * Takes no arguments, so a replay simply repeats the call. Its queue entry is separate from
     * the entries of the other name commands.
     */
    inner class SetContactUnknownNameCommand : ViewCommand<IContactCardView>("setContactUnknownName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactUnknownName()
        }
    }

    inner class ShowPresenceStatusCommand(val status: UiContactStatus) : ViewCommand<IContactCardView>("showPresenceStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showPresenceStatus(status)
        }
    }

    inner class HidePresenceStatusCommand : ViewCommand<IContactCardView>("hidePresenceStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.hidePresenceStatus()
        }
    }

    inner class SetContactConferenceAvatarCommand : ViewCommand<IContactCardView>("setContactConferenceAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactConferenceAvatar()
        }
    }

    inner class SetContactDefaultAvatarCommand : ViewCommand<IContactCardView>("setContactDefaultAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactDefaultAvatar()
        }
    }

    /**
     * Along with CropAvatarCommand, this is one of two avatar commands that use
     * OneExecutionStateStrategy; the other avatar commands are either replaced in place or
     * skipped.
     */
    inner class ShowAvatarSourceChooserCommand : ViewCommand<IContactCardView>("showAvatarSourceChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showAvatarSourceChooser()
        }
    }

    inner class NotifyAvatarUploadingPermissionErrorCommand : ViewCommand<IContactCardView>("notifyAvatarUploadingPermissionError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAvatarUploadingPermissionError()
        }
    }

    inner class NotifyAvatarUnsupportedFormatCommand : ViewCommand<IContactCardView>("notifyAvatarUnsupportedFormat", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAvatarUnsupportedFormat()
        }
    }

    inner class NotifyAvatarUploadingConnectionErrorCommand : ViewCommand<IContactCardView>("notifyAvatarUploadingConnectionError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAvatarUploadingConnectionError()
        }
    }

    inner class NotifyAvatarUploadingConnectionErrorWithRetryCommand : ViewCommand<IContactCardView>("notifyAvatarUploadingConnectionErrorWithRetry", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAvatarUploadingConnectionErrorWithRetry()
        }
    }

    inner class NotifyAvatarUploadedCommand : ViewCommand<IContactCardView>("notifyAvatarUploaded", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAvatarUploaded()
        }
    }

    /**
     * This and ShowAvatarSourceChooserCommand are kept until one view has received them, so the
     * crop flow survives a view that is briefly detached.
     */
    inner class CropAvatarCommand(val action: String) : ViewCommand<IContactCardView>("cropAvatar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.cropAvatar(action)
        }
    }

    inner class ShowProgressCommand(val progress: Int) : ViewCommand<IContactCardView>("showProgress", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showProgress(progress)
        }
    }

    /**
     * The tag showProgress1 keeps this command apart from ShowProgressCommand, whose tag is
     * showProgress.
     */
    inner class ShowProgress1Command(val progress: Boolean) : ViewCommand<IContactCardView>("showProgress1", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showProgress(progress)
        }
    }

    inner class HideProgressCommand : ViewCommand<IContactCardView>("hideProgress", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorWithRetryActionCommand(val errorMessageRes: Int, val retryAction: (() -> Unit)?) : ViewCommand<IContactCardView>("showErrorWithRetryAction", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showErrorWithRetryAction(errorMessageRes, retryAction)
        }
    }

    /**
     * Uses AddToEndSingleStrategy, unlike the notify commands around it, so the blocking prompt
     * persists across recreation.
     */
    inner class ConfirmBlockingNumberCommand(val number: String) : ViewCommand<IContactCardView>("confirmBlockingNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.confirmBlockingNumber(number)
        }
    }

    inner class ConfirmSendingSpamReportCommand(val record: CallLogRecord) : ViewCommand<IContactCardView>("confirmSendingSpamReport", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.confirmSendingSpamReport(record)
        }
    }

    inner class NotifySpamCallReportedCommand : ViewCommand<IContactCardView>("notifySpamCallReported", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifySpamCallReported()
        }
    }

    inner class NotifyContactItemCopiedCommand(val item: StringLongClickableItem) : ViewCommand<IContactCardView>("notifyContactItemCopied", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyContactItemCopied(item)
        }
    }

    inner class NotifyAppNotFoundForActionCommand : ViewCommand<IContactCardView>("notifyAppNotFoundForAction", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyAppNotFoundForAction()
        }
    }

    inner class NotifyCannotOpenContactCardCommand : ViewCommand<IContactCardView>("notifyCannotOpenContactCard", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyCannotOpenContactCard()
        }
    }

    inner class ShowSmsNumberChooserCommand(val numbers: List<ChoosablePhoneNumber>) : ViewCommand<IContactCardView>("showSmsNumberChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showSmsNumberChooser(numbers)
        }
    }

    inner class ShowHuntGroupStatusLoadingCommand(val isVisible: Boolean) : ViewCommand<IContactCardView>("showHuntGroupStatusLoading", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showHuntGroupStatusLoading(isVisible)
        }
    }

    inner class ShowHuntGroupStatusErrorCommand : ViewCommand<IContactCardView>("showHuntGroupStatusError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showHuntGroupStatusError()
        }
    }

    /**
     * This is the only hunt-group command kept for replay; the loading and error commands above
     * use SkipStrategy.
     */
    inner class ShowHuntGroupStatusCommand(val status: AdvancedGroupStatus) : ViewCommand<IContactCardView>("showHuntGroupStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showHuntGroupStatus(status)
        }
    }

    /**
     * The three button setters from here on each use AddToEndSingleStrategy and keep only their
     * last value for replay.
     */
    override fun setMessageButton(isVisible: Boolean) {
        val command = SetMessageButtonCommand(isVisible)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setMessageButton(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * visible, isOneOnOne and the nullable phoneNumber are stored together. Example: (true, false,
     * null) followed by (true, true, a number) leaves only the second combination in the queue.
     */
    override fun setCallButton(visible: Boolean, isOneOnOne: Boolean, phoneNumber: String?) {
        val command = SetCallButtonCommand(visible, isOneOnOne, phoneNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setCallButton(visible, isOneOnOne, phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSmsButton(isVisible: Boolean) {
        val command = SetSmsButtonCommand(isVisible)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setSmsButton(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued under its own class, so setting a real name afterwards does not remove it. The later
     * call wins only because it is replayed after this one.
     */
    override fun setContactAnonymousName() {
        val command = SetContactAnonymousNameCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setContactAnonymousName()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the last isAvailable value is replayed to a recreated view.
     */
    override fun setHGCallHistoryAvailable(isAvailable: Boolean) {
        val command = SetHGCallHistoryAvailableCommand(isAvailable)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.setHGCallHistoryAvailable(isAvailable)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy. A chooser started while no view is attached opens on the
     * next attach and is not reopened after it has run once.
     */
    override fun startPhoneChooser(contact: UiContact) {
        val command = StartPhoneChooserCommand(contact)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.startPhoneChooser(contact)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in the command. Like startPhoneChooser, the dialog is shown once,
     * either now or on the next attach.
     */
    override fun showCallsDisabledDialog(phoneNumber: String, needUpdate: Boolean) {
        val command = ShowCallsDisabledDialogCommand(phoneNumber, needUpdate)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showCallsDisabledDialog(phoneNumber, needUpdate)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A recreated view reloads its badge items with the last isBetaRestricted value, because the
     * command uses AddToEndSingleStrategy.
     */
    override fun loadBetaBadgeItems(isBetaRestricted: Boolean) {
        val command = LoadBetaBadgeItemsCommand(isBetaRestricted)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.loadBetaBadgeItems(isBetaRestricted)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a loading error raised while no view is attached is never shown later.
     */
    override fun showLoadingError() {
        val command = ShowLoadingErrorCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showLoadingError()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyUnableToOpenChat() {
        val command = NotifyUnableToOpenChatCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyUnableToOpenChat()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyUnableToOpenSmsChat() {
        val command = NotifyUnableToOpenSmsChatCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyUnableToOpenSmsChat()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy. The note dialog opens once, either now or on the next
     * attach.
     */
    override fun showUserPresenceNoteDialog() {
        val command = ShowUserPresenceNoteDialogCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showUserPresenceNoteDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun notifyUnableToMarkNumberAsSpam() {
        val command = NotifyUnableToMarkNumberAsSpamCommand()
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.notifyUnableToMarkNumberAsSpam()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The number goes only to the views attached now. This and showUnblockNumberError use
     * SkipStrategy, so a view that attaches later sees neither error.
     */
    override fun showBlockNumberError(phoneNumber: String) {
        val command = ShowBlockNumberErrorCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showBlockNumberError(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    override fun showUnblockNumberError(phoneNumber: String) {
        val command = ShowUnblockNumberErrorCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views == null || views.isEmpty()) {
            return
        }
        for (view in views) {
            view.showUnblockNumberError(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetMessageButtonCommand(val isVisible: Boolean) : ViewCommand<IContactCardView>("setMessageButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setMessageButton(isVisible)
        }
    }

    inner class SetCallButtonCommand(val visible: Boolean, val isOneOnOne: Boolean, val phoneNumber: String?) : ViewCommand<IContactCardView>("setCallButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setCallButton(visible, isOneOnOne, phoneNumber)
        }
    }

    inner class SetSmsButtonCommand(val isVisible: Boolean) : ViewCommand<IContactCardView>("setSmsButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setSmsButton(isVisible)
        }
    }

    inner class SetContactAnonymousNameCommand : ViewCommand<IContactCardView>("setContactAnonymousName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setContactAnonymousName()
        }
    }

    inner class SetHGCallHistoryAvailableCommand(val isAvailable: Boolean) : ViewCommand<IContactCardView>("setHGCallHistoryAvailable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.setHGCallHistoryAvailable(isAvailable)
        }
    }

    /**
     * Carries the whole UiContact, so the chooser replayed on the next attach gets the same
     * contact the presenter passed in.
     */
    inner class StartPhoneChooserCommand(val contact: UiContact) : ViewCommand<IContactCardView>("startPhoneChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.startPhoneChooser(contact)
        }
    }

    inner class ShowCallsDisabledDialogCommand(val phoneNumber: String, val needUpdate: Boolean) : ViewCommand<IContactCardView>("showCallsDisabledDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showCallsDisabledDialog(phoneNumber, needUpdate)
        }
    }

    inner class LoadBetaBadgeItemsCommand(val isBetaRestricted: Boolean) : ViewCommand<IContactCardView>("loadBetaBadgeItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.loadBetaBadgeItems(isBetaRestricted)
        }
    }

    inner class ShowLoadingErrorCommand : ViewCommand<IContactCardView>("showLoadingError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showLoadingError()
        }
    }

    inner class NotifyUnableToOpenChatCommand : ViewCommand<IContactCardView>("notifyUnableToOpenChat", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyUnableToOpenChat()
        }
    }

    inner class NotifyUnableToOpenSmsChatCommand : ViewCommand<IContactCardView>("notifyUnableToOpenSmsChat", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyUnableToOpenSmsChat()
        }
    }

    inner class ShowUserPresenceNoteDialogCommand : ViewCommand<IContactCardView>("showUserPresenceNoteDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showUserPresenceNoteDialog()
        }
    }

    inner class NotifyUnableToMarkNumberAsSpamCommand : ViewCommand<IContactCardView>("notifyUnableToMarkNumberAsSpam", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.notifyUnableToMarkNumberAsSpam()
        }
    }

    /**
     * Shares its field name with ShowUnblockNumberErrorCommand but is a separate class with a
     * separate tag.
     */
    inner class ShowBlockNumberErrorCommand(val phoneNumber: String) : ViewCommand<IContactCardView>("showBlockNumberError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showBlockNumberError(phoneNumber)
        }
    }

    inner class ShowUnblockNumberErrorCommand(val phoneNumber: String) : ViewCommand<IContactCardView>("showUnblockNumberError", SkipStrategy::class.java) {
        override fun apply(view: IContactCardView) {
            view.showUnblockNumberError(phoneNumber)
        }
    }
}
