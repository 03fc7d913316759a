/*
 * Records and forwards calls on the chat settings view. Each of the ten methods wraps its argument
 * in a command and passes it to the inherited command queue. It then calls the same method on
 * every attached view and marks the command applied only if some view received it. Nine commands
 * use add-to-end-single, so the queue keeps just the latest call of each tag, and a view that
 * attaches later gets the current attachment, notification and smart-reply settings replayed. The
 * clear-attachments confirmation alone is one-execution, so it is delivered once rather than shown
 * again.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

public class IChatSettingsView$$State extends MvpViewState<IChatSettingsView> implements IChatSettingsView {

    /**
     * Holds the description text for replay; its tag matches only other
     * clear-attachments-description commands, so a newer description replaces the queued one
     * rather than adding to it.
     */
    public class SetClearAttachmentsDescriptionCommand extends ViewCommand<IChatSettingsView> {
        public final String description;

        public SetClearAttachmentsDescriptionCommand(String description) {
            super("setClearAttachmentsDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).setClearAttachmentsDescription(description);
        }
    }

    /**
     * If no view is attached the call only updates the queue, and the latest description reaches
     * the next view that attaches.
     */
    @Override
    public final void setClearAttachmentsDescription(String description) {
        SetClearAttachmentsDescriptionCommand setClearAttachmentsDescriptionCommand =  new IChatSettingsView$$State.SetClearAttachmentsDescriptionCommand(description);
        ViewCommands viewCommands = this.mViewCommands;
        // The command goes into the queue before any view sees it, so the queue holds it even if
        // delivery below is skipped because no view is attached.
        viewCommands.beforeApply(setClearAttachmentsDescriptionCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setClearAttachmentsDescription(description);
            }
            viewCommands.afterApply(setClearAttachmentsDescriptionCommand);
        }
    }

    /**
     * Carries whether attachments are shown; being add-to-end-single, calling
     * setAttachmentsShown(true) and then setAttachmentsShown(false) leaves only the false command
     * queued.
     */
    public class SetAttachmentsShownCommand extends ViewCommand<IChatSettingsView> {
        public  final boolean shown;

        public SetAttachmentsShownCommand(boolean shown) {
            super("setAttachmentsShown", AddToEndSingleStrategy.class);
            this.shown = shown;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView)mvpView).setAttachmentsShown( shown);
        }

    }

    /**
     * Same flow as the other setters: queue, forward to each attached view, and mark applied only
     * when at least one view exists.
     */
    @Override
    public final void setAttachmentsShown(boolean shown) {
        SetAttachmentsShownCommand setAttachmentsShownCommand =  new IChatSettingsView$$State.SetAttachmentsShownCommand(shown);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setAttachmentsShownCommand);

        if (mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setAttachmentsShown(shown);
            }

            viewCommands.afterApply(setAttachmentsShownCommand);
        }
    }

    /**
     * The only command in this class with one-execution, so a confirmation requested while no view
     * is attached is shown once when a view attaches and is not repeated after that.
     */
    public class ShowClearAttachmentsConfirmationCommand extends ViewCommand<IChatSettingsView> {
        public final String description;

        public ShowClearAttachmentsConfirmationCommand(String description) {
            super("showClearAttachmentsConfirmation", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).showClearAttachmentsConfirmation(description);
        }
    }

    /**
     * Unlike the settings setters, this prompt leaves the queue once afterApply runs, and that
     * happens only when at least one view received it.
     */
    @Override
    public final void showClearAttachmentsConfirmation(String description) {
        ShowClearAttachmentsConfirmationCommand showClearAttachmentsConfirmationCommand = new IChatSettingsView$$State.ShowClearAttachmentsConfirmationCommand(description);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showClearAttachmentsConfirmationCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).showClearAttachmentsConfirmation(description);
            }
            viewCommands.afterApply(showClearAttachmentsConfirmationCommand);
        }

    }

    /**
     * Tagged separately from the group-notifications commands, so the personal and group switches
     * each keep their own latest value in the queue.
     */
    public class SetNotificationsEnabledCommand extends ViewCommand<IChatSettingsView> {
        public final boolean enabled;

        public SetNotificationsEnabledCommand(boolean enabled) {
            super("setNotificationsEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView)mvpView).setNotificationsEnabled(this.enabled);
        }
    }

    /**
     * Two calls, first true and then false, leave one queued command with false, so a view
     * attaching afterwards shows notifications disabled.
     */
    @Override
    public final void setNotificationsEnabled(boolean enabled) {
        SetNotificationsEnabledCommand setNotificationsEnabledCommand =  new IChatSettingsView$$State.SetNotificationsEnabledCommand(enabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setNotificationsEnabledCommand);

        if (this.mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setNotificationsEnabled(enabled);
            }
            viewCommands.afterApply(setNotificationsEnabledCommand);
        }
    }

    /**
     * Holds the group switch's checked state; its enabled-or-not tag differs from the clickable
     * command's, so both states survive together in the queue.
     */
    public class SetGroupNotificationsEnabledCommand extends  ViewCommand<IChatSettingsView> {
        public final boolean enabled;

        public SetGroupNotificationsEnabledCommand(boolean enabled) {
            super("setGroupNotificationsEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView)mvpView).setGroupNotificationsEnabled(this.enabled);
        }
    }

    /**
     * Queued and forwarded like the other setters, independent of setGroupNotificationsClickable,
     * so a view can receive a value whether the switch is clickable or not.
     */
    @Override
    public final void setGroupNotificationsEnabled(boolean enabled) {
        SetGroupNotificationsEnabledCommand setGroupNotificationsEnabledCommand =  new IChatSettingsView$$State.SetGroupNotificationsEnabledCommand(enabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setGroupNotificationsEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setGroupNotificationsEnabled(enabled);
            }
            viewCommands.afterApply(setGroupNotificationsEnabledCommand);
        }
    }

    /**
     * Carries whether the group-notifications control accepts clicks; being add-to-end-single,
     * only the latest clickable value is replayed.
     */
    public class SetGroupNotificationsClickableCommand extends ViewCommand<IChatSettingsView> {
        public final boolean clickable;

        public SetGroupNotificationsClickableCommand(boolean clickable) {
            super("setGroupNotificationsClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).setGroupNotificationsClickable(this.clickable);
        }
    }

    /**
     * Replaces any earlier queued clickable command for the group switch before delivering the new
     * value to attached views.
     */
    @Override
    public final void setGroupNotificationsClickable(boolean clickable) {
        SetGroupNotificationsClickableCommand setGroupNotificationsClickableCommand = new IChatSettingsView$$State.SetGroupNotificationsClickableCommand(clickable);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setGroupNotificationsClickableCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setGroupNotificationsClickable(clickable);
            }
            viewCommands.afterApply(setGroupNotificationsClickableCommand);
        }
    }

    /**
     * Holds the smart-replies on/off state; it is kept apart from the availability command, so
     * being available and being enabled are replayed as two separate facts.
     */
    public class SetSmartRepliesEnabledCommand extends ViewCommand<IChatSettingsView> {
        public final boolean enabled;

        public SetSmartRepliesEnabledCommand(boolean enabled) {
            super("setSmartRepliesEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView)mvpView).setSmartRepliesEnabled( enabled);
        }
    }

    /**
     * The newest enabled value replaces the queued one; with no view attached it is delivered only
     * when a view attaches.
     */
    @Override
    public final void setSmartRepliesEnabled(boolean enabled) {
        SetSmartRepliesEnabledCommand setSmartRepliesEnabledCommand = new IChatSettingsView$$State.SetSmartRepliesEnabledCommand(enabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSmartRepliesEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setSmartRepliesEnabled(enabled);
            }
            viewCommands.afterApply(setSmartRepliesEnabledCommand);
        }
    }

    /**
     * Carries whether smart replies are available at all, tagged on its own so it does not
     * displace the enabled command.
     */
    public class SetSmartRepliesAvailableCommand extends ViewCommand<IChatSettingsView> {
        public final boolean available;

        public SetSmartRepliesAvailableCommand(boolean available) {
            super("setSmartRepliesAvailable", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).setSmartRepliesAvailable(this.available);
        }
    }

    /**
     * Forwarded to every attached view; the queued copy lets a reattached view restore
     * availability without the caller repeating the call.
     */
    @Override
    public final void setSmartRepliesAvailable(boolean available) {
        SetSmartRepliesAvailableCommand setSmartRepliesAvailableCommand = new IChatSettingsView$$State.SetSmartRepliesAvailableCommand(available);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSmartRepliesAvailableCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setSmartRepliesAvailable(available);
            }
            viewCommands.afterApply(setSmartRepliesAvailableCommand);
        }
    }

    /**
     * Holds the edit-before-send switch state, replayed separately from that switch's clickable
     * command.
     */
    public class SetSmartRepliesEditBeforeSendEnabledCommand extends ViewCommand<IChatSettingsView> {
        public final boolean enabled;

        public SetSmartRepliesEditBeforeSendEnabledCommand(boolean enabled) {
            super("setSmartRepliesEditBeforeSendEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).setSmartRepliesEditBeforeSendEnabled(this.enabled);
        }
    }

    /**
     * Queues the new edit-before-send value so a later view gets it, then forwards it to the views
     * attached now.
     */
    @Override
    public final void setSmartRepliesEditBeforeSendEnabled(boolean enabled) {
        SetSmartRepliesEditBeforeSendEnabledCommand setSmartRepliesEditBeforeSendEnabledCommand = new IChatSettingsView$$State.SetSmartRepliesEditBeforeSendEnabledCommand(enabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSmartRepliesEditBeforeSendEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setSmartRepliesEditBeforeSendEnabled(enabled);
            }
            viewCommands.afterApply(setSmartRepliesEditBeforeSendEnabledCommand);
        }
    }

    /**
     * Carries whether the edit-before-send control accepts clicks; only the latest value stays
     * queued.
     */
    public class SetSmartRepliesEditBeforeSendClickableCommand extends ViewCommand<IChatSettingsView> {

        public final boolean clickable;

        public SetSmartRepliesEditBeforeSendClickableCommand(boolean clickable) {
            super("setSmartRepliesEditBeforeSendClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public final void apply(IChatSettingsView mvpView) {
            ((IChatSettingsView) mvpView).setSmartRepliesEditBeforeSendClickable(this.clickable);
        }
    }

    /**
     * The last of the settings setters; it follows the same queue-then-forward order, and
     * afterApply runs only when a view exists.
     */
    @Override
    public final void setSmartRepliesEditBeforeSendClickable(boolean clickable) {
        SetSmartRepliesEditBeforeSendClickableCommand setSmartRepliesEditBeforeSendClickableCommand = new IChatSettingsView$$State.SetSmartRepliesEditBeforeSendClickableCommand(clickable);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSmartRepliesEditBeforeSendClickableCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatSettingsView)iterator.next()).setSmartRepliesEditBeforeSendClickable(clickable);
            }
            viewCommands.afterApply(setSmartRepliesEditBeforeSendClickableCommand);
        }
    }
}
