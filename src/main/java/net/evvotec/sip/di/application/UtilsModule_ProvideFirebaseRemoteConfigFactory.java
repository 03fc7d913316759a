/*
 * Configures and returns the shared FirebaseRemoteConfig instance with a one-hour minimum fetch
 * interval and defaults loaded from an XML resource.
 */
package net.evvotec.sip.di.application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.serverdata.ringscape.R;

@DaggerGenerated
public final class UtilsModule_ProvideFirebaseRemoteConfigFactory implements Factory {
    public final UtilsModule module;

    public UtilsModule_ProvideFirebaseRemoteConfigFactory(UtilsModule utilsModule) {
        this.module = utilsModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L).build();
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        // getInstance returns the same object each time, so every get call reapplies these
        // settings; both setters are asynchronous and their tasks are not waited on before
        // returning.
        instance.setConfigSettingsAsync(settings);
        instance.setDefaultsAsync(R.xml.default_config);
        return instance;
    }
}
