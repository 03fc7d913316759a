package net.evvotec.sip;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.evvotec.sip.db.EmptyUriHolder;
import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.util.io.ImageDownloader;
import net.evvotec.sipdata.R;

/**
 * The root application.
 */
public class CallScapeWearApp extends Application {

    /**
     * These constants should be used instead of a DrawableResource id.
     * */
    public static final int DEFAULT_AVATAR = R.drawable.ic_avatar;
    public static final int DEFAULT_AVATAR_CONFERENCE = R.drawable.ic_conference;

    /**
     * Null until onCreate runs; getAppContext, getFilesDirPath and createReserveDiskCacheDir all
     * depend on it being set.
     */
    private static Context sContext;

    /**
     * Starts false and lives only in this static field, so it returns to false whenever the
     * process restarts.
     */
    private static boolean mBluetoothSoundEnabled;

    /**
     * Some methods always need to provide {@link DisplayImageOptions},
     * so just create it once and reuse as default.
     */
    private static DisplayImageOptions mDefaultOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initializeImageLoader, whose cache directory lookup reads the context
        // through getAppContext.
        sContext = this;

        // The image loader is configured before WearContactsLoader receives the ImageLoader
        // singleton. If the disk cache cannot be created, the library's default disk cache is used.
        initializeImageLoader();
        //Initialize ContactsLoader
        WearContactsLoader.getInstance().init(ImageLoader.getInstance(),
                                              getDefaultDisplayImageOptions(),
                                              new EmptyUriHolder());
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static DisplayImageOptions getDefaultDisplayImageOptions() {
        // Built on the first call and reused afterwards; initializeImageLoader makes the first
        // call, so the loader's defaults and WearContactsLoader share one options object.
        if (mDefaultOptions == null) {
            mDefaultOptions = getDisplayImageOptions(DEFAULT_AVATAR);
        }

        return mDefaultOptions;
    }

    /**
     * One resource serves the loading, failure and empty-URI states. RGB_565 stores 2 bytes per
     * pixel instead of 4 for ARGB_8888, halving bitmap memory, and resetViewBeforeLoading clears a
     * reused view's old image before the new one arrives.
     */
    private static DisplayImageOptions getDisplayImageOptions(int iconResourceId) {
        return new DisplayImageOptions.Builder()
                .displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .showImageOnFail(iconResourceId)
                .showImageOnLoading(iconResourceId)
                .showImageForEmptyUri(iconResourceId).build();
    }

    private void initializeImageLoader() {
        DisplayImageOptions defaultOptions = getDefaultDisplayImageOptions();

        try {
            // Loader threads run one step below normal priority (NORM_PRIORITY 5 gives 4), and the
            // disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                        getApplicationContext())
                        .defaultDisplayImageOptions(defaultOptions)
                        .threadPriority(Thread.NORM_PRIORITY - 1)
                        .imageDownloader(new ImageDownloader(this))
                        .diskCache(
                                new LruDiskCache(createReserveDiskCacheDir(),
                                                 new HashCodeFileNameGenerator(),
                                                 100L * 1024 * 1024) {
                                    @Override
                                    public boolean save(String imageUri, Bitmap bitmap)
                                            throws IOException {
                                        // The && short-circuits, so a rejected URI returns false
                                        // without super.save being called; the other save overload
                                        // applies the same check.
                                        return validateSaveImageToCache(imageUri)
                                                && super.save(imageUri, bitmap);
                                    }

                                    @Override
                                    public boolean save(String imageUri,
                                        InputStream imageStream,
                                        IoUtils.CopyListener listener) throws IOException {
                                        return validateSaveImageToCache(imageUri)
                                                && super.save(imageUri, imageStream, listener);
                                    }

                                    // Images from content providers are not stored on disk
                                    private boolean validateSaveImageToCache(String imageUri) {
                                        return imageUri == null
                                                || !imageUri.startsWith("content://");
                                    }
                                })
                        .build();

            // Do not write any logs
            L.writeLogs(false);

            ImageLoader.getInstance().init(config);

        } catch (IOException e) {
            // Reached when the LruDiskCache constructor throws; logging is disabled again here
            // because the earlier writeLogs call was skipped by the exception.
            e.printStackTrace();
            L.writeLogs(false);
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(
                        getApplicationContext())
                        .defaultDisplayImageOptions(defaultOptions)
                        .threadPriority(Thread.NORM_PRIORITY - 1)
                        .imageDownloader(new ImageDownloader(this))
                        .build());
        }
    }

    private static File createReserveDiskCacheDir() {
        // Passing false asks the library for the app's internal cache directory rather than
        // external storage.
        File cacheDir = StorageUtils.getCacheDirectory(getAppContext(), false);
        File individualCacheDir = new File(cacheDir, "uil-images");
        // If the subdirectory neither exists nor can be created, the parent cache directory is
        // returned, so the disk cache still has a location.
        if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
            cacheDir = individualCacheDir;
        }
        return cacheDir;
    }

    /**
    * @return Android application files dir.
    */
    public static String getFilesDirPath() {
        // Calling this before onCreate has stored the context fails, because getAppContext is
        // still null.
        return getAppContext().getFilesDir().getAbsolutePath();
   }

    public static boolean isBluetoothSoundEnabled() {
        return mBluetoothSoundEnabled;
    }

    /**
     * Activate/deactivate bluetooth sound.
     * @param enabled true if bluetooth sound need to be on.
     */
    public static void setBluetoothSoundEnabled(final boolean enabled) {
        mBluetoothSoundEnabled = enabled;
    }
}
