/*
 * Dagger members injector for ChatFragment with one static injection method.
 */
package net.evvotec.sip.ui.fragments.chats;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatFragment_MembersInjector
{
  /**
   * Writes the given Glide request manager straight into the fragment's field, with no null check.
   */
  public static void injectGlideRequests(ChatFragment paramChatFragment, RequestManager paramRequestManager)
  {
    paramChatFragment.mGlideRequestManager = paramRequestManager;
  }
}
