/*
 * Holds the field-name keys used for contact fields, including the identity, extension and
 * phone-number lists.
 */
package net.evvotec.sipdata.models;

public interface ContactFields {

    String DISPLAY_NAME = "displayName";
    String UPDATE_TIME = "updateTime";
    String PRIMARY_PHONE = "primaryPhone";
    String CONFERENCE_CODE = "conferenceCode";
    String CONFERENCE_HOST_ID = "conferenceHostId";
    String AVATAR_ID = "avatarId";
    String SERVER_CONTACT_TYPE = "ServerContactType";

    String IDENTITY = "Identity";
    String EXTENSION = "Extension";

    String PHONE_NUMBERS = "PhoneNumbers";

}
