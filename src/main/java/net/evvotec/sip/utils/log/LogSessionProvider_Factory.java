/*
 * Dagger factory that builds a new LogSessionProvider on every get() call; create() hands out one
 * shared factory, kept in InstanceHolder and built when that holder class is first initialized.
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
public final class LogSessionProvider_Factory implements Factory<LogSessionProvider> {
  @Override
  public LogSessionProvider get() {
    return new LogSessionProvider();
  }

  public static LogSessionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final LogSessionProvider_Factory INSTANCE = new LogSessionProvider_Factory();
  }
}
