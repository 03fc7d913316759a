/*
 * Builds a new UOutOfDialogEventHandler for each Dagger get, passing it the ResponsesManager that
 * the injected provider returns.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.domain.manager.ResponsesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UOutOfDialogEventHandler_Factory implements Factory<UOutOfDialogEventHandler> {
  /**
   * The provider's binding decides whether the ResponsesManager is shared across handlers or
   * created for each one.
   */
  public final Provider<ResponsesManager> managerProvider;

  public UOutOfDialogEventHandler_Factory(Provider<ResponsesManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public final UOutOfDialogEventHandler get() {
    // The manager is requested from the provider at construction time, not when this factory is
    // created.
    return new UOutOfDialogEventHandler(managerProvider.get());
  }
}
