/*
 * Asks for a contact avatar by sending the photo URI under extra_uri on the get_contact_avatar
 * path, and overrides the priority to 3.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BasePhoneRequest;

public class RequestGetContactAvatar extends BasePhoneRequest {

    private final String mPhotoUri;

    public RequestGetContactAvatar(String photoUri) {
        super("/wearable_message/get_contact_avatar");
        mPhotoUri = photoUri;
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putString("extra_uri", mPhotoUri);
        return data;
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
