/*
 * Opens a contact on the phone with priority 1. The server id and phone number are sent as two
 * strings under contact_server_id and phone_number.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestOpenContact extends BasePhoneRequest {

    private final String mServerId;
    private final String mPhoneNumber;

    /**
     * Both arguments are stored as given, so null values pass straight into the DataMap.
     */
    public RequestOpenContact(String serverId, String phoneNumber) {
        super("/wearable_message/open_contact");
        mServerId = serverId;
        mPhoneNumber = phoneNumber;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putString("phone_number", mPhoneNumber);
        data.putString("contact_server_id", mServerId);
        return data;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
