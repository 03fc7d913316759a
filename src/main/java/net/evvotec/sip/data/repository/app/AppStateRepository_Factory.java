/*
 * Dagger factory producing a new AppStateRepository, which takes no constructor arguments, each
 * time get() is called.
 */
package net.evvotec.sip.data.repository.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppStateRepository_Factory implements Factory<AppStateRepository> {
  @Override
  public AppStateRepository get() {
    return new AppStateRepository();
  }

  /**
   * Hands out the one stateless factory from InstanceHolder rather than creating a new factory per
   * request.
   */
  public static AppStateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final AppStateRepository_Factory INSTANCE = new AppStateRepository_Factory();
  }
}
