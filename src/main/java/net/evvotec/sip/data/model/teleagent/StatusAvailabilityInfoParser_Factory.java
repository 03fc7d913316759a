/*
 * Dagger factory for StatusAvailabilityInfoParser: it stores an XmlPullParserFactory provider when
 * constructed and hands its result to a new parser on every get.
 */
package net.evvotec.sip.data.model.teleagent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.xmlpull.v1.XmlPullParserFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatusAvailabilityInfoParser_Factory implements Factory<StatusAvailabilityInfoParser> {

    public final Provider<XmlPullParserFactory> XmlPullParserFactoryProvider;

    public StatusAvailabilityInfoParser_Factory(Provider<XmlPullParserFactory> XmlPullParserFactoryProvider) {
        this.XmlPullParserFactoryProvider = XmlPullParserFactoryProvider;
    }

    @Override
    public StatusAvailabilityInfoParser get() {
        // The provider is asked again on every call, so this class holds no parser or
        // XmlPullParserFactory between calls.
        return new StatusAvailabilityInfoParser(XmlPullParserFactoryProvider.get());
    }
}
