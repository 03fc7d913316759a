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
      // The stored value is the inverse of isChecked, so passing true turns notifications off.
      // Nothing changes while the presenter is inactive.
      presenter.onNotificationsToggleClicked(this.isChecked);
      return Unit.INSTANCE;
    }
    default: 
    {
      ChatSettingsPresenter presenter = this.fragment.getPresenter();
      // the group toggle only applies while notifications are on
      presenter.onGroupNotificationsToggleClicked(this.isChecked);
      return Unit.INSTANCE;
    }
    }
  }
}
