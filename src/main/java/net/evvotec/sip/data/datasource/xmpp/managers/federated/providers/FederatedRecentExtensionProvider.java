/*
 * Parses a federated recent extension element by handing the parser to a ChatHistoryIQProvider
 * built with the stored FeaturesRepository, then wraps what it returns in a
 * FederatedRecentExtension. A new ChatHistoryIQProvider is made for each parse, and a null parser
 * gives an extension holding null.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.federated.providers;

import app.core.sip.data.source.xmpp.managers.federated.extension.FederatedRecentExtension;
import app.core.sip.domain.repository.features.FeaturesRepository;

import net.evvotec.sip.data.datasource.xmpp.managers.chatslist.recentchats.ChatHistoryIQProvider;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public final class FederatedRecentExtensionProvider extends ExtensionElementProvider {
    public final FeaturesRepository featuresRepository;

    public FederatedRecentExtensionProvider(FeaturesRepository featuresRepository) {
        this.featuresRepository = featuresRepository;
    }

    @Override // org.jivesoftware.smack.provider.Provider
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        return new FederatedRecentExtension(parser == null ? null : new ChatHistoryIQProvider(this.featuresRepository).parse(parser, initialDepth));
    }
}
