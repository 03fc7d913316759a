package net.evvotec.sip.ui.fragments.channels;

import android.view.View;

public final class NewMessageClickListener
  implements View.OnClickListener
{
  public final int type;
  public final NewMessageFragment fragment;
  
  public NewMessageClickListener(NewMessageFragment paramNewMessageFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramNewMessageFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (this.type)
    {
    case 0: 
      NewMessageFragment.onNextClick(this.fragment, paramView);
      return;
    case 1: 
      NewMessageFragment.onSendClick(this.fragment, paramView);
      return;
    // Any type other than 0 or 1 closes the search, so a new code needs its own case above this
    // default.
    default: 
      NewMessageFragment.onSearchCloseClick(this.fragment, paramView);
      return;
    }
  }
}
