/*
 * Handles three kinds of clicks on the new-message screen, chosen by the int given at
 * construction. Type 0 moves to the next step. Type 1 either opens SMS group participants or moves
 * to the next step, depending on presenter and feature checks. Any other type acts as the toolbar
 * back button.
 */
package net.evvotec.sip.ui.fragments.channels;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import net.evvotec.sip.R;
import net.evvotec.sip.databinding.FragmentNewMessageBinding;
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter;
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions;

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
      // Type 0 uses the fragment's own transitions object, while type 1 gets its transitions from
      // the presenter.
      this.fragment.newMessageScreenTransitions.next();
      return;
    case 1: 
    {
      NewMessagePresenter presenter = this.fragment.newMessagePresenter;
      NewMessageScreenTransitions screenTransitions = presenter.getScreenTransitions();
      // The group MMS screen is only opened when the presenter allows it and the feature flag is on
      if (presenter.isSmsEnabled()
          && presenter.chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.groupMms.groupMmsSendingAndroid")) {
        screenTransitions.openNewSmsChannelParticipants();
      } else {
        // If either check fails, for example SMS enabled but the flag off, the click falls back to
        // the plain next step.
        screenTransitions.next();
      }
      return;
    }
    default: 
    {
      // Collapse an open search first, otherwise leave the screen
      Toolbar toolbar = FragmentNewMessageBinding.bind(this.fragment.requireView()).toolbar;
      // Each lookup checks for null. A toolbar with no menu, a missing search item or an item with
      // no action view all lead to the back-press path.
      MenuItem searchItem = toolbar.getMenu() != null ? toolbar.getMenu().findItem(R.id.menu_item_search) : null;
      SearchView searchView = searchItem != null ? (SearchView) searchItem.getActionView() : null;
      if (searchView != null && !searchView.isIconified()) {
        // The query is cleared before the view is iconified so the collapsed search keeps no old
        // text. Passing false means the cleared query is not submitted.
        searchView.setQuery("", false);
        searchView.setIconified(true);
      } else {
        this.fragment.onBackPressed();
      }
      return;
    }
    }
  }
}
