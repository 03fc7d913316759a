/*
 * Supplies the FCM registration delegate with storage, WorkManager, Google API availability and
 * the user session manager. Providers are bound once through the constructor. injectMembers
 * resolves all four in declaration order and routes each through a public static helper. Three
 * values go through setters, and the session manager is assigned straight to its field.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import androidx.work.WorkManager;
import com.google.android.gms.common.GoogleApiAvailability;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.di.application.user.UserSessionManager;

/**
 * Dagger-generated injector: sets each @Inject member of FcmRegistrationIntentFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class FcmRegistrationIntentFactoryDelegate_MembersInjector implements MembersInjector<FcmRegistrationIntentFactoryDelegate> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<IGlobalStorage> globalStorageProvider;
  private final Provider<WorkManager> workManagerProvider;
  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public FcmRegistrationIntentFactoryDelegate_MembersInjector(Provider<IGlobalStorage> globalStorageProvider, Provider<WorkManager> workManagerProvider, Provider<GoogleApiAvailability> googleApiAvailabilityProvider, Provider<UserSessionManager> userSessionManagerProvider) {
    this.globalStorageProvider = globalStorageProvider;
    this.workManagerProvider = workManagerProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  /**
   * Makes four get() calls per injection, each exactly once, with no null check on any result.
   */
  @Override
  public void injectMembers(FcmRegistrationIntentFactoryDelegate instance) {
    injectGlobalStorage(instance, globalStorageProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectGoogleApiAvailability(instance, googleApiAvailabilityProvider.get());
    injectUserSessionManager(instance, userSessionManagerProvider.get());
  }

  /**
   * Can be called on its own to replace just the storage on an existing delegate.
   */
  public static void injectGlobalStorage(FcmRegistrationIntentFactoryDelegate instance, IGlobalStorage globalStorage) {
    instance.setGlobalStorage(globalStorage);
  }

  public static void injectWorkManager(FcmRegistrationIntentFactoryDelegate instance, WorkManager workManager) {
    instance.setWorkManager(workManager);
  }

  public static void injectGoogleApiAvailability(FcmRegistrationIntentFactoryDelegate instance, GoogleApiAvailability googleApiAvailability) {
    instance.setGoogleApiAvailability(googleApiAvailability);
  }

  /**
   * This is a direct field write, so the userSessionManager field must stay non-private for this
   * line to compile.
   */
  public static void injectUserSessionManager(FcmRegistrationIntentFactoryDelegate instance, UserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
