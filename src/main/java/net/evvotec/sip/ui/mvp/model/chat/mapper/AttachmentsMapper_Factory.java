/*
 * Dagger factory that builds a new AttachmentsMapper on each get, using a MimeTypeMapper taken
 * from the injected provider.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttachmentsMapper_Factory implements Factory<AttachmentsMapper> {
  public final Provider<MimeTypeMapper> mimeTypeMapperProvider;

  public AttachmentsMapper_Factory(Provider<MimeTypeMapper> mimeTypeMapperProvider) {
    this.mimeTypeMapperProvider = mimeTypeMapperProvider;
  }

  @Override
  public AttachmentsMapper get() {
    // The provider is queried on every call, so whether the MimeTypeMapper is shared depends on
    // how it is bound.
    return new AttachmentsMapper(mimeTypeMapperProvider.get());
  }
}
