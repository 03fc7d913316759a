/*
 * Kotlin one-argument callback for the top found-channels list that forwards to the fragment's
 * presenter. Type 0 opens a FoundChannel, and any other type joins a channel by its string. Both
 * return Unit.
 */
package net.evvotec.sip.ui.fragments.channels.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem;

public final class FoundTopChannelsFunction
  implements Function1
{
  public final int type;
  public final FoundTopChannelsFragment fragment;
  
  public FoundTopChannelsFunction(FoundTopChannelsFragment paramFoundTopChannelsFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramFoundTopChannelsFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    // The argument is cast without checks. Type 0 needs a FoundChannel and the others a String,
    // otherwise ClassCastException.
    switch (this.type)
    {
    case 0: 
      this.fragment.foundTopChannelsPresenter.openFoundChannel((UiFoundChannelItem.FoundChannel)paramObject);
      return Unit.INSTANCE;
    default: 
      this.fragment.foundTopChannelsPresenter.joinChannel((String)paramObject);
      return Unit.INSTANCE;
    }
  }
}
