/*
 * Supplies the PostponedAppLinkStore by constructing PostponedAppLinkStoreImpl with no
 * dependencies.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore;
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStoreImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePostponedAppLinkStoreFactory implements Factory<PostponedAppLinkStore> {
  public final UtilsModule module;

  public UtilsModule_ProvidePostponedAppLinkStoreFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public PostponedAppLinkStore get() {
    // Each call constructs a new store. Two calls to this factory therefore never share stored
    // state through it.
    return new PostponedAppLinkStoreImpl();
  }
}
