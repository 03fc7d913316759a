/*
 * Supplies the attachment picker data mapper, which is built from an Android Context. get()
 * resolves the Context, logs a trace line through the module's logger, then returns a new
 * AttachmentsPickerDataMapper.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.AttachmentsPickerDataMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideFilesDataMapperFactory implements Factory<AttachmentsPickerDataMapper> {
  public final MessagingModule module;

  public final Provider<Context> contextProvider;

  public MessagingModule_ProvideFilesDataMapperFactory(MessagingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentsPickerDataMapper get() {
    // The mapper gets whichever Context the graph binds; this factory does not choose between
    // application and activity contexts.
    Context context = contextProvider.get();
    module.logger.log("[MessagingModule.provideFilesDataMapper]");
    return new AttachmentsPickerDataMapper(context);
  }
}
