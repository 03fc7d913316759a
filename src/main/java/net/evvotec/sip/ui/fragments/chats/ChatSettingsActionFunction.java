/*
 * No-argument click callbacks for the chat settings screen, with three behaviours chosen by the
 * constructor int. Types 0 and 1 flip a smart-replies setting. Each reads the current value from
 * the fragment state and, only while the presenter is active, tracks an analytics event, stores
 * the new value and updates the view. Any other type refreshes the uploaded-files size label from
 * the presenter.
 */
package net.evvotec.sip.ui.fragments.chats;

import net.evvotec.sip.domain.analytics.ParamNames;
import net.evvotec.sip.domain.analytics.ParamValues;
import com.daldevo.uanalytics.event.Event;
import net.evvotec.sip.domain.analytics.EventNames;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.analytics.AnalyticsHelper;
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter;
import net.evvotec.sip.ui.mvp.views.IChatSettingsView;
import net.evvotec.sip.utils.ui.AttachmentUtils;

public final class ChatSettingsActionFunction
  implements Function0
{
  public final int type;
  public final ChatSettingsFragment fragment;
  
  public ChatSettingsActionFunction(ChatSettingsFragment paramChatSettingsFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramChatSettingsFragment;
  }
  
  @Override
  public final Object invoke()
  {
    switch (this.type)
    {
    case 0: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      // The new value is derived from the fragment's state, not from the stored setting, so that
      // state must be current when the click lands.
      boolean wasEnabled = this.fragment.getState().isSmartRepliesEnabled;
      boolean enabled = !wasEnabled;
      // If the presenter is inactive the click does nothing, not even analytics.
      if (presenter.isActive) {
        AnalyticsHelper analyticsHelper = presenter.analyticsHelper;
        Event.Builder builder = new Event.Builder(EventNames.SMART_REPLIES_ENABLED_SETTING);
        // The event records the new state. If wasEnabled is false, !wasEnabled is true and the
        // event reports ON.
        builder.addParam(ParamNames.STATE, !wasEnabled ? ParamValues.ON : ParamValues.OFF);
        Event event = builder.build();
        analyticsHelper.analytics.track(event);
        // After saving, the view gets the new checked value. The edit-before-send toggle is
        // enabled only while smart replies are on.
        presenter.smartRepliesSettings.setSmartRepliesEnabled(enabled);
        ((IChatSettingsView)presenter.viewState).setSmartRepliesChecked(enabled);
        ((IChatSettingsView)presenter.viewState).setEditBeforeSendToggleEnabled(enabled);
      }
      return Unit.INSTANCE;
    }
    case 1: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      boolean wasEnabled = this.fragment.getState().isSmartRepliesEditBeforeSendEnabled;
      boolean enabled = !wasEnabled;
      if (presenter.isActive) {
        AnalyticsHelper analyticsHelper = presenter.analyticsHelper;
        Event.Builder builder = new Event.Builder(EventNames.SMART_REPLIES_EDIT_BEFORE_SEND_SETTING);
        builder.addParam(ParamNames.STATE, !wasEnabled ? ParamValues.ON : ParamValues.OFF);
        Event event = builder.build();
        analyticsHelper.analytics.track(event);
        // Only the edit-before-send checkbox changes here; the main smart-replies toggle is left
        // as it was.
        presenter.smartRepliesSettings.setEditBeforeSendEnabled(enabled);
        ((IChatSettingsView)presenter.viewState).setEditBeforeSendChecked(enabled);
      }
      return Unit.INSTANCE;
    }
    default: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      // Only a positive size gets a label, the formatted size wrapped as " (" plus size plus ")".
      // Zero or a negative size clears the label.
      if (presenter.uploadedFilesSize > 0L) {
        IChatSettingsView view = (IChatSettingsView)presenter.viewState;
        long size = presenter.uploadedFilesSize;
        view.setUploadedFilesSize(" (" + AttachmentUtils.formatFileSize(size) + ")");
      } else {
        ((IChatSettingsView)presenter.viewState).setUploadedFilesSize("");
      }
      return Unit.INSTANCE;
    }
    }
  }
}
