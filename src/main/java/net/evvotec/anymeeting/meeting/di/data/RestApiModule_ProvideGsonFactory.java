/*
 * Builds a Gson configured with three builder options, for RestApiModule bindings.
 */
package net.evvotec.anymeeting.meeting.di.data;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RestApiModule_ProvideGsonFactory implements Factory<Gson> {
    public final RestApiModule module;

    public RestApiModule_ProvideGsonFactory(RestApiModule module) {
        this.module = module;
    }

    /**
     * A new Gson is created on each call, so settings changed here affect every later get().
     */
    @Override
    public Gson get() {
        GsonBuilder builder = new GsonBuilder();
        // Writes characters such as < > & as they are instead of as unicode escapes.
        builder.disableHtmlEscaping();
        // UPPER_CAMEL_CASE maps a Java field such as userName to the JSON key UserName and back,
        // so keys must be capitalised this way to bind.
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        // Lenient mode lets the reader accept JSON that strict parsing rejects, such as unquoted
        // names.
        builder.setLenient();
        return builder.create();
    }
}
