package net.evvotec.sip.ui.fragments.chats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter;
import net.evvotec.sip.ui.mvp.views.IChatSettingsView;

public final class ChatSettingsToggleAction
  implements Function0
{
  public final int type;
  public final ChatSettingsFragment fragment;
  public final boolean isChecked;
  
  public ChatSettingsToggleAction(ChatSettingsFragment paramChatSettingsFragment, boolean paramBoolean, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramChatSettingsFragment;
    this.isChecked = paramBoolean;
  }
  
  @Override
  public final Object invoke()
  {
    switch (this.type)
    {
    case 0: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      boolean bool = this.isChecked;
      // The stored value is the inverse of isChecked, so passing true turns notifications off.
      boolean enabled = !bool;
      // Nothing changes while the presenter is inactive. Group notifications show as checked only
      // when notifications turn on and the stored group flag is true.
      if (presenter.isActive) {
        presenter.chatSettings.setNotificationsEnabled(enabled);
        ((IChatSettingsView)presenter.viewState).setNotificationsChecked(enabled);
        ((IChatSettingsView)presenter.viewState).setGroupNotificationsToggleEnabled(enabled);
        ((IChatSettingsView)presenter.viewState).setGroupNotificationsChecked(!bool && presenter.chatSettings.isGroupNotificationsEnabled());
      }
      return Unit.INSTANCE;
    }
    default: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      boolean enabled = !this.isChecked;
      // the group toggle only applies while notifications are on
      if (presenter.isActive && presenter.chatSettings.isNotificationsEnabled()) {
        presenter.chatSettings.setGroupNotificationsEnabled(enabled);
        ((IChatSettingsView)presenter.viewState).setGroupNotificationsChecked(enabled);
      }
      return Unit.INSTANCE;
    }
    }
  }
}
