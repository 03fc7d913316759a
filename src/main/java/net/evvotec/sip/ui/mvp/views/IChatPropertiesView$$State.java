/*
 * Records each call made on the chat-properties view as a command object and forwards the call to
 * the views that are attached at that moment, so a view that attaches later can be brought up to
 * date from the recorded queue. Every interface method follows the same path: it builds its nested
 * command, hands it to the shared mViewCommands queue through beforeApply, calls the same method
 * on each view in mViews, and then calls afterApply. The strategy class given to a command's
 * ViewCommand constructor sets its lifetime in the queue. Value setters keep only their newest
 * command, while one-off actions such as calls, toasts, errors, confirmation dialogs and opening a
 * contact are removed once delivered. With no view attached, a method returns right after
 * beforeApply, and the command stays queued for replay.
 */
package net.evvotec.sip.ui.mvp.views;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Collection;
import java.util.Set;

import net.evvotec.sip.ui.mvp.model.chat.UIChannelTypeVisibility;

/**
 * Extends the library's view-state base, which supplies the mViews set of attached views and the
 * mViewCommands queue that every method below shares. Because it also implements
 * IChatPropertiesView, it can be used anywhere a view of that type is expected. Every call is then
 * both forwarded and remembered.
 */
public class IChatPropertiesView$$State extends MvpViewState<IChatPropertiesView> implements IChatPropertiesView {

    /**
     * Uses OneExecutionStateStrategy, so the queue drops the command once it has been applied. A
     * call requested while no view is attached waits in the queue and is dialled by the first view
     * that attaches. It is not dialled again on later re-attachments.
     */
    public class CallPhoneNumberCommand extends ViewCommand<IChatPropertiesView> {
        public final String phoneNumber;

        public CallPhoneNumberCommand(String phoneNumber) {
            // The first argument is the command's tag, here the name of the view method it stands
            // for. The second argument selects how the queue stores the command.
            super("callPhoneNumber", OneExecutionStateStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            // The library calls this when it replays queued commands onto a view that has just
            // attached. The live path in callPhoneNumber below calls the views directly and does
            // not go through apply.
            view.callPhoneNumber(phoneNumber);
        }
    }

    @Override
    public final void callPhoneNumber(String phoneNumber) {
        CallPhoneNumberCommand callPhoneNumberCommand = new CallPhoneNumberCommand(phoneNumber);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        // beforeApply is what records the command, so it must run before the early return. If it
        // were moved below the return, a call made while no view is attached would be lost instead
        // of being replayed on attach.
        viewCommands.beforeApply(callPhoneNumberCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        // mViews is null or empty while no view is attached. Returning here skips afterApply, so a
        // one-execution command is not removed and waits for the next attach.
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        // Each attached view receives the call. With two views attached, both are asked to dial
        // the same number.
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.callPhoneNumber(phoneNumber);
        }
        // Under OneExecutionStateStrategy this removes the command again, because the attached
        // views have already handled it.
        viewCommands.afterApply(callPhoneNumberCommand);
    }

    /**
     * Unlike most commands in this class, this one takes its strategy class from the caller
     * instead of fixing it in the constructor.
     */
    public class HideProgressDialogCommand extends ViewCommand<IChatPropertiesView> {
        @Override
        public final void apply(IChatPropertiesView view) {
            view.hideProgressDialog();
        }

        public HideProgressDialogCommand(Class cls) {
            super("hideProgressDialog", cls);
        }
    }

