/*
 * Dagger factory producing SessionResponseParser instances from a stored XmlPullParserFactory
 * provider. get builds a new parser per call.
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
public final class SessionResponseParser_Factory implements Factory<SessionResponseParser> {

    public final Provider<XmlPullParserFactory> xmlPullParserFactoryProvider;

    public SessionResponseParser_Factory(Provider<XmlPullParserFactory> xmlPullParserFactoryProvider) {
        this.xmlPullParserFactoryProvider = xmlPullParserFactoryProvider;
    }

    @Override
    public SessionResponseParser get() {
        // The factory is looked up through the provider on every call, not cached here, so whether
        // instances share it depends on the provider.
        return new SessionResponseParser(xmlPullParserFactoryProvider.get());
    }
}
