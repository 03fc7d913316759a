/*
 * LiveData observer for the chat screen whose constructor int chooses the handler. Type 0 passes a
 * Boolean, type 1 a List and any other type a SmartRepliesAction to static ChatFragment methods.
 */
package net.evvotec.sip.ui.fragments.chats;

import androidx.lifecycle.Observer;

import java.util.List;

import net.evvotec.sip.domain.model.smartreplies.SmartRepliesAction;

public final class ChatLiveDataObserver
  implements Observer
{
  public final int type;
  public final ChatFragment fragment;
  
  public ChatLiveDataObserver(ChatFragment paramChatFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramChatFragment;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    // Values are cast unchecked, so each instance must observe LiveData of the matching type.
    switch (this.type)
    {
    case 0: 
      ChatFragment.onFlagChanged(this.fragment, (Boolean)paramObject);
      return;
    case 1: 
      ChatFragment.onListChanged(this.fragment, (List)paramObject);
      return;
    default: 
      ChatFragment.onSmartRepliesAction(this.fragment, (SmartRepliesAction)paramObject);
      return;
    }
  }
}
