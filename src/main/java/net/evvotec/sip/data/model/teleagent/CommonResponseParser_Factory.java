/*
 * Dagger factory that builds a CommonResponseParser around an XmlPullParserFactory. The provider
 * is kept at construction and queried only inside get, so each call yields a new parser.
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
public final class CommonResponseParser_Factory implements Factory<CommonResponseParser> {

    public final Provider<XmlPullParserFactory> XmlPullParserFactoryProvider;

    public CommonResponseParser_Factory(Provider<XmlPullParserFactory> xmlPullParserFactoryProvider) {
        this.XmlPullParserFactoryProvider = xmlPullParserFactoryProvider;
    }

    @Override
    public CommonResponseParser get() {
        // The dependency is resolved at call time, so the provider's own scoping decides whether
        // parsers share one XmlPullParserFactory.
        return new CommonResponseParser(XmlPullParserFactoryProvider.get());
    }
}
