/*
 * Connects two adapter callbacks on the edit-participants screen to the fragment's presenter. A
 * tap on a contact in the search results and a delete tap on a provisional avatar both arrive as a
 * contact string and are passed on unchanged.
 */
package net.evvotec.sip.ui.fragments.channels;

import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter;
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter;

public final class EditChannelParticipantsListener
  implements ChatProvisionalContactsAvatarsAdapter.IDeleteBtnClickListener, ChatSearchContactsAdapter.IContactClickListener
{
  public final EditChannelParticipantsFragment fragment;
  
  public EditChannelParticipantsListener(EditChannelParticipantsFragment paramEditChannelParticipantsFragment)
  {
    this.fragment = paramEditChannelParticipantsFragment;
  }
  
  @Override
  public void onContactClick(String paramString)
  {
    // The presenter field is read at click time, so it must be set before the adapters can fire.
    this.fragment.editChanelParticipantsPresenter.onContactClick(paramString);
  }
  
  @Override
  public void onDeleteClick(String paramString)
  {
    // Delete goes to its own presenter method, not to the shared toggle that the new-channel
    // listener uses.
    this.fragment.editChanelParticipantsPresenter.onDeleteContactClick(paramString);
  }
}
