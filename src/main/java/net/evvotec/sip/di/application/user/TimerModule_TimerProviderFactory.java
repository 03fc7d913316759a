/*
 * Dagger-generated Factory with no fields or constructor arguments that returns a new
 * DefaultTimerProvider, typed as the TimerProvider interface, every time get() is called.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.device.DefaultTimerProvider;
import net.evvotec.sip.data.repository.device.TimerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimerModule_TimerProviderFactory implements Factory<TimerProvider> {
  @Override
  public TimerProvider get() {
    return new DefaultTimerProvider();
  }
}
