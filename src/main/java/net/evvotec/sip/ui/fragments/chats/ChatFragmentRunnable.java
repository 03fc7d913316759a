/*
 * Runnable for deferred chat-screen work. Types 0 to 3 cast the target to ChatFragment and run one
 * of four static actions. Any other type casts it to a View.
 */
package net.evvotec.sip.ui.fragments.chats;

import android.view.View;

public final class ChatFragmentRunnable
  implements Runnable
{
  public final int type;
  /**
   * Must match type: a ChatFragment for 0 to 3, a View otherwise.
   */
  public final Object target;
  
  public ChatFragmentRunnable(Object paramObject, int paramInt)
  {
    this.type = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void run()
  {
    switch (this.type)
    {
    case 0: 
      ChatFragment.runFirstDeferredAction((ChatFragment)this.target);
      return;
    case 1: 
      ChatFragment.runSecondDeferredAction((ChatFragment)this.target);
      return;
    case 2: 
      ChatFragment.runThirdDeferredAction((ChatFragment)this.target);
      return;
    case 3: 
      ChatFragment.runFourthDeferredAction((ChatFragment)this.target);
      return;
    default: 
      ChatFragment.runDeferredViewAction((View)this.target);
      return;
    }
  }
}
