/*
 * Turns a g2s IQ response into a GroupChatsListElement that holds one room for each usable row.
 * The outer loop walks the events under the IQ child element and stops at that element's closing
 * tag. Each row element starts an inner loop, which reads the room, subject and owner children
 * until the row's own end tag. Rows with no room value are discarded, and other child elements are
 * skipped.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.chatslist.grouplist;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

/**
 * Parses {@link GroupChatsListElement}.
 */
public final class GroupChatsListIQProvider extends IQProvider
{

    @Override
    public IQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws IOException, XmlPullParserException
    {
        String elementName = parser.getName();
        String namespace = parser.getNamespace();
        GroupChatsListElement result = new GroupChatsListElement(elementName, namespace);

        // Both loops end by depth: an end tag counts only when its depth equals the depth recorded
        // at the matching start, so the end tags of nested elements are passed over.
        while (true) {
            XmlPullParser.Event eventType = parser.next();
            if (eventType != XmlPullParser.Event.START_ELEMENT) {
                if (eventType == XmlPullParser.Event.END_ELEMENT
                        && parser.getDepth() == initialDepth) {
                    break;
                }
                continue;
            }

            String tag = parser.getName();
            if (!"row".equals(tag)) {
                continue;
            }

            int rowDepth = parser.getDepth();
            String roomJid = null;
            String subject = null;
            // Keeps owners in the order they arrive and drops repeats, so owners a, b, a become
            // [a, b].
            Set<String> owners = new LinkedHashSet<>();
            while (true) {
                eventType = parser.next();
                if (eventType == XmlPullParser.Event.START_ELEMENT) {
                    String childName = parser.getName();
                    if (childName == null) {
                        continue;
                    }
                    switch (childName) {
                        case "room":
                            // nextText leaves the parser on the child's end tag, which is deeper
                            // than rowDepth, so the inner loop keeps going.
                            roomJid = parser.nextText();
                            break;
                        case "subject":
                            subject = parser.nextText();
                            break;
                        case "owner":
                            owners.add(parser.nextText());
                            break;
                    }
                } else if (eventType == XmlPullParser.Event.END_ELEMENT
                        && parser.getDepth() == rowDepth) {
                    break;
                }
            }
            GroupChatsListElement.GroupChatRoom room = null;
            // A row without a room child yields no room even if a subject or owners were read; a
            // missing subject stays null.
            if (roomJid != null) {
                room = new GroupChatsListElement.GroupChatRoom(roomJid, subject, owners);
            }
            if (room != null) {
                result.getRooms().add(room);
            }
        }

        return result;
    }

}
