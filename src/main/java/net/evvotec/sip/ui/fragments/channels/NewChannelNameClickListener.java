/*
 * Toggles the visibility switch on the new-channel-name screen when a bound view is clicked.
 */
package net.evvotec.sip.ui.fragments.channels;

import net.evvotec.sip.databinding.FragmentNewChannelNameBinding;

import android.view.View;

public final class NewChannelNameClickListener
  implements View.OnClickListener
{
  public final int type;
  public final NewChannelNameFragment fragment;
  
  public NewChannelNameClickListener(NewChannelNameFragment paramNewChannelNameFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramNewChannelNameFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Type 0 and every other value toggle the same switch. Each click binds the fragment's current
    // root view again, and requireView throws if the fragment has no view.
    switch (this.type)
    {
    case 0: 
      FragmentNewChannelNameBinding.bind(this.fragment.requireView()).visibilitySwitch.toggle();
      return;
    default: 
      FragmentNewChannelNameBinding.bind(this.fragment.requireView()).visibilitySwitch.toggle();
      return;
    }
  }
}
