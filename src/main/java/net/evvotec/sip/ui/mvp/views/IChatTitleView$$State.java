/*
 * Records each call made to a chat title view as a command object and forwards it to every view
 * currently attached, so that the library's view state can replay the recorded commands onto views
 * that attach later, for example after a screen is recreated. Every interface method follows the
 * same path: build the command, let mViewCommands.beforeApply queue it under its strategy, call
 * the same method directly on each view in mViews, and call afterApply only when at least one view
 * received it. The error and delete-dialog commands use OneExecutionStateStrategy, which drops
 * them once delivered; all other commands use AddToEndSingleStrategy, which keeps only the newest
 * queued command of each kind.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

public class IChatTitleView$$State extends MvpViewState<IChatTitleView> implements IChatTitleView {

    /**
     * Replayed command for updateChatName; it holds the name as a String although the interface
     * method accepts any CharSequence.
     */
    public class UpdateChatNameCommand extends ViewCommand<IChatTitleView> {
        public final String chatName;

        public UpdateChatNameCommand(String chatName) {
            // The tag string names the command for the library, and AddToEndSingleStrategy means a
            // newer name replaces this command in the queue instead of adding a second entry.
            super("updateChatName", AddToEndSingleStrategy.class);
            this.chatName = chatName;
        }

        /**
         * Invoked by the view state when it replays its queue onto a newly attached view; it
         * repeats the original call with the value captured when the command was created.
         */
        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatName(this.chatName);
        }
    }

    /**
     * Carries the resource id set by updateChatTypeMark(), which creates it with
     * AddToEndSingleStrategy.
     */
    public class UpdateChatTypeMarkCommand extends ViewCommand<IChatTitleView> {
        /**
         * Non-final and filled in after construction rather than through the constructor, so the
         * default 0 would be replayed if updateChatTypeMark() did not assign it before queuing.
         */
        public int chatTypeMark;

        /**
         * Unlike the commands that receive their values in the constructor, this one leaves the
         * choice of strategy class to the caller.
         */
        public UpdateChatTypeMarkCommand(Class strategyType) {
            super("updateChatTypeMark", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatTypeMark(this.chatTypeMark);
        }
    }

    /**
     * Kept as a separate class from UpdateChatTypeMarkCommand, so the mark's resource and its
     * visibility are queued independently and both survive until replay.
     */
    public class ShowChatTypeMarkCommand extends ViewCommand<IChatTitleView> {
        public final boolean show;

        public ShowChatTypeMarkCommand(boolean show) {
            super("showChatTypeMark", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showChatTypeMark(this.show);
        }
    }

    /**
     * Command for the String overload of updateChatIcon; the int overload has its own class, so
     * each overload keeps its own latest entry in the queue.
     */
    public class UpdateChatIconCommand extends ViewCommand<IChatTitleView> {
        public final String iconUri;

        public UpdateChatIconCommand(String iconUri) {
            super("updateChatIcon", AddToEndSingleStrategy.class);
            this.iconUri = iconUri;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatIcon(this.iconUri);
        }
    }

    /**
     * Because the strategy removes only commands of the same class, both icon commands can be
     * queued together, and replay follows the order of the latest calls: updateChatIcon("a"), then
     * updateChatIcon(5), then updateChatIcon("b") leaves [UpdateChatIcon1Command(5),
     * UpdateChatIconCommand("b")], so a reattached view ends up showing "b".
     */
    public class UpdateChatIcon1Command extends ViewCommand<IChatTitleView> {
        public final int iconResource;

        public UpdateChatIcon1Command(int iconResource) {
            // The "1" suffix separates this tag from the String overload's "updateChatIcon" tag.
            super("updateChatIcon1", AddToEndSingleStrategy.class);
            this.iconResource = iconResource;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatIcon(this.iconResource);
        }
    }

    /**
     * Command for the one-argument subtitle call; the two-argument overload uses
     * UpdateChatSubtitle1Command, so both can sit in the queue and the one called last is replayed
     * last.
     */
    public class UpdateChatSubtitleCommand extends ViewCommand<IChatTitleView> {
        public final String chatSubtitle;

        public UpdateChatSubtitleCommand(String chatSubtitle) {
            super("updateChatSubtitle", AddToEndSingleStrategy.class);
            this.chatSubtitle = chatSubtitle;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatSubtitle(this.chatSubtitle);
        }
    }

    /**
     * Carries the text and flag set by updateChatSubtitle(CharSequence, boolean), which creates it
     * with AddToEndSingleStrategy.
     */
    public class UpdateChatSubtitle1Command extends ViewCommand<IChatTitleView> {
        /**
         * Kept as a CharSequence rather than narrowed to String, so the replayed call receives the
         * same object the presenter passed.
         */
        public CharSequence chatSubtitle;
        public boolean isInternetConnected;

        public UpdateChatSubtitle1Command(Class strategyType) {
            super("updateChatSubtitle1", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateChatSubtitle(this.chatSubtitle, this.isInternetConnected);
        }
    }

    /**
     * Only the most recent length survives in the queue: calls with 20 and then 50 leave a single
     * command carrying 50 for the next attached view.
     */
    public class AddSearchStringLengthFilterCommand extends ViewCommand<IChatTitleView> {
        public final int searchMaxLength;

        public AddSearchStringLengthFilterCommand(int searchMaxLength) {
            super("addSearchStringLengthFilter", AddToEndSingleStrategy.class);
            this.searchMaxLength = searchMaxLength;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.addSearchStringLengthFilter(this.searchMaxLength);
        }
    }

    /**
     * Carries no data; only its class matters to the strategy, so any number of clear calls
     * collapse into one queued entry.
     */
    public class ClearSearchLayoutCommand extends ViewCommand<IChatTitleView> {
        public ClearSearchLayoutCommand(Class strategyType) {
            super("clearSearchLayout", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.clearSearchLayout();
        }
    }

    /**
     * Queued by closeChat() with AddToEndSingleStrategy rather than a one-shot strategy, so it
     * stays in the queue and a view attached afterwards also receives closeChat during replay.
     */
    public class CloseChatCommand extends ViewCommand<IChatTitleView> {
        public CloseChatCommand(Class strategyType) {
            super("closeChat", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.closeChat();
        }
    }

    /**
     * Parameterless command; hiding stays queued independently of the show...MenuItems commands
     * because each has its own class.
     */
    public class HideChatMenuItemsCommand extends ViewCommand<IChatTitleView> {
        public HideChatMenuItemsCommand(Class strategyType) {
            super("hideChatMenuItems", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.hideChatMenuItems();
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand are different classes, so both stay queued:
     * showProgress(1) then hideProgress() gives [ShowProgress(1), HideProgress] and replay ends
     * hidden, while a later showProgress(2) removes ShowProgress(1) and appends, giving
     * [HideProgress, ShowProgress(2)].
     */
    public class HideProgressCommand extends ViewCommand<IChatTitleView> {
        public HideProgressCommand(Class strategyType) {
            super("hideProgress", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with ShowSearchLayoutCommand in the same way as the progress commands: whichever of
     * hide and show was called last is the last one replayed.
     */
    public class HideSearchLayoutCommand extends ViewCommand<IChatTitleView> {
        public HideSearchLayoutCommand(Class strategyType) {
            super("hideSearchLayout", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.hideSearchLayout();
        }
    }

    /**
     * With AddToEndSingleStrategy at most one pending menu invalidation is kept, however many
     * times it was requested.
     */
    public class InvalidateOptionsMenuCommand extends ViewCommand<IChatTitleView> {
        public InvalidateOptionsMenuCommand(Class strategyType) {
            super("invalidateOptionsMenu", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.invalidateOptionsMenu();
        }
    }

    /**
     * The latest enabled flag replaces any earlier one in the queue.
     */
    public class SetChatTitleClickListenersEnabledCommand extends ViewCommand<IChatTitleView> {
        public final boolean isEnabled;

        public SetChatTitleClickListenersEnabledCommand(boolean isEnabled) {
            super("setChatTitleClickListenersEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.setChatTitleClickListenersEnabled(this.isEnabled);
        }
    }

    /**
     * Queued separately from ShowGroupChatMenuItemsCommand, which carries its own channel-mode
     * flag, so the two are replayed as two distinct calls in their last-called order.
     */
    public class SetMenuChannelModeCommand extends ViewCommand<IChatTitleView> {
        public final boolean isChannelMode;

        public SetMenuChannelModeCommand(boolean isChannelMode) {
            super("setMenuChannelMode", AddToEndSingleStrategy.class);
            this.isChannelMode = isChannelMode;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.setMenuChannelMode(this.isChannelMode);
        }
    }

    /**
     * Uses OneExecutionStateStrategy: when a view is attached the error is shown and then removed
     * from the queue; when none is attached it waits, is shown to the next view that attaches, and
     * is then removed, so it is never shown twice.
     */
    public class ShowChatOperationErrorCommand extends ViewCommand<IChatTitleView> {
        /**
         * Holds the array reference exactly as passed to the constructor; no copy is made here.
         */
        public final Object[] args;
        public final int errorStringId;

        public ShowChatOperationErrorCommand(int errorStringId, Object[] args) {
            super("showChatOperationError", OneExecutionStateStrategy.class);
            this.errorStringId = errorStringId;
            this.args = args;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            // The explicit cast passes the stored array as the varargs array itself, so the view
            // receives the original elements rather than a single element that is the array.
            mvpView.showChatOperationError(this.errorStringId, (Object[]) this.args);
        }
    }

    /**
     * All five flags are booleans, so their order is the only thing linking each value to its menu
     * item; a mix-up would still compile.
     */
    public class ShowContactMenuItemsCommand extends ViewCommand<IChatTitleView> {
        public final boolean isNotBlocked;
        public final boolean isNotInContactList;
        public final boolean showCallItem;
        public final boolean showMessageItem;
        public final boolean showVideoCallItem;

        /**
         * Parameters follow the interface order (call, video call, message, not in contacts, not
         * blocked), which differs from the order the fields are declared in.
         */
        public ShowContactMenuItemsCommand(boolean showCallItem, boolean showVideoCallItem, boolean showMessageItem,
            boolean isNotInContactList, boolean isNotBlocked) {
            super("showContactMenuItems", AddToEndSingleStrategy.class);
            this.showCallItem = showCallItem;
            this.showVideoCallItem = showVideoCallItem;
            this.showMessageItem = showMessageItem;
            this.isNotInContactList = isNotInContactList;
            this.isNotBlocked = isNotBlocked;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showContactMenuItems(this.showCallItem, this.showVideoCallItem,
                this.showMessageItem, this.isNotInContactList, this.isNotBlocked);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the confirmation dialog is requested from a view once and
     * is not reopened on every later reattach.
     */
    public class ShowDeleteChatConfirmationDialogCommand extends ViewCommand<IChatTitleView> {
        public ShowDeleteChatConfirmationDialogCommand(Class strategyType) {
            super("showDeleteChatConfirmationDialog", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showDeleteChatConfirmationDialog();
        }
    }

    public class ShowGroupChatMenuItemsCommand extends ViewCommand<IChatTitleView> {
        public final boolean isMemberOfChannel;
        /**
         * Non-final and assigned after construction by showGroupChatMenuItems(), while
         * isMemberOfChannel comes through the constructor; apply() passes channel mode first,
         * matching the interface.
         */
        public boolean isChannelMode;

        public ShowGroupChatMenuItemsCommand(boolean isMemberOfChannel) {
            super("showGroupChatMenuItems", AddToEndSingleStrategy.class);
            this.isMemberOfChannel = isMemberOfChannel;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showGroupChatMenuItems(this.isChannelMode, this.isMemberOfChannel);
        }
    }

    /**
     * The latest visibility of the join button replaces any earlier queued value.
     */
    public class ShowJoinChannelButtonCommand extends ViewCommand<IChatTitleView> {
        public final boolean show;

        public ShowJoinChannelButtonCommand(boolean show) {
            super("showJoinChannelButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showJoinChannelButton(this.show);
        }
    }

    /**
     * The newest flag replaces any earlier one in the queue.
     */
    public class ShowMarkAsUnreadMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean showMarkAsUnread;

        public ShowMarkAsUnreadMenuItemCommand(boolean showMarkAsUnread) {
            super("showMarkAsUnreadMenuItem", AddToEndSingleStrategy.class);
            this.showMarkAsUnread = showMarkAsUnread;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showMarkAsUnreadMenuItem(this.showMarkAsUnread);
        }
    }

    /**
     * Separate class from UpdateMuteChatMenuItemCommand, so calls to showMuteMenuItem and
     * updateMuteChatMenuItem are queued and replayed independently.
     */
    public class ShowMuteMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean isMuted;

        public ShowMuteMenuItemCommand(boolean isMuted) {
            super("showMuteMenuItem", AddToEndSingleStrategy.class);
            this.isMuted = isMuted;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showMuteMenuItem(this.isMuted);
        }
    }

    /**
     * Separate class from UpdatePinChatMenuItemCommand, so the two pin calls keep their own queued
     * entries.
     */
    public class ShowPinMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean isPinned;

        public ShowPinMenuItemCommand(boolean isPinned) {
            super("showPinMenuItem", AddToEndSingleStrategy.class);
            this.isPinned = isPinned;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showPinMenuItem(this.isPinned);
        }
    }

    /**
     * Holds the int passed to showProgress; see HideProgressCommand for how the two progress
     * commands interleave in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<IChatTitleView> {
        public final int progress;

        public ShowProgressCommand(int progress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showProgress(this.progress);
        }
    }

    /**
     * Parameterless, with the strategy supplied by showSearchLayout().
     */
    public class ShowSearchLayoutCommand extends ViewCommand<IChatTitleView> {
        public ShowSearchLayoutCommand(Class strategyType) {
            super("showSearchLayout", strategyType);
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showSearchLayout();
        }
    }

    /**
     * Only the latest visibility of the search item stays queued.
     */
    public class ShowSearchMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean isShow;

        public ShowSearchMenuItemCommand(boolean isShow) {
            super("showSearchMenuItem", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.showSearchMenuItem(this.isShow);
        }
    }

    /**
     * Latest muted state for updateMuteChatMenuItem; independent of ShowMuteMenuItemCommand.
     */
    public class UpdateMuteChatMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean isMuted;

        public UpdateMuteChatMenuItemCommand(boolean isMuted) {
            super("updateMuteChatMenuItem", AddToEndSingleStrategy.class);
            this.isMuted = isMuted;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updateMuteChatMenuItem(this.isMuted);
        }
    }

    /**
     * Latest pinned state for updatePinChatMenuItem; independent of ShowPinMenuItemCommand.
     */
    public class UpdatePinChatMenuItemCommand extends ViewCommand<IChatTitleView> {
        public final boolean isPinned;

        public UpdatePinChatMenuItemCommand(boolean isPinned) {
            super("updatePinChatMenuItem", AddToEndSingleStrategy.class);
            this.isPinned = isPinned;
        }

        @Override
        public final void apply(IChatTitleView mvpView) {
            mvpView.updatePinChatMenuItem(this.isPinned);
        }
    }

    @Override
    public final void addSearchStringLengthFilter(int i) {
        // beforeApply runs before any delivery, so the command is queued even when no view is
        // attached yet and will reach the first view that attaches.
        AddSearchStringLengthFilterCommand addSearchStringLengthFilterCommand = new AddSearchStringLengthFilterCommand(i);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(addSearchStringLengthFilterCommand);
        // A null set is handled like an empty one: nothing is delivered and afterApply is skipped.
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            // Attached views get the call directly with the original argument rather than through
            // the command's apply().
            for (IChatTitleView addSearchStringLengthFilter : set) {
                addSearchStringLengthFilter.addSearchStringLengthFilter(i);
            }
            // Called only after a real delivery, which lets strategies such as
            // OneExecutionStateStrategy drop a command once a view has received it.
            viewCommands.afterApply(addSearchStringLengthFilterCommand);
        }
    }

    @Override
    public final void clearSearchLayout() {
        // Here the caller picks the strategy passed to the parameterless command's constructor.
        ClearSearchLayoutCommand clearSearchLayoutCommand = new ClearSearchLayoutCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(clearSearchLayoutCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView clearSearchLayout : set) {
                clearSearchLayout.clearSearchLayout();
            }
            viewCommands.afterApply(clearSearchLayoutCommand);
        }
    }

    @Override
    public final void closeChat() {
        // AddToEndSingleStrategy keeps the close request queued after delivery as well.
        CloseChatCommand closeChatCommand = new CloseChatCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(closeChatCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView closeChat : set) {
                closeChat.closeChat();
            }
            viewCommands.afterApply(closeChatCommand);
        }
    }

    @Override
    public final void hideChatMenuItems() {
        // Same queue-then-deliver sequence as addSearchStringLengthFilter, with no argument to
        // capture.
        HideChatMenuItemsCommand hideChatMenuItemsCommand = new HideChatMenuItemsCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideChatMenuItemsCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView hideChatMenuItems : set) {
                hideChatMenuItems.hideChatMenuItems();
            }
            viewCommands.afterApply(hideChatMenuItemsCommand);
        }
    }

    @Override
    public final void hideProgress() {
        // Queuing this command does not remove a pending ShowProgressCommand; both remain and are
        // replayed in order.
        HideProgressCommand hideProgressCommand = new HideProgressCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideProgressCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView hideProgress : set) {
                hideProgress.hideProgress();
            }
            viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public final void hideSearchLayout() {
        // The strategy class is chosen here for the parameterless command.
        HideSearchLayoutCommand hideSearchLayoutCommand = new HideSearchLayoutCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideSearchLayoutCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView hideSearchLayout : set) {
                hideSearchLayout.hideSearchLayout();
            }
            viewCommands.afterApply(hideSearchLayoutCommand);
        }
    }

    @Override
    public final void invalidateOptionsMenu() {
        // Repeated requests collapse into one queued command.
        InvalidateOptionsMenuCommand invalidateOptionsMenuCommand = new InvalidateOptionsMenuCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(invalidateOptionsMenuCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView invalidateOptionsMenu : set) {
                invalidateOptionsMenu.invalidateOptionsMenu();
            }
            viewCommands.afterApply(invalidateOptionsMenuCommand);
        }
    }

    @Override
    public final void setChatTitleClickListenersEnabled(boolean isEnabled) {
        // The command captures isEnabled before delivery so a reattached view gets the same state.
        SetChatTitleClickListenersEnabledCommand setChatTitleClickListenersEnabledCommand = new SetChatTitleClickListenersEnabledCommand(isEnabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChatTitleClickListenersEnabledCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView chatTitleClickListenersEnabled : set) {
                chatTitleClickListenersEnabled.setChatTitleClickListenersEnabled(isEnabled);
            }
            viewCommands.afterApply(setChatTitleClickListenersEnabledCommand);
        }
    }

    @Override
    public final void setMenuChannelMode(boolean isChannelMode) {
        // Captures the mode for replay before telling attached views.
        SetMenuChannelModeCommand setMenuChannelModeCommand = new SetMenuChannelModeCommand(isChannelMode);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setMenuChannelModeCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView menuChannelMode : set) {
                menuChannelMode.setMenuChannelMode(isChannelMode);
            }
            viewCommands.afterApply(setMenuChannelModeCommand);
        }
    }

    @Override
    public final void showChatOperationError(int i, Object... args) {
        // The same args array is stored in the command and handed to the attached views, so both
        // see one array object.
        ShowChatOperationErrorCommand showChatOperationErrorCommand = new ShowChatOperationErrorCommand(i, args);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showChatOperationErrorCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showChatOperationError : set) {
                showChatOperationError.showChatOperationError(i, args);
            }
            // OneExecutionStateStrategy removes the error here once it has reached at least one
            // view; with no view attached it stays queued for the next one.
            viewCommands.afterApply(showChatOperationErrorCommand);
        }
    }

    @Override
    public final void showChatTypeMark(boolean show) {
        ShowChatTypeMarkCommand showChatTypeMarkCommand = new ShowChatTypeMarkCommand(show);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showChatTypeMarkCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showChatTypeMark : set) {
                showChatTypeMark.showChatTypeMark(show);
            }
            viewCommands.afterApply(showChatTypeMarkCommand);
        }
    }

    @Override
    public final void showContactMenuItems(boolean showCallItem, boolean showVideoCallItem, boolean showMessageItem,
        boolean isNotInContactList, boolean isNotBlocked) {
        // Plain copies of the two parameters; the same values reach both the command and the
        // attached views.
        boolean notInContactList = isNotInContactList;
        boolean notBlocked = isNotBlocked;
        ShowContactMenuItemsCommand showContactMenuItemsCommand = new ShowContactMenuItemsCommand(showCallItem, showVideoCallItem, showMessageItem, notInContactList, notBlocked);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showContactMenuItemsCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showContactMenuItems : set) {
                showContactMenuItems.showContactMenuItems(showCallItem, showVideoCallItem, showMessageItem, notInContactList, notBlocked);
            }
            viewCommands.afterApply(showContactMenuItemsCommand);
        }
    }

    @Override
    public final void showDeleteChatConfirmationDialog() {
        // One-shot strategy so the dialog request is not replayed after it has been delivered.
        ShowDeleteChatConfirmationDialogCommand showDeleteChatConfirmationDialogCommand = new ShowDeleteChatConfirmationDialogCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showDeleteChatConfirmationDialogCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showDeleteChatConfirmationDialog : set) {
                showDeleteChatConfirmationDialog.showDeleteChatConfirmationDialog();
            }
            viewCommands.afterApply(showDeleteChatConfirmationDialogCommand);
        }
    }

    @Override
    public final void showGroupChatMenuItems(boolean isChannelMode, boolean isMemberOfChannel) {
        ShowGroupChatMenuItemsCommand showGroupChatMenuItemsCommand = new ShowGroupChatMenuItemsCommand(isMemberOfChannel);
        // Must be set before beforeApply, because the queued instance is the one replayed later.
        showGroupChatMenuItemsCommand.isChannelMode = isChannelMode;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showGroupChatMenuItemsCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showGroupChatMenuItems : set) {
                showGroupChatMenuItems.showGroupChatMenuItems(isChannelMode, isMemberOfChannel);
            }
            viewCommands.afterApply(showGroupChatMenuItemsCommand);
        }
    }

    @Override
    public final void showJoinChannelButton(boolean show) {
        // Latest button visibility, captured for replay.
        ShowJoinChannelButtonCommand showJoinChannelButtonCommand = new ShowJoinChannelButtonCommand(show);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showJoinChannelButtonCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showJoinChannelButton : set) {
                showJoinChannelButton.showJoinChannelButton(show);
            }
            viewCommands.afterApply(showJoinChannelButtonCommand);
        }
    }

    @Override
    public final void showMarkAsUnreadMenuItem(boolean markAsUnread) {
        // Captures the flag before delivery so a reattached view receives it too.
        ShowMarkAsUnreadMenuItemCommand showMarkAsUnreadMenuItemCommand = new ShowMarkAsUnreadMenuItemCommand(markAsUnread);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMarkAsUnreadMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showMarkAsUnreadMenuItem : set) {
                showMarkAsUnreadMenuItem.showMarkAsUnreadMenuItem(markAsUnread);
            }
            viewCommands.afterApply(showMarkAsUnreadMenuItemCommand);
        }
    }

    @Override
    public final void showMuteMenuItem(boolean isMuted) {
        // The newest muted flag replaces earlier ones of this command kind.
        ShowMuteMenuItemCommand showMuteMenuItemCommand = new ShowMuteMenuItemCommand(isMuted);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMuteMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showMuteMenuItem : set) {
                showMuteMenuItem.showMuteMenuItem(isMuted);
            }
            viewCommands.afterApply(showMuteMenuItemCommand);
        }
    }

    @Override
    public final void showPinMenuItem(boolean isPinned) {
        // The newest pinned flag replaces earlier ones of this command kind.
        ShowPinMenuItemCommand showPinMenuItemCommand = new ShowPinMenuItemCommand(isPinned);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showPinMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showPinMenuItem : set) {
                showPinMenuItem.showPinMenuItem(isPinned);
            }
            viewCommands.afterApply(showPinMenuItemCommand);
        }
    }

    @Override
    public final void showProgress(int i) {
        // Captures the progress value for replay; an earlier ShowProgressCommand is removed from
        // the queue and this one goes to its end.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(i);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showProgressCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showProgress : set) {
                showProgress.showProgress(i);
            }
            viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public final void showSearchLayout() {
        // Strategy chosen here, as for the other parameterless commands.
        ShowSearchLayoutCommand showSearchLayoutCommand = new ShowSearchLayoutCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showSearchLayoutCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showSearchLayout : set) {
                showSearchLayout.showSearchLayout();
            }
            viewCommands.afterApply(showSearchLayoutCommand);
        }
    }

    @Override
    public final void showSearchMenuItem(boolean isShow) {
        // Captures the visibility flag for replay.
        ShowSearchMenuItemCommand showSearchMenuItemCommand = new ShowSearchMenuItemCommand(isShow);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showSearchMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView showSearchMenuItem : set) {
                showSearchMenuItem.showSearchMenuItem(isShow);
            }
            viewCommands.afterApply(showSearchMenuItemCommand);
        }
    }

    @Override
    public final void updateChatName(CharSequence charSequence) {
        // Attached views receive the original charSequence; only the queued command holds it as a
        // String.
        UpdateChatNameCommand updateChatNameCommand = new UpdateChatNameCommand((String) charSequence);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatNameCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatName : set) {
                updateChatName.updateChatName(charSequence);
            }
            viewCommands.afterApply(updateChatNameCommand);
        }
    }

    @Override
    public final void updateChatTypeMark(int i) {
        // The value goes into the field right after construction and before beforeApply, so the
        // queued command already carries it when the strategy stores it.
        UpdateChatTypeMarkCommand updateChatTypeMarkCommand = new UpdateChatTypeMarkCommand(AddToEndSingleStrategy.class);
        updateChatTypeMarkCommand.chatTypeMark = i;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatTypeMarkCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatTypeMark : set) {
                updateChatTypeMark.updateChatTypeMark(i);
            }
            viewCommands.afterApply(updateChatTypeMarkCommand);
        }
    }

    @Override
    public final void updateMuteChatMenuItem(boolean isMuted) {
        // Captures the muted flag for replay.
        UpdateMuteChatMenuItemCommand updateMuteChatMenuItemCommand = new UpdateMuteChatMenuItemCommand(isMuted);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateMuteChatMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateMuteChatMenuItem : set) {
                updateMuteChatMenuItem.updateMuteChatMenuItem(isMuted);
            }
            viewCommands.afterApply(updateMuteChatMenuItemCommand);
        }
    }

    @Override
    public final void updatePinChatMenuItem(boolean isPinned) {
        // Captures the pinned flag for replay.
        UpdatePinChatMenuItemCommand updatePinChatMenuItemCommand = new UpdatePinChatMenuItemCommand(isPinned);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updatePinChatMenuItemCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updatePinChatMenuItem : set) {
                updatePinChatMenuItem.updatePinChatMenuItem(isPinned);
            }
            viewCommands.afterApply(updatePinChatMenuItemCommand);
        }
    }

    @Override
    public final void updateChatIcon(String str) {
        // Only a previous String-icon command is removed from the queue; a pending int-icon
        // command stays ahead of this one.
        UpdateChatIconCommand updateChatIconCommand = new UpdateChatIconCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatIconCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatIcon : set) {
                updateChatIcon.updateChatIcon(str);
            }
            viewCommands.afterApply(updateChatIconCommand);
        }
    }

    @Override
    public final void updateChatIcon(int i) {
        // Uses its own command class, so the int and String icon calls keep separate queue
        // entries; see UpdateChatIcon1Command for how the latest call still wins on replay.
        UpdateChatIcon1Command updateChatIcon1Command = new UpdateChatIcon1Command(i);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatIcon1Command);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatIcon : set) {
                updateChatIcon.updateChatIcon(i);
            }
            viewCommands.afterApply(updateChatIcon1Command);
        }
    }

    @Override
    public final void updateChatSubtitle(CharSequence charSequence) {
        // Attached views get the original CharSequence, while the queued command holds it as a
        // String.
        UpdateChatSubtitleCommand updateChatSubtitleCommand = new UpdateChatSubtitleCommand((String) charSequence);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatSubtitleCommand);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatSubtitle : set) {
                updateChatSubtitle.updateChatSubtitle(charSequence);
            }
            viewCommands.afterApply(updateChatSubtitleCommand);
        }
    }

    @Override
    public final void updateChatSubtitle(CharSequence charSequence, boolean isInternetConnected) {
        // Both fields are filled in below before beforeApply, so the queued command carries the
        // text and the connection flag.
        UpdateChatSubtitle1Command updateChatSubtitle1Command = new UpdateChatSubtitle1Command(AddToEndSingleStrategy.class);
        updateChatSubtitle1Command.chatSubtitle = charSequence;
        updateChatSubtitle1Command.isInternetConnected = isInternetConnected;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatSubtitle1Command);
        Set<IChatTitleView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatTitleView updateChatSubtitle : set) {
                updateChatSubtitle.updateChatSubtitle(charSequence, isInternetConnected);
            }
            viewCommands.afterApply(updateChatSubtitle1Command);
        }
    }
}