    @Override
    public final void hideProgressDialog() {
        // Show and hide are separate command classes, both under AddToEndSingleStrategy, so a hide
        // does not remove a queued show. For example, showProgressDialog followed by
        // hideProgressDialog leaves [Show, Hide] in the queue, and replay shows and then hides the
        // dialog, ending hidden. A further showProgressDialog removes the old Show and appends a
        // new one, giving [Hide, Show], so replay ends with the dialog visible.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideProgressDialogCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * One-execution: a removal notice reaches the views attached when it is sent, or else the
     * first view that attaches, and is then dropped. Later re-attachments do not repeat it.
     */
    public class NotifyParticipantRemovedCommand extends ViewCommand<IChatPropertiesView> {
        public final String participantName;

        public NotifyParticipantRemovedCommand(String participantName) {
            super("notifyParticipantRemoved", OneExecutionStateStrategy.class);
            this.participantName = participantName;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.notifyParticipantRemoved(participantName);
        }
    }

    @Override
    public final void notifyParticipantRemoved(String participant) {
        NotifyParticipantRemovedCommand notifyParticipantRemovedCommand = new NotifyParticipantRemovedCommand(participant);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(notifyParticipantRemovedCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.notifyParticipantRemoved(participant);
        }
        viewCommands.afterApply(notifyParticipantRemovedCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class. For example,
     * setAddParticipantsEnabled(true) followed by setAddParticipantsEnabled(false) leaves a single
     * command holding false, so a re-attached view is restored to disabled.
     */
    public class SetAddParticipantsEnabledCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean addParticipantsEnabled;

        public SetAddParticipantsEnabledCommand(boolean addParticipantsEnabled) {
            super("setAddParticipantsEnabled", AddToEndSingleStrategy.class);
            this.addParticipantsEnabled = addParticipantsEnabled;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setAddParticipantsEnabled(addParticipantsEnabled);
        }
    }

    @Override
    public final void setAddParticipantsEnabled(boolean isEnabled) {
        // The boolean is captured in the command before the views are called, so the replayed
        // value is always the one passed to this call.
        SetAddParticipantsEnabledCommand setAddParticipantsEnabledCommand = new SetAddParticipantsEnabledCommand(isEnabled);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setAddParticipantsEnabledCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setAddParticipantsEnabled(isEnabled);
        }
        viewCommands.afterApply(setAddParticipantsEnabledCommand);
    }

    /**
     * Follows the same newest-only rule: after any sequence of calls, replay passes the last
     * canLeaveChannel value.
     */
    public class SetCanLeaveChannelCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean canLeaveChannel;

        public SetCanLeaveChannelCommand(boolean canLeaveChannel) {
            super("setCanLeaveChannel", AddToEndSingleStrategy.class);
            this.canLeaveChannel = canLeaveChannel;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setCanLeaveChannel(canLeaveChannel);
        }
    }

    @Override
    public final void setCanLeaveChannel(boolean canLeaveChannel) {
        SetCanLeaveChannelCommand setCanLeaveChannelCommand = new SetCanLeaveChannelCommand(canLeaveChannel);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setCanLeaveChannelCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setCanLeaveChannel(canLeaveChannel);
        }
        viewCommands.afterApply(setCanLeaveChannelCommand);
    }

    /**
     * Holds the description text.
     */
    public class SetChannelDescriptionCommand extends ViewCommand<IChatPropertiesView> {
        public final String channelDescription;

        public SetChannelDescriptionCommand(String channelDescription) {
            // Replaces any earlier description command in the queue, so only the latest text is
            // replayed.
            super("setChannelDescription", AddToEndSingleStrategy.class);
            this.channelDescription = channelDescription;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelDescription(channelDescription);
        }
    }

