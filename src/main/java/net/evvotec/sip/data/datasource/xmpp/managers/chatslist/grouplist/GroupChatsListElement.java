package net.evvotec.sip.data.datasource.xmpp.managers.chatslist.grouplist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.packet.IQ;

/**
 * The g2s result: the group chat rooms the server lists for the user.
 */
public final class GroupChatsListElement extends IQ {

    private final List<GroupChatRoom> rooms = new ArrayList<>();

    public GroupChatsListElement(String elementName, String namespace) {
        super(elementName, namespace);
    }

    public List<GroupChatRoom> getRooms() {
        return rooms;
    }

    @Override
    protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        for (GroupChatRoom room : rooms) {
            xml.openElement("row");
            xml.element("room", room.getRoomJid());
            xml.optElement("subject", room.getSubject());
            for (String owner : room.getOwners()) {
                xml.element("owner", owner);
            }
            xml.closeElement("row");
        }
        return xml;
    }

    public static final class GroupChatRoom {
        private final String roomJid;
        private final String subject;
        private final Set<String> owners;

        public GroupChatRoom(String roomJid, String subject, Set<String> owners) {
            this.roomJid = roomJid;
            this.subject = subject;
            this.owners = owners;
        }

        public String getRoomJid() {
            return roomJid;
        }

        public String getSubject() {
            return subject;
        }

        public Set<String> getOwners() {
            return owners;
        }
    }
}
