/*
 * Supplies a MobileContactsSyncManager, which get() builds with its no-argument constructor and no
 * other dependencies.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideMobileContactsSyncManagerFactory implements Factory<MobileContactsSyncManager> {
  public final UtilsModule module;

  public UtilsModule_ProvideMobileContactsSyncManagerFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public MobileContactsSyncManager get() {
    // A new manager is created on every call; the factory itself holds no instance between calls.
    return new MobileContactsSyncManager();
  }
}
