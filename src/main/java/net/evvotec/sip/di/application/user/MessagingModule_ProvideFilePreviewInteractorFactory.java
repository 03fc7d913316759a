/*
 * Builds the file preview interactor from a MIME type mapper, the image loader disk cache, a Glide
 * RequestManager and the Glide instance. get() resolves the four providers, writes a trace line
 * through the module's logger, and constructs a new FilePreviewInteractor.
 */
package net.evvotec.sip.di.application.user;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper;
import net.evvotec.sip.domain.interactors.messaging.FilePreviewInteractor;
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideFilePreviewInteractorFactory implements Factory<IFilePreviewInteractor> {
  public final MessagingModule module;

  public final Provider<MimeTypeMapper> mimeTypeMapperProvider;

  public final Provider<ImageLoaderDiskCache> imageLoaderDiskCacheProvider;

  public final Provider<RequestManager> requestManagerProvider;

  public final Provider<Glide> glideProvider;

  public MessagingModule_ProvideFilePreviewInteractorFactory(MessagingModule module,
      Provider<MimeTypeMapper> mimeTypeMapperProvider,
      Provider<ImageLoaderDiskCache> imageLoaderDiskCacheProvider,
      Provider<RequestManager> requestManagerProvider, Provider<Glide> glideProvider) {
    this.module = module;
    this.mimeTypeMapperProvider = mimeTypeMapperProvider;
    this.imageLoaderDiskCacheProvider = imageLoaderDiskCacheProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public IFilePreviewInteractor get() {
    MimeTypeMapper mimeTypeMapper = mimeTypeMapperProvider.get();
    ImageLoaderDiskCache imageLoaderDiskCache = imageLoaderDiskCacheProvider.get();
    RequestManager requestManager = requestManagerProvider.get();
    Glide glide = glideProvider.get();
    module.logger.log("[MessagingModule.provideFilePreviewInteractor]");
    // The constructor takes the cache, request manager and Glide first and the MIME type mapper
    // last, so the argument order differs from the order in which the providers are resolved
    // above. Keep it in step with FilePreviewInteractor's parameter list when either changes.
    return new FilePreviewInteractor(imageLoaderDiskCache, requestManager, glide, mimeTypeMapper);
  }
}
