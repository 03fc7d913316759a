/*
 * Builds a new GlobalStorage each time the dependency graph asks for IGlobalStorage. The
 * constructor only stores the module and seven providers, and nothing is resolved until get().
 * get() pulls one value from each provider and passes them to the static provideGlobalStorage,
 * which creates the object and checks it for null. Because it holds providers and not values, this
 * factory can be created before its dependencies exist.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.GlobalStorage;
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.IMobileContactsSyncDetailsStorage;
import net.evvotec.sip.data.datasource.storages.cache.IGlobalCache;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.utils.LocaleUtils;
import net.evvotec.sip.utils.io.IFilesUtil;


/**
 * The empty scope and qualifier metadata record that this binding has no scope or qualifier
 * annotation. The factory also keeps no instance of its own, so each get() yields a separate
 * GlobalStorage.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideGlobalStorageFactory implements Factory<IGlobalStorage> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPrefs> prefsProvider;

  private final Provider<IGlobalCache> cacheProvider;

  private final Provider<IMobileContactsSyncDetailsStorage> syncDetailsStorageProvider;

  private final Provider<IConfigurationStorage> configurationStorageProvider;

  private final Provider<IFilesUtil> filesUtilProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public UtilsModule_ProvideGlobalStorageFactory(UtilsModule module, Provider<Context> contextProvider, Provider<ISharedPrefs> prefsProvider, Provider<IGlobalCache> cacheProvider, Provider<IMobileContactsSyncDetailsStorage> syncDetailsStorageProvider, Provider<IConfigurationStorage> configurationStorageProvider, Provider<IFilesUtil> filesUtilProvider, Provider<LocaleUtils> localeUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.syncDetailsStorageProvider = syncDetailsStorageProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.filesUtilProvider = filesUtilProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public IGlobalStorage get() {
    // Providers are read left to right, in the order the GlobalStorage constructor takes them. If
    // one throws, the later ones are not asked and no storage object is made.
    return provideGlobalStorage(module, contextProvider.get(), prefsProvider.get(), cacheProvider.get(), syncDetailsStorageProvider.get(), configurationStorageProvider.get(), filesUtilProvider.get(), localeUtilsProvider.get());
  }

  public static UtilsModule_ProvideGlobalStorageFactory create(UtilsModule module, Provider<Context> contextProvider, Provider<ISharedPrefs> prefsProvider, Provider<IGlobalCache> cacheProvider, Provider<IMobileContactsSyncDetailsStorage> syncDetailsStorageProvider, Provider<IConfigurationStorage> configurationStorageProvider, Provider<IFilesUtil> filesUtilProvider, Provider<LocaleUtils> localeUtilsProvider) {
    return new UtilsModule_ProvideGlobalStorageFactory(module, contextProvider, prefsProvider, cacheProvider, syncDetailsStorageProvider, configurationStorageProvider, filesUtilProvider, localeUtilsProvider);
  }

  /**
   * Can also be called directly by code that already holds the seven dependencies. The result goes
   * through checkNotNullFromProvides, which throws NullPointerException so that a null never
   * reaches an injection site.
   */
  public static IGlobalStorage provideGlobalStorage(UtilsModule instance, Context context, ISharedPrefs prefs, IGlobalCache cache, IMobileContactsSyncDetailsStorage syncDetailsStorage, IConfigurationStorage configurationStorage, IFilesUtil filesUtil, LocaleUtils localeUtils) {
    return Preconditions.checkNotNullFromProvides(new GlobalStorage(context, prefs, cache, syncDetailsStorage, configurationStorage, filesUtil, localeUtils));
  }
}
