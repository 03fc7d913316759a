/*
 * Sits between a presenter and the contact-edit screens. Each interface call is wrapped in a
 * ViewCommand, handed to the inherited command queue, and passed to every view attached at that
 * moment. The strategy of each command decides what stays queued when no view is attached and what
 * is replayed when a view attaches later, so a recreated screen gets back the state the queue
 * holds. Every public method follows the same order: build the command, call beforeApply, call the
 * method on each attached view, then call afterApply only if at least one view received it. The
 * inner command classes hold the call's arguments and repeat the call in apply.
 */
package net.evvotec.sip.ui.mvp.views.contactedit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact

/**
 * Forwards view commands to the attached views and keeps them in the view state
 * according to each command's strategy.
 */
class `IPersonalContactEditView$$State` : MvpViewState<IPersonalContactEditView>(), IPersonalContactEditView {

    /**
     * The title is queued by beforeApply even when no view is attached, and reaches a view later
     * when the queue is replayed on attach; every method below behaves the same way.
     */
    override fun setTitle(title: Int) {
        val command = SetTitleCommand(title)
        val viewCommands = mViewCommands
        // beforeApply must run before the loop because it lets the strategy edit the queue. Under
        // AddToEndSingleStrategy it drops any earlier command tagged "setTitle" and appends this
        // one, so the queue already holds the command when no view is attached.
        viewCommands.beforeApply(command)
        val views = mViews
        // mViews is the inherited set of attached views. When it is null or empty nothing is shown
        // now and afterApply is skipped, so the queue stays as beforeApply left it.
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setTitle(title)
            }
            // afterApply lets the strategy react to a delivered command. AddToEndSingleStrategy
            // keeps it, so a view attached later is given setTitle again with the latest value.
            viewCommands.afterApply(command)
        }
    }

    /**
     * Called with true and then false while no view is attached, only the false command is left,
     * because both carry the tag "setSaveBtnEnabled" under AddToEndSingleStrategy.
     */
    override fun setSaveBtnEnabled(isEnabled: Boolean) {
        val command = SetSaveBtnEnabledCommand(isEnabled)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setSaveBtnEnabled(isEnabled)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Unlike most setters, this command uses OneExecutionStateStrategy. Once a view receives it,
     * afterApply removes it, so a view attached later does not get the visibility again. If no
     * view is attached it stays queued and is delivered once on attach.
     */
    override fun setDeleteButtonVisibility(isVisible: Boolean) {
        val command = SetDeleteButtonVisibilityCommand(isVisible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setDeleteButtonVisibility(isVisible)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * A null displayName is stored in the command and passed to each view unchanged.
     */
    override fun setDisplayName(displayName: String?) {
        val command = SetDisplayNameCommand(displayName)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setDisplayName(displayName)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setPhoneticFirstName(phoneticFirstName: String?) {
        val command = SetPhoneticFirstNameCommand(phoneticFirstName)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setPhoneticFirstName(phoneticFirstName)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setPhoneticLastName(phoneticLastName: String?) {
        val command = SetPhoneticLastNameCommand(phoneticLastName)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setPhoneticLastName(phoneticLastName)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setCompany(company: String?) {
        val command = SetCompanyCommand(company)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setCompany(company)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setJob(job: String?) {
        val command = SetJobCommand(job)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setJob(job)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Example: setNote("a") and then setNote("b") with no view attached leave one command holding
     * "b", so the view sees only setNote("b") when it attaches.
     */
    override fun setNote(note: String?) {
        val command = SetNoteCommand(note)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setNote(note)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setLocation(location: String?) {
        val command = SetLocationCommand(location)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setLocation(location)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setUrl(url: String?) {
        val command = SetUrlCommand(url)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setUrl(url)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The command keeps the same list object it was given, not a copy, and a replay hands that
     * object to the view.
     */
    override fun setPhones(phones: List<Pair<String, EditedPersonalContact.DataFieldType?>>) {
        val command = SetPhonesCommand(phones)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setPhones(phones)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Each call replaces the whole email list held in the queue. There is no command per item, so
     * a replay always sends the full list.
     */
    override fun setEmails(emails: List<String>) {
        val command = SetEmailsCommand(emails)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setEmails(emails)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so the last visibility value is applied again to any view
     * that attaches later.
     */
    override fun setOtherFieldsVisible(isVisible: Boolean) {
        val command = SetOtherFieldsVisibleCommand(isVisible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setOtherFieldsVisible(isVisible)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Unlike setOtherFieldsVisible, this uses OneExecutionStateStrategy. The phonetic-fields
     * visibility is delivered once and is not sent again to a view that attaches afterwards.
     */
    override fun setPhoneticFieldsVisible(isVisible: Boolean) {
        val command = SetPhoneticFieldsVisibleCommand(isVisible)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setPhoneticFieldsVisible(isVisible)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun closeEditor() {
        // The strategy class is passed in here rather than fixed inside CloseEditorCommand.
        // AddToEndSingleStrategy keeps the close request queued, so a view that attaches after
        // this call is also told to close.
        val command = CloseEditorCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.closeEditor()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun closeContactEditor() {
        // Under OneExecutionStateStrategy this is delivered once to the attached views and then
        // removed. With no view attached it waits in the queue and runs once on the next attach.
        val command = CloseContactEditorCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.closeContactEditor()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun notifyContactCreationFailed() {
        // Under SkipStrategy, beforeApply leaves the queue untouched, so the failure notice
        // reaches only the views attached right now. With no view attached it is lost.
        val command = NotifyContactCreationFailedCommand(SkipStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyContactCreationFailed()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun showSavingProgressDialog() {
        // With no view attached, showSavingProgressDialog followed by hideSavingProgressDialog
        // queues both OneExecutionStateStrategy commands in that order. On attach the view shows
        // the dialog and then hides it, and both commands are removed.
        val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showSavingProgressDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun hideSavingProgressDialog() {
        // Nothing in the queue pairs this with the show command. Each is a separate one-shot
        // command, so the view receives exactly the sequence of calls that was made.
        val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.hideSavingProgressDialog()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Kept under AddToEndSingleStrategy. After the chooser is shown for fieldIndex 2, a view
     * attached later is asked to show it for 2 again, and a later call with another index replaces
     * the queued one.
     */
    override fun showPhoneTypeChooserDialog(fieldIndex: Int) {
        val command = ShowPhoneTypeChooserDialogCommand(fieldIndex)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showPhoneTypeChooserDialog(fieldIndex)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The position is stored as phoneIndex and delivered once under OneExecutionStateStrategy, so
     * restoring a view does not move focus back to this phone field.
     */
    override fun requestPhoneFieldFocus(position: Int) {
        val command = RequestPhoneFieldFocusCommand(position)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.requestPhoneFieldFocus(position)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The same one-shot rule applies to email focus: after delivery the command is removed from
     * the queue.
     */
    override fun requestEmailFieldFocus(position: Int) {
        val command = RequestEmailFieldFocusCommand(position)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.requestEmailFieldFocus(position)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Focus requests are one-shot, so after a view handles this the queue no longer holds it.
     */
    override fun requestOtherFieldFocus() {
        val command = RequestOtherFieldFocusCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.requestOtherFieldFocus()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The personal-contact and conference-bridge confirmations are separate commands with
     * different tags. Both can therefore wait in the queue at once while no view is attached, and
     * each is shown once.
     */
    override fun requestPersonalContactDeletionConfirmation() {
        val command = RequestPersonalContactDeletionConfirmationCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.requestPersonalContactDeletionConfirmation()
            }
            viewCommands.afterApply(command)
        }
    }

    override fun requestConferenceBridgeDeletionConfirmation() {
        val command = RequestConferenceBridgeDeletionConfirmationCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = mViewCommands
        viewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.requestConferenceBridgeDeletionConfirmation()
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Each command stores the argument in a property and repeats the call in apply, which the
     * queue runs when it replays commands to a view.
     */
    inner class SetTitleCommand(
            val title: Int
    ) : ViewCommand<IPersonalContactEditView>("setTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setTitle(title)
        }

    }

    /**
     * The property name saveBtnEnabled differs from the interface parameter isEnabled. apply
     * passes the value by position, so only its type matters.
     */
    inner class SetSaveBtnEnabledCommand(
            val saveBtnEnabled: Boolean
    ) : ViewCommand<IPersonalContactEditView>("setSaveBtnEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setSaveBtnEnabled(saveBtnEnabled)
        }

    }

    inner class SetDisplayNameCommand(
            val displayName: String?
    ) : ViewCommand<IPersonalContactEditView>("setDisplayName", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setDisplayName(displayName)
        }

    }

    inner class SetPhoneticLastNameCommand(
            val phoneticLastName: String?
    ) : ViewCommand<IPersonalContactEditView>("setPhoneticLastName", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setPhoneticLastName(phoneticLastName)
        }

    }

    inner class SetPhoneticFirstNameCommand(
            val phoneticFirstName: String?
    ) : ViewCommand<IPersonalContactEditView>("setPhoneticFirstName", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setPhoneticFirstName(phoneticFirstName)
        }

    }

    inner class SetCompanyCommand(
            val company: String?
    ) : ViewCommand<IPersonalContactEditView>("setCompany", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setCompany(company)
        }

    }

    inner class SetJobCommand(
            val job: String?
    ) : ViewCommand<IPersonalContactEditView>("setJob", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setJob(job)
        }

    }

    inner class SetNoteCommand(
            val note: String?
    ) : ViewCommand<IPersonalContactEditView>("setNote", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setNote(note)
        }

    }

    inner class SetLocationCommand(
            val location: String?
    ) : ViewCommand<IPersonalContactEditView>("setLocation", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setLocation(location)
        }

    }

    inner class SetUrlCommand(
            val url: String?
    ) : ViewCommand<IPersonalContactEditView>("setUrl", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setUrl(url)
        }

    }

    /**
     * The tag "setPhones" is what AddToEndSingleStrategy matches on. It must stay distinct from
     * the other tags for only the newest phone list to be kept.
     */
    inner class SetPhonesCommand(
            val phones: List<Pair<String, EditedPersonalContact.DataFieldType?>>
    ) : ViewCommand<IPersonalContactEditView>("setPhones", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setPhones(phones)
        }

    }

    inner class SetEmailsCommand(
            val emails: List<String>
    ) : ViewCommand<IPersonalContactEditView>("setEmails", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setEmails(emails)
        }

    }

    inner class SetOtherFieldsVisibleCommand(
            val otherFieldsVisible: Boolean
    ) : ViewCommand<IPersonalContactEditView>("setOtherFieldsVisible", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setOtherFieldsVisible(otherFieldsVisible)
        }

    }

    /**
     * Commands without arguments take their strategy from the caller. The tag string still
     * identifies the command for strategies that match by tag.
     */
    inner class CloseEditorCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("closeEditor", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.closeEditor()
        }

    }

    /**
     * The strategy comes from notifyContactCreationFailed, which passes SkipStrategy, so this
     * command is never kept in the queue.
     */
    inner class NotifyContactCreationFailedCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("notifyContactCreationFailed", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.notifyContactCreationFailed()
        }

    }

    inner class ShowSavingProgressDialogCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("showSavingProgressDialog", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.showSavingProgressDialog()
        }

    }

    inner class HideSavingProgressDialogCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("hideSavingProgressDialog", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.hideSavingProgressDialog()
        }

    }

    /**
     * The strategy is fixed to AddToEndSingleStrategy inside this class, so
     * showPhoneTypeChooserDialog passes only the index.
     */
    inner class ShowPhoneTypeChooserDialogCommand(
            val fieldIndex: Int
    ) : ViewCommand<IPersonalContactEditView>("showPhoneTypeChooserDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.showPhoneTypeChooserDialog(fieldIndex)
        }

    }

    /**
     * phoneIndex holds the position given to requestPhoneFieldFocus.
     */
    inner class RequestPhoneFieldFocusCommand(
            val phoneIndex: Int
    ) : ViewCommand<IPersonalContactEditView>("requestPhoneFieldFocus", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.requestPhoneFieldFocus(phoneIndex)
        }

    }

    inner class RequestEmailFieldFocusCommand(
            val emailIndex: Int
    ) : ViewCommand<IPersonalContactEditView>("requestEmailFieldFocus", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.requestEmailFieldFocus(emailIndex)
        }

    }

    inner class RequestOtherFieldFocusCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("requestOtherFieldFocus", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.requestOtherFieldFocus()
        }

    }

    /**
     * The strategy is fixed here to OneExecutionStateStrategy, not to the AddToEndSingleStrategy
     * used by the other visibility setters.
     */
    inner class SetPhoneticFieldsVisibleCommand(
            val phoneticFieldsVisible: Boolean
    ) : ViewCommand<IPersonalContactEditView>("setPhoneticFieldsVisible", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setPhoneticFieldsVisible(phoneticFieldsVisible)
        }

    }

    inner class RequestPersonalContactDeletionConfirmationCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("requestPersonalContactDeletionConfirmation", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.requestPersonalContactDeletionConfirmation()
        }

    }

    inner class RequestConferenceBridgeDeletionConfirmationCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("requestConferenceBridgeDeletionConfirmation", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.requestConferenceBridgeDeletionConfirmation()
        }

    }

    /**
     * The strategy is fixed inside the class, so setDeleteButtonVisibility passes only the value,
     * and the queue drops the command once it is delivered.
     */
    inner class SetDeleteButtonVisibilityCommand(
            val deleteButtonVisible: Boolean
    ) : ViewCommand<IPersonalContactEditView>("setDeleteButtonVisibility", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.setDeleteButtonVisibility(deleteButtonVisible)
        }

    }

    /**
     * closeContactEditor passes OneExecutionStateStrategy here, while closeEditor gives its
     * command AddToEndSingleStrategy.
     */
    inner class CloseContactEditorCommand(
            strategyType: Class<out StateStrategy>
    ) : ViewCommand<IPersonalContactEditView>("closeContactEditor", strategyType) {

        override fun apply(mvpView: IPersonalContactEditView) {
            mvpView.closeContactEditor()
        }

    }

}
