/*
 * Dagger factory that builds a Gson configured for the app's JSON. Only @Expose-annotated fields
 * are handled, HTML characters are not escaped, five entity and log types get custom adapters,
 * parsing is lenient, and field names map to upper camel case. Each get() writes a log line and
 * builds a new Gson from a fresh builder.
 */
package net.evvotec.sip.di.application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
        GsonBuilder builder = new GsonBuilder();
        // GsonBuilder starts from Gson's shared default Excluder; this call works on a clone and
        // assigns it back, so other builders are not altered.
        builder.excludeFieldsWithoutExposeAnnotation();
        // Characters such as <, >, & and = are written literally instead of as Unicode escapes.
        builder.disableHtmlEscaping();
        // Custom (de)serializers for entities and log types
        builder.registerTypeAdapter(CallEntity.class, new CallEntity.JsonParser());
        builder.registerTypeAdapter(FmFmSettingsEntity.class, new FmFmSettingsEntitySerializer());
        builder.registerTypeAdapter(VoicemailEntity.class, new VoicemailEntity.JsonParser());
        builder.registerTypeAdapter(AppFeature.class, new AppFeatureTypeAdapter());
        builder.registerTypeAdapter(AppSoftwareLevel.class, new AppSoftwareLevelTypeAdapter());
        // Lenient parsing accepts input that strict JSON rejects, such as unquoted names or
        // single-quoted strings.
        builder.setLenient();
        // Fields handled by reflection are renamed under this policy, so a field named callId is
        // read and written under the key CallId.
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        return builder.create();
    }
}
