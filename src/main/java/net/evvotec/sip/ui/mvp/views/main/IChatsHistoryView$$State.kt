/*
 * Records each IChatsHistoryView call as a command and forwards it to every attached view, so a
 * view that attaches later can be replayed into the same state. Every override follows one order:
 * build the command, pass it to mViewCommands.beforeApply so its strategy can add, replace or drop
 * queue entries, call the method on each view in mViews, then run afterApply. The inner command
 * classes hold the call's arguments and a strategy, and their apply repeats the call on one view.
 * The strategy sets what a later view sees: every call, the latest of a kind, a reset, one
 * delivery, or nothing.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * MvpViewState supplies mViews, the attached views, and mViewCommands, the replay queue;
 * presenters call this object in place of a real view, so calls made while mViews is empty are
 * still recorded.
 */
class `IChatsHistoryView$$State` : MvpViewState<IChatsHistoryView>(), IChatsHistoryView {

    /**
     * ShowChatsHistoryCommand keeps the list reference and uses AddToEndSingleStrategy, so only
     * the newest call survives: after a first page (isFirstPage true) and then a second (false), a
     * view attaching later replays just the second call.
     */
    override fun showChatsHistory(
        chats: List<ChatsHistoryItem>,
        isFirstPage: Boolean
    ) {
        val command = ShowChatsHistoryCommand(chats, isFirstPage)
        // beforeApply runs before any view is touched, so the queue changes even when no view is
        // attached.
        mViewCommands.beforeApply(command)

        // When mViews is null or empty the call reaches no view and afterApply is skipped; this
        // only changes the outcome for strategies that act in afterApply.
        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showChatsHistory(chats, isFirstPage) }
                // afterApply runs once for the whole set of views, not once per view.
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        val command = SetEmptyViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.setEmptyViewVisibility(visible) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showHistoryLoadingProgress() {
        // This command takes its strategy as an argument rather than fixing it in the class; keep
        // the passed class in step with the AddToEndSingleStrategy annotation on the interface so
        // replay matches.
        val command = ShowHistoryLoadingProgressCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showHistoryLoadingProgress() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideHistoryLoadingProgress() {
        // Show and hide progress are different command classes, each keeping only its latest copy,
        // so call order decides the replayed state: show, hide, show leaves the queue as hide then
        // show, and a new view ends with progress visible.
        val command = HideHistoryLoadingProgressCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.hideHistoryLoadingProgress() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showHistoryLoadingError() {
        // SingleStateStrategy clears the whole queue before adding this command, so a view
        // attaching after an error replays only the error, not the list, empty view or progress
        // commands queued earlier.
        val command = ShowHistoryLoadingErrorCommand(SingleStateStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showHistoryLoadingError() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showHistoryLoadingWarning() {
        // SkipStrategy stores nothing, so the warning reaches only views attached right now; with
        // none attached it is lost.
        val command = ShowHistoryLoadingWarningCommand(SkipStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showHistoryLoadingWarning() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideHistoryLoadingError() {
        // A hide queued after the error replays after it, so a new view shows and then hides the
        // error.
        val command = HideHistoryLoadingErrorCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.hideHistoryLoadingError() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showHistorySkeletonLoading() {
        // Kept as the latest single copy; it does not remove the progress or error commands, which
        // are other classes.
        val command = ShowHistorySkeletonLoadingCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showHistorySkeletonLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updatePresence(contactId: String, presenceStatus: UiPresenceStatus) {
        // AddToEndStrategy appends every call, so the queue grows by one entry per update and
        // replay runs them all in order: three updates for one contact replay three times, ending
        // on the last status.
        val command = UpdatePresenceCommand(contactId, presenceStatus)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updatePresence(contactId, presenceStatus) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updateItemUnreadCount(chatId: String, unreadCount: Int) {
        // The interface method has no strategy annotation, yet this command is built with
        // AddToEndStrategy, so unread counts accumulate in the queue like presence updates.
        val command = UpdateItemUnreadCountCommand(chatId, unreadCount)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updateItemUnreadCount(chatId, unreadCount) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updateMentions(chatId: String, hasMentions: Boolean) {
        // Mentions likewise append one queued entry per call.
        val command = UpdateMentionsCommand(chatId, hasMentions)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updateMentions(chatId, hasMentions) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun clearChatInteractions() {
        val command = ClearChatInteractionsCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.clearChatInteractions() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun clearChatInteractions(chatId: String) {
        // This overload uses its own command class tagged clearChatInteractions1, so it is kept
        // apart from the no-argument clearChatInteractions in the queue.
        val command = ClearChatInteractions1Command(chatId)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.clearChatInteractions(chatId) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updateChatInteractions(
        chatId: String,
        interactions: Collection<UiChatContact>
    ) {
        // The command holds this collection by reference; a replay passes the same object, with
        // whatever it contains at that time.
        val command = UpdateChatInteractionsCommand(chatId, interactions)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updateChatInteractions(chatId, interactions) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updateEmptyView(isCanTryCreateNewChat: Boolean) {
        val command = UpdateEmptyViewCommand(isCanTryCreateNewChat)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updateEmptyView(isCanTryCreateNewChat) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openChat(chatId: String) {
        // OneExecutionStateStrategy queues the command in beforeApply and removes it in
        // afterApply; if no view is attached, afterApply is not reached, so the chat opens once on
        // the next view to attach.
        val command = OpenChatCommand(chatId)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.openChat(chatId) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun startActionMode() {
        val command = StartActionModeCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.startActionMode() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun cancelActionMode() {
        // Start and cancel are separate classes with one queued copy each; the one called last
        // sits later in the queue, so it decides whether a new view ends in action mode.
        val command = CancelActionModeCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.cancelActionMode() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun updateActionModeTitle(count: Int) {
        // Only the newest count is kept: titles for 1, 2 and then 3 selected items leave one
        // queued command with count 3.
        val command = UpdateActionModeTitleCommand(count)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.updateActionModeTitle(count) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setCompanySmsItem(companySmsItem: CompanySmsItemUi?) {
        // Null is queued and replayed like any other value.
        val command = SetCompanySmsItemCommand(companySmsItem)
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.setCompanySmsItem(companySmsItem) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showNextChatPageLoading() {
        val command = ShowNextChatPageLoadingCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showNextChatPageLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideNextChatPageLoading() {
        // Paired with showNextChatPageLoading as two single-copy classes, so the later of the two
        // wins on replay.
        val command = HideNextChatPageLoadingCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.hideNextChatPageLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showNextChatPageErrorLoading() {
        // Skipped by the queue, so a view attaching after a failed page load never sees this
        // error.
        val command = ShowNextChatPageErrorLoadingCommand()
        mViewCommands.beforeApply(command)

        mViews?.let {
            if (it.isNotEmpty()) {
                it.forEach { view -> view.showNextChatPageErrorLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * The tag string names the view method; the strategy is fixed in the class here, while the
     * progress, error, warning and skeleton commands take theirs from the caller.
     */
    inner class ShowChatsHistoryCommand(
        val chats: List<ChatsHistoryItem>,
        val isFirstPage: Boolean
    ) : ViewCommand<IChatsHistoryView?>("showChatsHistory", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            // apply unwraps the view with !!, so a null view throws NullPointerException; the same
            // holds for every command below.
            view!!.showChatsHistory(chats, isFirstPage)
        }
    }

    inner class SetEmptyViewVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<IChatsHistoryView?>("setEmptyViewVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.setEmptyViewVisibility(visible)
        }
    }

    inner class ShowHistoryLoadingProgressCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("showHistoryLoadingProgress", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showHistoryLoadingProgress()
        }
    }

    inner class HideHistoryLoadingProgressCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("hideHistoryLoadingProgress", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.hideHistoryLoadingProgress()
        }
    }

    /**
     * Replays the error; its strategy comes from the caller, which passes SingleStateStrategy.
     */
    inner class ShowHistoryLoadingErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("showHistoryLoadingError", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showHistoryLoadingError()
        }
    }

    inner class ShowHistoryLoadingWarningCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("showHistoryLoadingWarning", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showHistoryLoadingWarning()
        }
    }

    inner class HideHistoryLoadingErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("hideHistoryLoadingError", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.hideHistoryLoadingError()
        }
    }

    inner class ShowHistorySkeletonLoadingCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<IChatsHistoryView?>("showHistorySkeletonLoading", strategy) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showHistorySkeletonLoading()
        }
    }

    /**
     * Holds contactId and presenceStatus for replay; AddToEndStrategy keeps every instance.
     */
    inner class UpdatePresenceCommand(
        val contactId: String,
        val presenceStatus: UiPresenceStatus
    ) : ViewCommand<IChatsHistoryView?>("updatePresence", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updatePresence(contactId, presenceStatus)
        }
    }

    inner class UpdateItemUnreadCountCommand(
        val chatId: String,
        val unreadCount: Int
    ) : ViewCommand<IChatsHistoryView?>("updateItemUnreadCount", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updateItemUnreadCount(chatId, unreadCount)
        }
    }

    inner class UpdateMentionsCommand(
        val chatId: String,
        val hasMentions: Boolean
    ) : ViewCommand<IChatsHistoryView?>("updateMentions", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updateMentions(chatId, hasMentions)
        }
    }

    inner class ClearChatInteractionsCommand :
        ViewCommand<IChatsHistoryView?>("clearChatInteractions", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.clearChatInteractions()
        }
    }

    /**
     * The tag clearChatInteractions1 differs from the method it replays,
     * clearChatInteractions(chatId).
     */
    inner class ClearChatInteractions1Command(
        val chatId: String
    ) : ViewCommand<IChatsHistoryView?>("clearChatInteractions1", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.clearChatInteractions(chatId)
        }
    }

    inner class UpdateChatInteractionsCommand(
        val chatId: String,
        val interactions: Collection<UiChatContact>
    ) : ViewCommand<IChatsHistoryView?>("updateChatInteractions", AddToEndStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updateChatInteractions(chatId, interactions)
        }
    }

    inner class UpdateEmptyViewCommand(
        val isCanTryCreateNewChat: Boolean
    ) : ViewCommand<IChatsHistoryView?>("updateEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updateEmptyView(isCanTryCreateNewChat)
        }
    }

    /**
     * Carries OneExecutionStateStrategy, the only command in this class that is delivered once and
     * then dropped.
     */
    inner class OpenChatCommand(
        val chatId: String
    ) : ViewCommand<IChatsHistoryView?>("openChat", OneExecutionStateStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.openChat(chatId)
        }
    }

    inner class StartActionModeCommand :
        ViewCommand<IChatsHistoryView?>("startActionMode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.startActionMode()
        }
    }

    inner class CancelActionModeCommand :
        ViewCommand<IChatsHistoryView?>("cancelActionMode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.cancelActionMode()
        }
    }

    inner class UpdateActionModeTitleCommand(
        val count: Int
    ) : ViewCommand<IChatsHistoryView?>("updateActionModeTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.updateActionModeTitle(count)
        }
    }

    inner class SetCompanySmsItemCommand(
        val companySmsItem: CompanySmsItemUi?
    ) : ViewCommand<IChatsHistoryView?>("setCompanySmsItem", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.setCompanySmsItem(companySmsItem)
        }
    }

    inner class ShowNextChatPageLoadingCommand :
        ViewCommand<IChatsHistoryView?>("showNextChatPageLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showNextChatPageLoading()
        }
    }

    inner class HideNextChatPageLoadingCommand :
        ViewCommand<IChatsHistoryView?>("hideNextChatPageLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.hideNextChatPageLoading()
        }
    }

    /**
     * Uses SkipStrategy, like the history warning, so this command is never stored.
     */
    inner class ShowNextChatPageErrorLoadingCommand :
        ViewCommand<IChatsHistoryView?>("showNextChatPageErrorLoading", SkipStrategy::class.java) {

        override fun apply(view: IChatsHistoryView?) {
            view!!.showNextChatPageErrorLoading()
        }
    }
}
