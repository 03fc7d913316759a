/*
 * Dagger members injector for SipSettingsPresenter whose injectMembers returns without touching
 * the instance, so member injection changes nothing.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SipSettingsPresenter_MembersInjector implements MembersInjector<SipSettingsPresenter>
{
  @Override
  public void injectMembers(SipSettingsPresenter instance)
  {
  }
}
