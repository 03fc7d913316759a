/*
 * Supplies a BitmapModelLoaderFactory with no dependencies, no module reference and no state. Each
 * get call constructs a new instance, so two calls return two distinct objects.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.io.BitmapModelLoaderFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageLoaderModule_ProvideBitmapModelLoaderFactoryFactory implements Factory<BitmapModelLoaderFactory> {
  @Override
  public BitmapModelLoaderFactory get() {
    return new BitmapModelLoaderFactory();
  }
}
