/*
 * Serves two roles, depending on how the caller registers it. As an activity-result callback it
 * routes results to ChatFragment by type: 0 and 1 for Boolean results, 2 and any other value for
 * List results. As a tab configuration strategy it configures tabs through
 * ReactionsAuthorsFragment.
 */
package net.evvotec.sip.ui.fragments.chats;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import net.evvotec.sip.ui.fragments.BaseFragment;

public final class ChatTabsCallback<O>
  implements ActivityResultCallback<O>, TabLayoutMediator.TabConfigurationStrategy
{
  public final int type;
  /**
   * Typed as BaseFragment and cast at use. The result path needs a ChatFragment and the tab path a
   * ReactionsAuthorsFragment, or a ClassCastException follows.
   */
  public final BaseFragment fragment;
  
  public ChatTabsCallback(BaseFragment paramBaseFragment, int paramInt)
  {
    this.type = paramInt;
    this.fragment = paramBaseFragment;
  }
  
  @Override
  public void onActivityResult(O paramObject)
  {
    switch (this.type)
    {
    case 0: 
      ChatFragment.onFirstBooleanResult((ChatFragment)this.fragment, (Boolean)paramObject);
      return;
    case 1: 
      ChatFragment.onSecondBooleanResult((ChatFragment)this.fragment, (Boolean)paramObject);
      return;
    case 2: 
      ChatFragment.onFirstListResult((ChatFragment)this.fragment, (List)paramObject);
      return;
    default: 
      ChatFragment.onSecondListResult((ChatFragment)this.fragment, (List)paramObject);
      return;
    }
  }
  
  @Override
  public void onConfigureTab(TabLayout.Tab paramTab, int paramInt)
  {
    // The type field is not read here, so every instance configures tabs the same way.
    ReactionsAuthorsFragment.configureTab((ReactionsAuthorsFragment)this.fragment, paramTab, paramInt);
  }
}
