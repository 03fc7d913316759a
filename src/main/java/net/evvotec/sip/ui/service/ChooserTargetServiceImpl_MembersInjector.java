/*
 * Dagger members injector for ChooserTargetServiceImpl whose injectMembers returns without
 * touching the instance, so member injection changes nothing.
 */
package net.evvotec.sip.ui.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChooserTargetServiceImpl_MembersInjector implements MembersInjector<ChooserTargetServiceImpl>
{
  @Override
  public void injectMembers(ChooserTargetServiceImpl instance)
  {
  }
}
