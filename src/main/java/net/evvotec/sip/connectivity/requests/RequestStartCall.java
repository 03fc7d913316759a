/*
 * Asks the phone to start a call with priority 1. The number and a DTMF code are sent as strings
 * under phone_number and dtmf_code.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestStartCall extends BasePhoneRequest {

    private final String mPhoneNumber;
    private final String mDtmfCode;

    /**
     * Neither value is checked here, so an empty or null DTMF code is sent as given.
     */
    public RequestStartCall(String phoneNumber, String dtmfCode) {
        super("/wearable_message/start_call");
        mPhoneNumber = phoneNumber;
        mDtmfCode = dtmfCode;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putString("phone_number", mPhoneNumber);
        data.putString("dtmf_code", mDtmfCode);
        return data;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
