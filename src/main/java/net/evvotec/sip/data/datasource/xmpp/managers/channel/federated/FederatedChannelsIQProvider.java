/*
 * Turns a federated recents reply into a FederatedChannelsResult holding room names. It walks the
 * events below initialDepth, takes the first text inside each federated_room element, and returns
 * the list once the federated_recents end tag is read. A null parser yields an empty result.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.federated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

public final class FederatedChannelsIQProvider extends IQProvider<IQ> {
    @Override // org.jivesoftware.smack.provider.Provider
    public IQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws IOException, XmlPullParserException {
        Collection collection;
        if (parser != null) {
            ArrayList arrayList = new ArrayList();
            while (true) {
                // Ends the walk once parsing has climbed above the element this provider was
                // called for.
                if (parser.getDepth() < initialDepth) {
                    break;
                }
                XmlPullParser.Event eventType = parser.next();
                if (eventType != XmlPullParser.Event.START_ELEMENT) {
                    // Example:
                    // <federated_recents><federated_room>a</federated_room><federated_room>b</federated_room></federated_recents>
                    // returns rooms [a, b], kept in document order and including duplicates.
                    if (eventType == XmlPullParser.Event.END_ELEMENT && Intrinsics.areEqual(parser.getName(), FederatedChannelsResult.ELEMENT)) {
                        return new FederatedChannelsResult(arrayList);
                    }
                } else if (Intrinsics.areEqual(parser.getName(), "federated_room")) {
                    // Rooms are read at the room element's depth. If the room ends before any
                    // text, it is skipped and nothing is added.
                    int roomDepth = parser.getDepth();
                    String str;
                    while (true) {
                        if (parser.getDepth() < roomDepth) {
                            str = null;
                            break;
                        }
                        XmlPullParser.Event roomEvent = parser.next();
                        // The first text event becomes the room name, even if it sits inside a
                        // nested child, and the rest of the room is left for the outer loop.
                        if (roomEvent == XmlPullParser.Event.TEXT_CHARACTERS) {
                            str = parser.getText();
                            break;
                        }
                        // An end tag at the room's own depth means the element was
                        // <federated_room/> or held only child elements with no text.
                        if (roomEvent == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == roomDepth) {
                            str = null;
                            break;
                        }
                    }
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
            }
        }
        // Reached when the parser is null or the depth test ends the outer loop.
        collection = EmptyList.INSTANCE;
        return new FederatedChannelsResult(collection);
    }
}
