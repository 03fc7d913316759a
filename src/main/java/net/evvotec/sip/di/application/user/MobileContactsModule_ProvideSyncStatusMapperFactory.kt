/*
 * Creates a SyncStatusMapper for Dagger, giving it the Context taken from the injected provider.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideSyncStatusMapperFactory(
  // The module instance is not used by this factory.
  module: MobileContactsModule,
  public val contextProvider: Provider<Context>,
) : Factory<SyncStatusMapper> {
  /**
   * Nothing is cached, so each call builds a separate mapper with whatever Context the provider
   * returns at that moment.
   */
  public override fun `get`(): SyncStatusMapper {
    val context: Context = contextProvider.get()
    return SyncStatusMapper(context)
  }
}
