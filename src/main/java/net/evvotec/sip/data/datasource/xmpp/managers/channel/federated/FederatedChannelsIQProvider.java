package net.evvotec.sip.data.datasource.xmpp.managers.channel.federated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FederatedChannelsIQProvider extends IQProvider {
    @Override // org.jivesoftware.smack.provider.Provider
    public Element parse(XmlPullParser parser, int initialDepth) throws IOException, XmlPullParserException {
        Collection collection;
        if (parser != null) {
            ArrayList arrayList = new ArrayList();
            while (true) {
                if (parser.getDepth() < initialDepth) {
                    break;
                }
                // 2 = START_TAG, 3 = END_TAG, 4 = TEXT
                int eventType = parser.next();
                if (eventType != 2) {
                    if (eventType == 3 && Intrinsics.areEqual(parser.getName(), FederatedChannelsResult.ELEMENT)) {
                        return new FederatedChannelsResult(arrayList);
                    }
                } else if (Intrinsics.areEqual(parser.getName(), "federated_room")) {
                    // Rooms are read at the room element's depth. If the depth drops below it
                    // before any text, the room is skipped and nothing is added.
                    int roomDepth = parser.getDepth();
                    String str;
                    while (true) {
                        if (parser.getDepth() < roomDepth) {
                            str = null;
                            break;
                        }
                        if (parser.next() == 4) {
                            str = parser.getText();
                            break;
                        }
                    }
                    // An empty or text-less federated_room contributes no entry.
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
            }
        }
        collection = EmptyList.INSTANCE;
        return new FederatedChannelsResult(collection);
    }
}
