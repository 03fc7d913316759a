/*
 * Click listener for views on the chat screen. The int from the constructor selects which of
 * twelve static ChatFragment handlers gets the fragment and the clicked view.
 */
package net.evvotec.sip.ui.fragments.chats;

import android.view.View;

public final class ChatClickListener
  implements View.OnClickListener
{
  public final int type;
  public final ChatFragment fragment;
  
  /**
   * The type is stored as given, with no range check.
   */
  public ChatClickListener(ChatFragment paramChatFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramChatFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Values 0 to 10 map one to one onto the first through eleventh handlers. Any other value, for
    // example 11 or 42, reaches the twelfth, so every int reaches some handler.
    switch (this.type)
    {
    case 0: 
      ChatFragment.onFirstViewClick(this.fragment, paramView);
      return;
    case 1: 
      ChatFragment.onSecondViewClick(this.fragment, paramView);
      return;
    case 2: 
      ChatFragment.onThirdViewClick(this.fragment, paramView);
      return;
    case 3: 
      ChatFragment.onFourthViewClick(this.fragment, paramView);
      return;
    case 4: 
      ChatFragment.onFifthViewClick(this.fragment, paramView);
      return;
    case 5: 
      ChatFragment.onSixthViewClick(this.fragment, paramView);
      return;
    case 6: 
      ChatFragment.onSeventhViewClick(this.fragment, paramView);
      return;
    case 7: 
      ChatFragment.onEighthViewClick(this.fragment, paramView);
      return;
    case 8: 
      ChatFragment.onNinthViewClick(this.fragment, paramView);
      return;
    case 9: 
      ChatFragment.onTenthViewClick(this.fragment, paramView);
      return;
    case 10: 
      ChatFragment.onEleventhViewClick(this.fragment, paramView);
      return;
    default: 
      ChatFragment.onTwelfthViewClick(this.fragment, paramView);
      return;
    }
  }
}
