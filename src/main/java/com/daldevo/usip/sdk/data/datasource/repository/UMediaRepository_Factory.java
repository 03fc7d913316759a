/*
 * Produces UMediaRepository objects, each wrapping whatever MediaStorage the injected provider
 * returns at call time.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.MediaStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UMediaRepository_Factory implements Factory<UMediaRepository> {
  public final Provider<MediaStorage> mediaStorageProvider;

  public UMediaRepository_Factory(Provider<MediaStorage> mediaStorageProvider) {
    this.mediaStorageProvider = mediaStorageProvider;
  }

  @Override
  public UMediaRepository get() {
    // A new repository on every call.
    return new UMediaRepository(mediaStorageProvider.get());
  }
}
