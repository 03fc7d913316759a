/*
 * Produces a DbMessageDataMapper around a DeltaMapper. get() asks the delta mapper factory for an
 * instance, logs a trace line through the module's logger, then passes that mapper to a new
 * DbMessageDataMapper.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.delta.DeltaMapper;
import net.evvotec.sip.data.delta.DeltaMapper_Factory;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideDbMessageDataMapperFactory implements Factory<DbMessageDataMapper> {
  public final MessagingModule module;

  /**
   * Typed as the concrete DeltaMapper_Factory instead of a Provider; get() casts what it returns
   * to DeltaMapper before passing it on.
   */
  public final DeltaMapper_Factory deltaMapperProvider;

  public MessagingModule_ProvideDbMessageDataMapperFactory(MessagingModule module,
      DeltaMapper_Factory deltaMapperProvider) {
    this.module = module;
    this.deltaMapperProvider = deltaMapperProvider;
  }

  @Override
  public DbMessageDataMapper get() {
    DeltaMapper deltaMapper = (DeltaMapper) deltaMapperProvider.get();
    module.logger.log("[MessagingModule.provideDbMessageDataMapper]");
    return new DbMessageDataMapper(deltaMapper);
  }
}
