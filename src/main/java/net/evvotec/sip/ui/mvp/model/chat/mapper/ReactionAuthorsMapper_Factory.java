/*
 * Dagger factory that builds a new ReactionAuthorsMapper on each get, passing in a
 * ContactDetailsPreparer from the injected provider.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReactionAuthorsMapper_Factory implements Factory<ReactionAuthorsMapper> {
  public final Provider<ContactDetailsPreparer> contactDetailsPreparerProvider;

  public ReactionAuthorsMapper_Factory(
      Provider<ContactDetailsPreparer> contactDetailsPreparerProvider) {
    this.contactDetailsPreparerProvider = contactDetailsPreparerProvider;
  }

  @Override
  public ReactionAuthorsMapper get() {
    // The provider is queried per call, so each mapper gets whatever preparer that binding yields.
    return new ReactionAuthorsMapper(contactDetailsPreparerProvider.get());
  }
}
