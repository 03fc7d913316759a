/*
 * Builds the contacts update request. Its only payload is the contacts update time kept in
 * SharedPrefs, sent as a long under extra_date.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sip.util.SharedPrefs;

public class RequestContactsUpdate extends BasePhoneRequest {

    public RequestContactsUpdate() {
        super("/wearable_message/contacts");
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        // The time is read each time getMessageData runs, not when the request is constructed.
        data.putLong("extra_date", SharedPrefs.getInstance().getContactsUpdateTime());
        return data;
    }
}
