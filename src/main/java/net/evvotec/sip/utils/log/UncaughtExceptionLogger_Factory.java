/*
 * Dagger factory that returns a new UncaughtExceptionLogger on every get() call, with no
 * dependencies to supply.
 */
package net.evvotec.sip.utils.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UncaughtExceptionLogger_Factory implements Factory<UncaughtExceptionLogger> {
  @Override
  public UncaughtExceptionLogger get() {
    return new UncaughtExceptionLogger();
  }

  public static final class InstanceHolder {
  }
}
