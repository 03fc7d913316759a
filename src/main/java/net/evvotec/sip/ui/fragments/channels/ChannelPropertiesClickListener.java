/*
 * Routes clicks from several buttons of the channel properties screen. The int fixed at
 * construction picks which static ChannelPropertiesFragment handler gets the fragment and the
 * clicked view, so each button gets its own instance.
 */
package net.evvotec.sip.ui.fragments.channels;

import android.view.View;

public final class ChannelPropertiesClickListener
  implements View.OnClickListener
{
  public final int type;
  public final ChannelPropertiesFragment fragment;
  
  public ChannelPropertiesClickListener(ChannelPropertiesFragment paramChannelPropertiesFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramChannelPropertiesFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Types 0 to 3 map to mark read, mark unread, edit and leave. Any other value, such as 4 or
    // -1, goes to participant removal.
    switch (this.type)
    {
    default: 
      ChannelPropertiesFragment.onParticipantRemoveClick(this.fragment, paramView);
      return;
    case 3: 
      ChannelPropertiesFragment.onLeaveChannelClick(this.fragment, paramView);
      return;
    case 2: 
      ChannelPropertiesFragment.onEditChannelClick(this.fragment, paramView);
      return;
    case 1: 
      ChannelPropertiesFragment.onMarkAsUnreadClick(this.fragment, paramView);
      return;
    case 0: 
      ChannelPropertiesFragment.onMarkAsReadClick(this.fragment, paramView);
      return;
    }
  }
}
