/*
 * Sends contact taps and avatar delete taps on the new-channel participants screen to the
 * fragment's presenter. Each tap first logs which action it was, then toggles that contact's
 * selection.
 */
package net.evvotec.sip.ui.fragments.channels;

import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter;
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter;
import net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter;

public final class NewChannelParticipantsListener
  implements ChatProvisionalContactsAvatarsAdapter.IDeleteBtnClickListener, ChatSearchContactsAdapter.IContactClickListener
{
  public final NewChannelParticipantsFragment fragment;
  
  public NewChannelParticipantsListener(NewChannelParticipantsFragment paramNewChannelParticipantsFragment)
  {
    this.fragment = paramNewChannelParticipantsFragment;
  }
  
  @Override
  public void onContactClick(String paramString)
  {
    NewChannelParticipantsPresenter presenter = this.fragment.newChannelParticipantsPresenter;
    // The log entry is written before the toggle, so it is recorded even if the toggle throws.
    presenter.getLogger().logMessage("[NewChannelParticipantsPresenter.onContactClick]");
    presenter.toggleContactSelection(paramString);
  }
  
  @Override
  public void onDeleteClick(String paramString)
  {
    NewChannelParticipantsPresenter presenter = this.fragment.newChannelParticipantsPresenter;
    presenter.getLogger().logMessage("[NewChannelParticipantsPresenter.onDeleteContactClick]");
    // Delete calls the same toggle as a contact tap. Only the logged tag tells the two paths
    // apart.
    presenter.toggleContactSelection(paramString);
  }
}
