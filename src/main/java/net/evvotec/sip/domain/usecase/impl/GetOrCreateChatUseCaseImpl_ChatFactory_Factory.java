/*
 * Dagger factory for the nested ChatFactory type of GetOrCreateChatUseCaseImpl. ChatFactory has no
 * dependencies, so this factory is kept as one shared object exposed through create().
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata
public final class GetOrCreateChatUseCaseImpl_ChatFactory_Factory implements Factory<GetOrCreateChatUseCaseImpl.ChatFactory> {
  public static GetOrCreateChatUseCaseImpl_ChatFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public GetOrCreateChatUseCaseImpl.ChatFactory get() {
    // Returns a fresh ChatFactory on each call; only the factory object itself is shared.
    return new GetOrCreateChatUseCaseImpl.ChatFactory();
  }

  public static final class InstanceHolder {
    public static final GetOrCreateChatUseCaseImpl_ChatFactory_Factory INSTANCE = new GetOrCreateChatUseCaseImpl_ChatFactory_Factory();
  }
}