    /**
     * The description is forwarded as given; null reaches the view unchanged.
     */
    @Override
    public final void setChannelDescription(String channelDescription) {
        SetChannelDescriptionCommand setChannelDescriptionCommand = new SetChannelDescriptionCommand(channelDescription);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelDescriptionCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelDescription(channelDescription);
        }
        viewCommands.afterApply(setChannelDescriptionCommand);
    }

    /**
     * Matched by class in the queue, so it is kept apart from SetChannelMutableCommand and
     * SetChannelIsMutedCommand, and each of the three flags keeps its own latest entry.
     */
    public class SetChannelEditableCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean channelEditable;

        public SetChannelEditableCommand(boolean channelEditable) {
            super("setChannelEditable", AddToEndSingleStrategy.class);
            this.channelEditable = channelEditable;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelEditable(channelEditable);
        }
    }

    @Override
    public final void setChannelEditable(boolean isEditable) {
        SetChannelEditableCommand setChannelEditableCommand = new SetChannelEditableCommand(isEditable);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelEditableCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelEditable(isEditable);
        }
        viewCommands.afterApply(setChannelEditableCommand);
    }

    /**
     * Holds whether the channel is muted now, as distinct from SetChannelMutableCommand, which
     * holds whether muting is offered. Setting one never removes the queued value of the other.
     */
    public class SetChannelIsMutedCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean channelIsMuted;

        public SetChannelIsMutedCommand(boolean channelIsMuted) {
            super("setChannelIsMuted", AddToEndSingleStrategy.class);
            this.channelIsMuted = channelIsMuted;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelIsMuted(channelIsMuted);
        }
    }

    @Override
    public final void setChannelIsMuted(boolean isMuted) {
        SetChannelIsMutedCommand setChannelIsMutedCommand = new SetChannelIsMutedCommand(isMuted);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelIsMutedCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelIsMuted(isMuted);
        }
        viewCommands.afterApply(setChannelIsMutedCommand);
    }

    /**
     * Carries no value. Under AddToEndSingleStrategy, repeated calls collapse into one queued
     * command, so replay calls setChannelLogoDrawable once however often it was requested.
     */
    public class SetChannelLogoDrawableCommand extends ViewCommand<IChatPropertiesView> {
        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelLogoDrawable();
        }

        public SetChannelLogoDrawableCommand(Class cls) {
            super("setChannelLogoDrawable", cls);
        }
    }

    @Override
    public final void setChannelLogoDrawable() {
        // The strategy is supplied here at the call site; changing it changes how often this
        // command is replayed.
        SetChannelLogoDrawableCommand setChannelLogoDrawableCommand = new SetChannelLogoDrawableCommand(AddToEndSingleStrategy.class);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelLogoDrawableCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelLogoDrawable();
        }
        viewCommands.afterApply(setChannelLogoDrawableCommand);
    }

    /**
     * Kept separately from the logo-drawable command itself, so enabling or disabling the logo
     * does not remove a queued logo refresh.
     */
    public class SetChannelLogoDrawableEnabledCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean channelLogoDrawableEnabled;

        public SetChannelLogoDrawableEnabledCommand(boolean channelLogoDrawableEnabled) {
            super("setChannelLogoDrawableEnabled", AddToEndSingleStrategy.class);
            this.channelLogoDrawableEnabled = channelLogoDrawableEnabled;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelLogoDrawableEnabled(channelLogoDrawableEnabled);
        }
    }

    @Override
    public final void setChannelLogoDrawableEnabled(boolean isEnabled) {
        SetChannelLogoDrawableEnabledCommand setChannelLogoDrawableEnabledCommand = new SetChannelLogoDrawableEnabledCommand(isEnabled);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelLogoDrawableEnabledCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelLogoDrawableEnabled(isEnabled);
        }
        viewCommands.afterApply(setChannelLogoDrawableEnabledCommand);
    }

    /**
     * The name is not checked, so a null name is queued and replayed as is.
     */
    public class SetChannelLogoNameCommand extends ViewCommand<IChatPropertiesView> {
        public final String channelLogoName;

        public SetChannelLogoNameCommand(String channelLogoName) {
            super("setChannelLogoName", AddToEndSingleStrategy.class);
            this.channelLogoName = channelLogoName;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelLogoName(channelLogoName);
        }
    }

    @Override
    public final void setChannelLogoName(String name) {
        // A later call with a different name replaces this command in the queue; only the newest
        // name reaches a re-attached view.
        SetChannelLogoNameCommand setChannelLogoNameCommand = new SetChannelLogoNameCommand(name);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelLogoNameCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelLogoName(name);
        }
        viewCommands.afterApply(setChannelLogoNameCommand);
    }

    public class SetChannelMutableCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean channelMutable;

        public SetChannelMutableCommand(boolean channelMutable) {
            super("setChannelMutable", AddToEndSingleStrategy.class);
            this.channelMutable = channelMutable;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelMutable(channelMutable);
        }
    }

    @Override
    public final void setChannelMutable(boolean isMutable) {
        // The same newest-only rule applies: two calls with true and then false replay false.
        SetChannelMutableCommand setChannelMutableCommand = new SetChannelMutableCommand(isMutable);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelMutableCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelMutable(isMutable);
        }
        viewCommands.afterApply(setChannelMutableCommand);
    }

    public class SetChannelNameCommand extends ViewCommand<IChatPropertiesView> {
        public final String channelName;

        public SetChannelNameCommand(String channelName) {
            super("setChannelName", AddToEndSingleStrategy.class);
            this.channelName = channelName;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelName(channelName);
        }
    }

    @Override
    public final void setChannelName(String name) {
        // Only the last channel name passed here is restored when a view attaches again.
        SetChannelNameCommand setChannelNameCommand = new SetChannelNameCommand(name);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelNameCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelName(name);
        }
        viewCommands.afterApply(setChannelNameCommand);
    }

    /**
     * Holds the UIChannelTypeVisibility object by reference until a later call replaces the
     * command. A null value is not checked and is replayed unchanged.
     */
    public class SetChannelTypeVisibilityCommand extends ViewCommand<IChatPropertiesView> {
        public final UIChannelTypeVisibility channelTypeVisibility;

        public SetChannelTypeVisibilityCommand(UIChannelTypeVisibility channelTypeVisibility) {
            super("setChannelTypeVisibility", AddToEndSingleStrategy.class);
            this.channelTypeVisibility = channelTypeVisibility;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setChannelTypeVisibility(channelTypeVisibility);
        }
    }

    @Override
    public final void setChannelTypeVisibility(UIChannelTypeVisibility channelTypeVisibility) {
        SetChannelTypeVisibilityCommand setChannelTypeVisibilityCommand = new SetChannelTypeVisibilityCommand(channelTypeVisibility);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelTypeVisibilityCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setChannelTypeVisibility(channelTypeVisibility);
        }
        viewCommands.afterApply(setChannelTypeVisibilityCommand);
    }

    /**
     * Newest-only like the other enable flags; the replayed value is the last isEnabled passed.
     */
    public class SetMarkAsUnreadEnabledCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean markAsUnreadEnabled;

        public SetMarkAsUnreadEnabledCommand(boolean markAsUnreadEnabled) {
            super("setMarkAsUnreadEnabled", AddToEndSingleStrategy.class);
            this.markAsUnreadEnabled = markAsUnreadEnabled;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setMarkAsUnreadEnabled(markAsUnreadEnabled);
        }
    }

    @Override
    public final void setMarkAsUnreadEnabled(boolean isEnabled) {
        SetMarkAsUnreadEnabledCommand setMarkAsUnreadEnabledCommand = new SetMarkAsUnreadEnabledCommand(isEnabled);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setMarkAsUnreadEnabledCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setMarkAsUnreadEnabled(isEnabled);
        }
        viewCommands.afterApply(setMarkAsUnreadEnabledCommand);
    }

    /**
     * Holds an int resource id that is passed through unchecked. A later call replaces it, so
     * replay uses the newest id only.
     */
    public class SetMemberCountTitleStringResCommand extends ViewCommand<IChatPropertiesView> {
        public final int memberCountTitleStringRes;

        public SetMemberCountTitleStringResCommand(int memberCountTitleStringRes) {
            super("setMemberCountTitleStringRes", AddToEndSingleStrategy.class);
            this.memberCountTitleStringRes = memberCountTitleStringRes;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setMemberCountTitleStringRes(memberCountTitleStringRes);
        }
    }

    @Override
    public final void setMemberCountTitleStringRes(int stringRes) {
        SetMemberCountTitleStringResCommand setMemberCountTitleStringResCommand = new SetMemberCountTitleStringResCommand(stringRes);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setMemberCountTitleStringResCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setMemberCountTitleStringRes(stringRes);
        }
        viewCommands.afterApply(setMemberCountTitleStringResCommand);
    }

    /**
     * The fields are declared ownJid first, while the interface method takes the collection first;
     * the constructor follows the field order.
     */
    public class SetParticipantsCommand extends ViewCommand<IChatPropertiesView> {
        public final String ownJid;
        public final Collection participants;

        public SetParticipantsCommand(String ownJid, Collection participants) {
            super("setParticipants", AddToEndSingleStrategy.class);
            this.participants = participants;
            this.ownJid = ownJid;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            // apply restores the interface's argument order, collection first and then ownJid,
            // whatever order the fields and constructor use.
            view.setParticipants(participants, ownJid);
        }
    }

    @Override
    public final void setParticipants(Collection participants, String ownJid) {
        // Arguments are swapped to match the constructor: jid first, then the collection.
        SetParticipantsCommand setParticipantsCommand = new SetParticipantsCommand(ownJid, participants);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setParticipantsCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            // The live path passes the arguments in the interface's order directly, so the views
            // see the same order on both the live and the replay paths.
            iChatPropertiesView.setParticipants(participants, ownJid);
        }
        viewCommands.afterApply(setParticipantsCommand);
    }

    /**
     * Shares its field name with CallPhoneNumberCommand but is a different class with
     * AddToEndSingleStrategy. Updating the displayed number therefore never removes a pending call
     * request, and a call never removes the displayed number.
     */
    public class SetPhoneNumberCommand extends ViewCommand<IChatPropertiesView> {
        public final String phoneNumber;

        public SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setPhoneNumber(phoneNumber);
        }
    }

    @Override
    public final void setPhoneNumber(String number) {
        SetPhoneNumberCommand setPhoneNumberCommand = new SetPhoneNumberCommand(number);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setPhoneNumberCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setPhoneNumber(number);
        }
        viewCommands.afterApply(setPhoneNumberCommand);
    }

    /**
     * Independent of SetAddParticipantsEnabledCommand: each keeps its own newest value in the
     * queue.
     */
    public class SetRemoveParticipantsEnabledCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean removeParticipantsEnabled;

        public SetRemoveParticipantsEnabledCommand(boolean removeParticipantsEnabled) {
            super("setRemoveParticipantsEnabled", AddToEndSingleStrategy.class);
            this.removeParticipantsEnabled = removeParticipantsEnabled;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.setRemoveParticipantsEnabled(removeParticipantsEnabled);
        }
    }

    @Override
    public final void setRemoveParticipantsEnabled(boolean isEnabled) {
        SetRemoveParticipantsEnabledCommand setRemoveParticipantsEnabledCommand = new SetRemoveParticipantsEnabledCommand(isEnabled);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setRemoveParticipantsEnabledCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.setRemoveParticipantsEnabled(isEnabled);
        }
        viewCommands.afterApply(setRemoveParticipantsEnabledCommand);
    }

    /**
     * The fields are declared with callsDisabled first, but the constructor and apply take
     * phoneNumber first. The boolean lands in the interface's second parameter, named
     * isRemoteForwardingAvailable there.
     */
    public class ShowCallsDisabledDialogCommand extends ViewCommand<IChatPropertiesView> {
        public final boolean callsDisabled;
        public final String phoneNumber;

        public ShowCallsDisabledDialogCommand(String phoneNumber, boolean callsDisabled) {
            super("showCallsDisabledDialog", OneExecutionStateStrategy.class);
            this.phoneNumber = phoneNumber;
            this.callsDisabled = callsDisabled;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showCallsDisabledDialog(phoneNumber, callsDisabled);
        }
    }

    @Override
    public final void showCallsDisabledDialog(String phoneNumber, boolean callsDisabled) {
        // One-execution: the dialog is requested once for the views attached now, or else for the
        // first view that attaches.
        ShowCallsDisabledDialogCommand showCallsDisabledDialogCommand = new ShowCallsDisabledDialogCommand(phoneNumber, callsDisabled);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showCallsDisabledDialogCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showCallsDisabledDialog(phoneNumber, callsDisabled);
        }
        viewCommands.afterApply(showCallsDisabledDialogCommand);
    }

    /**
     * OneExecutionStateStrategy appends without removing earlier commands of the same class. For
     * example, showError(a) and showError(b) with no view attached queue [a, b]; on attach, both
     * are shown in order and then removed.
     */
    public class ShowErrorCommand extends ViewCommand<IChatPropertiesView> {
        public final int errorRes;

        public ShowErrorCommand(int errorRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showError(errorRes);
        }
    }

    public class ShowError1Command extends ViewCommand<IChatPropertiesView> {
        @Override
        public final void apply(IChatPropertiesView view) {
            IChatPropertiesView chatPropertiesView = (IChatPropertiesView) view;
            throw null;
        }

        protected ShowError1Command() {
            super("showError1", AddToEndStrategy.class);
        }
    }

    @Override
    public final void showError(int errorMsgRes) {
        // Uses ShowErrorCommand, so an error raised while detached is not lost.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMsgRes);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showErrorCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showError(errorMsgRes);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The strategy class comes from the caller, as with HideProgressDialogCommand.
     */
    public class ShowLeaveChannelConfirmationDialogCommand extends ViewCommand<IChatPropertiesView> {
        public ShowLeaveChannelConfirmationDialogCommand(Class cls) {
            super("showLeaveChannelConfirmationDialog", cls);
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showLeaveChannelConfirmationDialog();
        }
    }

    @Override
    public final void showLeaveChannelConfirmationDialog() {
        // Passing OneExecutionStateStrategy means the confirmation is asked once. A view that
        // re-attaches after it was handled does not see the dialog again.
        ShowLeaveChannelConfirmationDialogCommand showLeaveChannelConfirmationDialogCommand = new ShowLeaveChannelConfirmationDialogCommand(OneExecutionStateStrategy.class);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showLeaveChannelConfirmationDialogCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showLeaveChannelConfirmationDialog();
        }
        viewCommands.afterApply(showLeaveChannelConfirmationDialogCommand);
    }

    /**
     * AddToEndSingleStrategy matches commands by class, not by participantJid. For example, a call
     * for jid A and then one for jid B leave only B's command, so after re-attaching, the view is
     * told about B alone.
     */
    public class ShowParticipantRemovingProgressCommand extends ViewCommand<IChatPropertiesView> {
        public final String participantJid;
        /**
         * Carries the interface's isShown argument unchanged.
         */
        public final boolean visible;

        public ShowParticipantRemovingProgressCommand(String participantJid, boolean visible) {
            super("showParticipantRemovingProgress", AddToEndSingleStrategy.class);
            this.participantJid = participantJid;
            this.visible = visible;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showParticipantRemovingProgress(participantJid, visible);
        }
    }

    @Override
    public final void showParticipantRemovingProgress(String participantJid, boolean visible) {
        // The visible flag is stored with the jid, so a later call for the same jid with false
        // replaces an earlier true in the queue.
        ShowParticipantRemovingProgressCommand showParticipantRemovingProgressCommand = new ShowParticipantRemovingProgressCommand(participantJid, visible);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showParticipantRemovingProgressCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showParticipantRemovingProgress(participantJid, visible);
        }
        viewCommands.afterApply(showParticipantRemovingProgressCommand);
    }

    /**
     * Holds the resource id for the dialog. Repeated calls keep only the newest id, so replay
     * shows a single dialog with the last resource.
     */
    public class ShowProgressDialogCommand extends ViewCommand<IChatPropertiesView> {
        public final int progressRes;

        public ShowProgressDialogCommand(int progressRes) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.progressRes = progressRes;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showProgressDialog(progressRes);
        }
    }

    @Override
    public final void showProgressDialog(int resource) {
        // Kept apart from the hide command in the queue; see hideProgressDialog for the replay
        // order this produces.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(resource);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showProgressDialogCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showProgressDialog(resource);
        }
        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * One-execution: opening the contact happens once. Re-attaching the view after it was
     * delivered does not start the screen again.
     */
    public class StartShowContactActivityCommand extends ViewCommand<IChatPropertiesView> {
        public final Uri contactUri;

        public StartShowContactActivityCommand(Uri contactUri) {
            super("startShowContactActivity", OneExecutionStateStrategy.class);
            this.contactUri = contactUri;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.startShowContactActivity(contactUri);
        }
    }

    @Override
    public final void startShowContactActivity(Uri contactUri) {
        // The Uri is passed to the views unchanged; null is not checked here.
        StartShowContactActivityCommand startShowContactActivityCommand = new StartShowContactActivityCommand(contactUri);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(startShowContactActivityCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.startShowContactActivity(contactUri);
        }
        viewCommands.afterApply(startShowContactActivityCommand);
    }

    /**
     * Separate from SetParticipantsCommand, so the count and the list are each replayed from their
     * own newest call. For example, updateParticipantsCount(3) followed by
     * updateParticipantsCount(4) replays 4.
     */
    public class UpdateParticipantsCountCommand extends ViewCommand<IChatPropertiesView> {
        public final int participantsCount;

        public UpdateParticipantsCountCommand(int participantsCount) {
            super("updateParticipantsCount", AddToEndSingleStrategy.class);
            this.participantsCount = participantsCount;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.updateParticipantsCount(participantsCount);
        }
    }

    @Override
    public final void updateParticipantsCount(int count) {
        UpdateParticipantsCountCommand updateParticipantsCountCommand = new UpdateParticipantsCountCommand(count);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateParticipantsCountCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.updateParticipantsCount(count);
        }
        viewCommands.afterApply(updateParticipantsCountCommand);
    }

    /**
     * Queued like ShowErrorCommand: toasts raised while detached are each shown once, in call
     * order, when a view attaches.
     */
    public class ShowToastCommand extends ViewCommand<IChatPropertiesView> {
        public final int toastRes;

        public ShowToastCommand(int toastRes) {
            super("showToast", OneExecutionStateStrategy.class);
            this.toastRes = toastRes;
        }

        @Override
        public final void apply(IChatPropertiesView view) {
            view.showToast(toastRes);
        }
    }

    public class ShowToast1Command extends ViewCommand<IChatPropertiesView> {
        @Override
        public final void apply(IChatPropertiesView view) {
            IChatPropertiesView chatPropertiesView = (IChatPropertiesView) view;
            throw null;
        }

        protected ShowToast1Command() {
            super("showToast1", AddToEndStrategy.class);
        }
    }

    @Override
    public final void showToast(int toastRes) {
        ShowToastCommand showToastCommand = new ShowToastCommand(toastRes);
        ViewCommands<IChatPropertiesView> viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showToastCommand);
        Set<IChatPropertiesView> viewSet = this.mViews;
        if (viewSet == null || viewSet.isEmpty()) {
            return;
        }
        for (IChatPropertiesView iChatPropertiesView : viewSet) {
            iChatPropertiesView.showToast(toastRes);
        }
        // Removes the toast command after delivery, so a view that re-attaches later does not show
        // the same toast again.
        viewCommands.afterApply(showToastCommand);
    }
}
