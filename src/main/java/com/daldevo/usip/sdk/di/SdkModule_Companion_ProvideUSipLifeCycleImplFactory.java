/*
 * Supplies Dagger with a USipLifeCycleImpl, building a new one with a logger of its own each time
 * get is called.
 */
package com.daldevo.usip.sdk.di;

import com.daldevo.usip.sdk.lifecycle.USipLifeCycleImpl;
import com.daldevo.usip.sdk.utils.log.USipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SdkModule_Companion_ProvideUSipLifeCycleImplFactory implements Factory<USipLifeCycleImpl> {
  @Override
  public final USipLifeCycleImpl get() {
    // The logger is created here instead of coming from a provider, so each lifecycle gets a new
    // logger.
    USipLogger logger = new USipLogger();
    return new USipLifeCycleImpl(logger);
  }
}
