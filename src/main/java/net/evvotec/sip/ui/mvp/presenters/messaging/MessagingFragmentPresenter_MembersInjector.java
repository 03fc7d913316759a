/*
 * Injector for MessagingFragmentPresenter with nothing to set: it holds no providers, and
 * injectMembers leaves the instance unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters.messaging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MessagingFragmentPresenter_MembersInjector implements MembersInjector<MessagingFragmentPresenter> {
  public MessagingFragmentPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(MessagingFragmentPresenter instance) {
  }
}
