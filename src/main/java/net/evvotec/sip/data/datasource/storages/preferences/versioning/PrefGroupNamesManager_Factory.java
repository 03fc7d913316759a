/*
 * Supplies PrefGroupNamesManager instances, which need no dependencies, so one stateless factory
 * object can be shared by all callers of create().
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefGroupNamesManager_Factory implements Factory<PrefGroupNamesManager> {
  public static PrefGroupNamesManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public final PrefGroupNamesManager get() {
    // Still returns a new manager on each call; only the factory itself is shared.
    return new PrefGroupNamesManager();
  }

  /**
   * Nested holder class: the JVM initialises INSTANCE the first time create() touches it, which
   * gives one lazily created factory without explicit locking.
   */
  public static final class InstanceHolder {
    public static final PrefGroupNamesManager_Factory INSTANCE = new PrefGroupNamesManager_Factory();
  }
}
