/*
 * Dagger factory for FoundChannelsMapper. Each get builds a new mapper from four dependencies: a
 * Context, a ChatItemsMapper, a ContactDetailsPreparer and a libphonenumber PhoneNumberUtil. Every
 * dependency is taken from its provider at call time, so whether instances are shared between
 * mappers depends on how each provider is bound.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoundChannelsMapper_Factory implements Factory<FoundChannelsMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<ChatItemsMapper> chatItemsMapperProvider;

  public final Provider<ContactDetailsPreparer> contactDetailsPreparerProvider;

  public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public FoundChannelsMapper_Factory(Provider<Context> contextProvider,
      Provider<ChatItemsMapper> chatItemsMapperProvider,
      Provider<ContactDetailsPreparer> contactDetailsPreparerProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.contextProvider = contextProvider;
    this.chatItemsMapperProvider = chatItemsMapperProvider;
    this.contactDetailsPreparerProvider = contactDetailsPreparerProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public FoundChannelsMapper get() {
    // The arguments must follow the FoundChannelsMapper constructor's parameter order.
    return new FoundChannelsMapper(contextProvider.get(), chatItemsMapperProvider.get(), contactDetailsPreparerProvider.get(), phoneNumberUtilProvider.get());
  }
}
