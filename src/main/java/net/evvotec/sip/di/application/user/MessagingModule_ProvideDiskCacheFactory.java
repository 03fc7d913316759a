/*
 * Creates the image loader disk cache rooted in the app's cache directory. get() takes a Context
 * from its provider and forms two subdirectory paths under getCacheDir(), one for file previews
 * and one for images, and passes the images path first and the previews path second.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import net.evvotec.sip.utils.cache.ImageLoaderDiskCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideDiskCacheFactory implements Factory<ImageLoaderDiskCache> {
  public final Provider<Context> contextProvider;

  public MessagingModule_ProvideDiskCacheFactory(MessagingModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoaderDiskCache get() {
    Context context = contextProvider.get();
    // File(parent, child) only forms a path; nothing here creates either directory on disk.
    File previewsDir = new File(context.getCacheDir(), "file_previews");
    File imagesDir = new File(context.getCacheDir(), "uil-images");
    return new ImageLoaderDiskCache(imagesDir, previewsDir);
  }
}
