/*
 * Kotlin one-argument callback for the found-channels list that forwards to the fragment's
 * presenter. Type 0 opens a FoundChannel, and any other type joins a channel by its string. Both
 * return Unit.
 */
package net.evvotec.sip.ui.fragments.channels.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem;

public final class FoundChannelsFunction
  implements Function1
{
  public final int type;
  public final FoundChannelsFragment fragment;
  
  public FoundChannelsFunction(FoundChannelsFragment paramFoundChannelsFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramFoundChannelsFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    // The argument is cast without checks. A wrong type for the chosen branch throws
    // ClassCastException.
    switch (this.type)
    {
    case 0: 
      this.fragment.foundChannelsPresenter.openFoundChannel((UiFoundChannelItem.FoundChannel)paramObject);
      return Unit.INSTANCE;
    default: 
      this.fragment.foundChannelsPresenter.joinChannel((String)paramObject);
      return Unit.INSTANCE;
    }
  }
}
