/*
 * Supplies the dependency graph with the shared FirebaseCrashlytics object from
 * FirebaseCrashlytics.getInstance(), fetched again on each get() through the static provide
 * method.
 */
package net.evvotec.sip.di.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final UtilsModule module;

  public UtilsModule_ProvideFirebaseCrashlyticsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static UtilsModule_ProvideFirebaseCrashlyticsFactory create(UtilsModule module) {
    return new UtilsModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  /**
   * getInstance() reads the default FirebaseApp, so Firebase must be initialized before the first
   * call. A null result would make checkNotNullFromProvides throw NullPointerException.
   */
  public static FirebaseCrashlytics provideFirebaseCrashlytics(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(FirebaseCrashlytics.getInstance());
  }
}
