package net.evvotec.sip.di.application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Excluder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.calls.CallEntity;
import net.evvotec.sip.data.model.fmfm.FmFmSettingsEntity;
import net.evvotec.sip.data.model.fmfm.FmFmSettingsEntitySerializer;
import net.evvotec.sip.data.model.voicemail.VoicemailEntity;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppFeatureTypeAdapter;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.AppSoftwareLevelTypeAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideGsonFactory implements Factory<Gson> {
    public final UtilsModule module;

    public UtilsModule_ProvideGsonFactory(UtilsModule module) {
        this.module = module;
    }

    @Override
    public final Gson get() {
        module.logger.log("[UtilsModule.provideGson]");
        // A new builder is configured on every call.
        GsonBuilder builder = new GsonBuilder();
        // GsonBuilder starts from Gson's shared default Excluder, so a clone is modified and
        // assigned back to avoid altering other builders.
        Excluder excluder = builder.a.clone();
        excluder.f = true;
        builder.a = excluder;
        builder.i = false;
        // Custom (de)serializers for entities and log types
        builder.b(CallEntity.class, new CallEntity.JsonParser());
        builder.b(FmFmSettingsEntity.class, new FmFmSettingsEntitySerializer());
        builder.b(VoicemailEntity.class, new VoicemailEntity.JsonParser());
        builder.b(AppFeature.class, new AppFeatureTypeAdapter());
        builder.b(AppSoftwareLevel.class, new AppSoftwareLevelTypeAdapter());
        builder.j = true;
        // Upper camel case maps a field named callId to the JSON key CallId.
        builder.c = FieldNamingPolicy.UPPER_CAMEL_CASE;
        return builder.a();
    }
}
