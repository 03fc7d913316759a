package net.evvotec.sipdata.models;

public class ContactId {

    private final long id;

    private final String serverId;

    public ContactId(long id, String serverId) {
        this.id = id;
        this.serverId = serverId;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the id and server id joined as text, e.g. 12 and "ab" give
        // "12ab"; a null server id becomes "null".
        return (id + serverId).hashCode();
    }

    @Override
    public boolean equals(Object contactId) {
        // Two ids are equal when their id and server id are equal, compared field by field.
        return contactId != null && contactId instanceof ContactId && id == ((ContactId) contactId).id
                && (serverId == null ? ((ContactId) contactId).serverId == null
                        : serverId.equals(((ContactId) contactId).serverId));
    }

    public long getId() {
        return id;
    }

    public String getServerId() {
        return serverId;
    }

}
