/*
 * Dagger factory that supplies the FirebaseRemoteConfigMapper binding as a
 * DefaultFirebaseRemoteConfigMapper backed by a Gson instance with default settings. Each get()
 * call creates both a new Gson and a new mapper.
 */
package net.evvotec.sip.di.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.mapper.DefaultFirebaseRemoteConfigMapper;
import net.evvotec.sip.data.datasource.remoteconfig.mapper.FirebaseRemoteConfigMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FirebaseRemoteConfigModule_ProvidesFirebaseRemoteConfigMapperFactory implements Factory<FirebaseRemoteConfigMapper> {
    public final FirebaseRemoteConfigModule module;

    public FirebaseRemoteConfigModule_ProvidesFirebaseRemoteConfigMapperFactory(
            FirebaseRemoteConfigModule module) {
        this.module = module;
    }

    @Override
    public FirebaseRemoteConfigMapper get() {
        // A GsonBuilder with no options gives the same defaults as plain new Gson(); naming
        // policies or type adapters would go here before create().
        Gson gson = new GsonBuilder().create();
        return new DefaultFirebaseRemoteConfigMapper(gson);
    }
}
