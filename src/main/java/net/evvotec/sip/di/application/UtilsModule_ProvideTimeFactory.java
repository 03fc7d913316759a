/*
 * Returns a new Time as ITime on every get() call, with no dependencies, no logging and no null
 * check.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.time.ITime;
import net.evvotec.sip.utils.time.Time;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideTimeFactory implements Factory<ITime> {
  public final UtilsModule module;

  public UtilsModule_ProvideTimeFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public ITime get() {
    return new Time();
  }
}
