/*
 * Converts a c2s IQ response into a ChatHistoryElement with one entry for each complete row of
 * recent conversation. parse scans for row elements up to the closing tag at initialDepth and
 * hands each one to parseRow. parseRow collects the user, type, subtype, sender, message id,
 * timestamp, text, unread count and nested msg_history entries. An error child inside a row aborts
 * that row and puts a parsed error on the result. The static currentUser is shared by every
 * instance and is read at each row's end for a group-chat fallback, so the value set before
 * parsing affects the rows.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.chatslist.recentchats;

import g.y.e_2;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.common.xmpp.parser.exceptions.RowErrorException;
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryElement;
import net.evvotec.sip.data.datasource.xmpp.managers.editing.providers.MsgHistoryExtensionProvider;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses {@link ChatHistoryElement}.
 */
public final class ChatHistoryIQProvider extends IQProvider
{
    /**
     * Static value shared by every instance; parseRow reads it at each row's end, and a null value
     * turns the group-chat fallback off.
     */
    private static String currentUser;

    public static String getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(String currentUser) {
        ChatHistoryIQProvider.currentUser = currentUser;
    }

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException, URISyntaxException, ParseException
    {
        String elementName = parser.getName();
        String namespace = parser.getNamespace();
        ChatHistoryElement result = new ChatHistoryElement(elementName, namespace);

        while (true) {
            int eventType = parser.next();
            if (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    break;
                }
                continue;
            }

            String tag = parser.getName();
            if (!"row".equals(tag)) {
                continue;
            }

            try {
                ChatHistoryElement.ChatHistoryRow row = parseRow(parser, parser.getDepth());
                // Rows that lack required fields come back as null and are left out.
                if (row != null) {
                    result.addRow(row);
                }
            } catch (RowErrorException e) {
                // The parser still sits on the error start tag, so parseError reads from there;
                // the outer loop then goes on with later events.
                result.setError(PacketParserUtils.parseError(parser));
            }
        }

        return result;
    }

    private ChatHistoryElement.ChatHistoryRow parseRow(XmlPullParser parser, int rowDepth) throws
            XmlPullParserException, IOException, RowErrorException {
        String user = null;
        String sender = null;
        String messageId = null;
        String content = null;
        int unread = 0;
        long timestamp = 0L;
        // Defaults for absent children: subtype regular, zero unread, zero timestamp, and not a
        // group chat.
        String type = "regular";
        boolean isGroupChat = false;

        List<MsgHistoryElement> msgHistory = new ArrayList<>();

        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                if (childName == null) {
                    continue;
                }
                switch (childName) {
                    case "user":
                        user = parser.nextText();
                        break;
                    case "type":
                        // Only the exact text groupchat sets the flag; any other value clears it,
                        // and a later type child overrides an earlier one.
                        isGroupChat = "groupchat".equals(parser.nextText());
                        break;
                    case "subtype":
                        type = parser.nextText();
                        break;
                    case "sender_id":
                        sender = parser.nextText();
                        break;
                    case "stanza_id":
                        messageId = parser.nextText();
                        break;
                    case "max_time":
                        try {
                            String maxTimeText = parser.nextText();
                            long maxTime = maxTimeText != null ? Long.parseLong(maxTimeText) : 0L;
                            // Milliseconds are cut down to whole seconds, so max_time 2500 gives
                            // timestamp 2.
                            timestamp = maxTime / 1000L; // max_time is in milliseconds
                            // When messageId is still null here, or the helper check on it passes,
                            // a positive max_time becomes the id, so 2500 yields id 2500; a
                            // stanza_id that comes later still overwrites it.
                            if (maxTime > 0 && (messageId == null || e_2.b(messageId))) {
                                messageId = String.valueOf(maxTime); // fall back to the timestamp when stanza_id is missing
                            }
                        } catch (NumberFormatException e) {
                            // Non-numeric text leaves the timestamp at 0 and the id unchanged.
                            timestamp = 0L;
                        }
                        break;
                    case "txt":
                        content = parser.nextText();
                        break;
                    case "unread":
                        // Reset first, so an unparseable value gives 0 rather than a count kept
                        // from an earlier unread child.
                        unread = 0;
                        try {
                            unread = Integer.parseInt(parser.nextText());
                        } catch (NumberFormatException e) {
                        }
                        break;
                    case "msg_history":
                        // History entries that the parser returns as null are dropped.
                        MsgHistoryElement message = MsgHistoryExtensionProvider.parseMsgHistory(parser);
                        if (message != null) {
                            msgHistory.add(message);
                        }
                        break;
                    case "error":
                        // Thrown while the parser is still on the error start tag, which parse
                        // relies on when it reads the error.
                        throw new RowErrorException("Error tag in row");
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.getDepth() == rowDepth) {
                // The row is dropped as null unless it has a message id, non-empty text and a
                // non-empty user; sender may stay null.
                if (messageId == null || content == null || content.length() == 0 || user == null || user.length() == 0) {
                    return null;
                }
                // When type did not mark the row as groupchat, the flag comes from a helper check
                // on user and currentUser, and it stays false whenever currentUser is null.
                if (!isGroupChat) {
                    // isGroupChat primarily relies on row type param
                    isGroupChat = (currentUser != null && e_2.a(user, currentUser, false, 2, null));
                }
                return new ChatHistoryElement.ChatHistoryRow(user, sender, messageId, unread, timestamp, content, isGroupChat, type, msgHistory, null, 512);
            }
        }
    }
}
