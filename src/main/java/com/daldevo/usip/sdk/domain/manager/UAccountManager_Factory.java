/*
 * Creates UAccountManager instances for Dagger from two AccountRepository providers and one
 * AccountEventHandler provider, resolving all three only when get() runs.
 */
package com.daldevo.usip.sdk.domain.manager;

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository;
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UAccountManager_Factory implements Factory<UAccountManager> {
  public final Provider<AccountRepository> accountRepositoryProvider;

  // This has the same type as accountRepositoryProvider, so only position tells the two apart.
  // Swapping them in the constructor call or in get() would still compile, but each repository
  // would reach the other's parameter.
  public final Provider<AccountRepository> otherAccountRepositoryProvider;

  public final Provider<AccountEventHandler> accountEventHandlerProvider;

  public UAccountManager_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountRepository> otherAccountRepositoryProvider,
      Provider<AccountEventHandler> accountEventHandlerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.otherAccountRepositoryProvider = otherAccountRepositoryProvider;
    this.accountEventHandlerProvider = accountEventHandlerProvider;
  }

  @Override
  public UAccountManager get() {
    // The two repositories are fetched separately and are the same object only if both providers
    // return it. The first field feeds the first argument and the second field the second.
    return new UAccountManager(accountRepositoryProvider.get(), otherAccountRepositoryProvider.get(), accountEventHandlerProvider.get());
  }
}
