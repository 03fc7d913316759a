/*
 * Holds a lightweight cached contact found through a CacheKey and filled row by row through
 * addData with phones, extensions and conference data. keyEquals decides whether a lookup key
 * points at this contact, either directly or through one of its stored numbers. The phone getters
 * choose a number to present: primary phone first, then an extension, then a phone.
 */
package net.evvotec.sipdata.models;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.MimeTypeUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public class CachedContact {
    public long id = -1;
    public String   serverId;
    public String   name;
    public String   photo;
    public boolean  isMessagingEnabled;
    public String   jid;

    /**
     * The key this entry was created under; keyEquals also matches other keys against its numbers.
     */
    public CacheKey key;
    public boolean  isLoaded;
    public boolean  isPhonesLoaded;

    public String serverContactType;
    public String conferenceCode;
    public String conferenceHostId;

    public Phone       mPrimaryPhone;
    public Set<Phone>  extensions = new HashSet<>();
    public Set<Phone> phones = new HashSet<>();


    public CachedContact(CacheKey.KeyType type, Object key) {
        this(new CacheKey(type, key));
    }

    /**
     * Sets id or serverId from the key. This needs a Long value for ID keys and a String for
     * SERVER_ID keys, or the casts throw.
     */
    public CachedContact(CacheKey key) {
        this.key = key;

        switch (key.type) {
            case ID: this.id = (long) key.key; serverId = null; break;
            case SERVER_ID: this.serverId = (String) key.key; id = -1; break;
            case PHONE: id = -1; serverId = null; break;
            case PHONE_WITH_CODE:
                id = -1; serverId = null;
                // A phone-with-code key that carries a code marks the contact as a conference
                // bridge before any data is loaded.
                if (key.checkHasDtmf()) serverContactType = "privateContact.conferenceBridge";
                break;

        }
    }



    /**
     * The extension mime type goes to extensions and every other phone type goes to phones.
     * Conference code rows reuse the number and type arguments as the code and the host id.
     */
    public void addData(Context context, String mimeType, String number, String numberType, long itemId, boolean isPrimary) {
        Phone phone;

        if (MimeTypeUtil.isPhoneType(mimeType)) {
            if (mimeType.equals("vnd.android.cursor.item/vnd.serverdata.ringscape.extension")) {
                phone = addExtension(context, number, itemId);
            } else {
                phone = addPhone(context, number, numberType, itemId);
            }

            if (isPrimary) {
                mPrimaryPhone = phone;
            }
        } else if (MimeTypeUtil.isConferenceCodeData(mimeType)) {
            conferenceCode = number;
            conferenceHostId = numberType;
        }
    }

    public Phone addPhone(Context context, String number, String type, long id) {
        int phoneType;
        try {
            // The type arrives as text, and anything that isn't an integer, including null, falls
            // back to 7.
            phoneType = Integer.parseInt(type);
        } catch (Exception e) {
            //fallback type
            phoneType = 7;
        }

        Phone obj = new Phone(context, id, number, phoneType);
        // Phone equality goes through PhoneUtils.isEqual, so adding an equivalent number again
        // leaves the set unchanged.
        phones.add(obj);
        return obj;
    }

    private Phone addExtension(Context context, String number, long id) {
        // A type of -1 is what makes Phone take the extension display name.
        Phone obj = new Phone(context, id, number, -1);
        extensions.add(obj);
        return obj;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only a positive id counts, so two unsaved contacts with id -1 are equal only when they
        // are the same object.
        return o instanceof CachedContact && id > 0 && id == ((CachedContact) o).id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public boolean isConferenceBridge() {
        return TextUtil.equals(serverContactType, "privateContact.conferenceBridge");
    }

    public boolean keyEquals(CacheKey key) {
        if (key == null || key.key == null) return false;
        // An exact key match is tried first. The switch then matches on the lookup key's type
        // against this contact's stored data.
        if (key.equals(this.key)) return true;

        CachedContact contact = this;

        switch (key.type) {
            case ID:
                return (contact.id > 0 && contact.id == (Long) key.key);

            case PHONE:
                String number = (String) key.key;

                if (contact.extensions != null) {
                    for (Phone cached : contact.extensions) {
                        if (PhoneUtils.isEqual(cached.number, number)) return true;
                    }
                }

                if (contact.phones != null) {
                    for (Phone cached : contact.phones) {
                        if (PhoneUtils.isEqual(cached.number, number)) return true;
                    }
                }
                return false;

            case PHONE_WITH_CODE:
                // Expects at least two elements; matching needs both the number and a conference
                // code equal to the second element.
                String[] parts = (String[]) key.key;

                if (contact.extensions != null) {
                    for (Phone cached : contact.extensions) {
                        if (PhoneUtils.isEqual(cached.number, parts[0])
                                && TextUtil.equals(conferenceCode, parts[1])) {
                            return true;
                        }
                    }
                }

                if (contact.phones != null) {
                    for (Phone cached : contact.phones) {
                        if (PhoneUtils.isEqual(cached.number, parts[0])
                                && TextUtil.equals(conferenceCode, parts[1])) {
                            return true;
                        }
                    }
                }
                return false;

            case SERVER_ID: return contact.serverId != null && contact.serverId.equals(key.key);

            default: return false;
        }

    }


    public String getName() {
        return (isConferenceBridge() && TextUtil.isEmpty(name)) ? safeGetPhoneNumber() : name;
    }


    public Phone getExtension() {
        if (extensions != null && extensions.size() > 0) {
            // HashSet iteration order is unspecified, so with several extensions the one returned
            // isn't tied to insertion order.
            return extensions.iterator().next();
        }

        return null;
    }

    public String getExtensionNumber() {
        Phone obj = getExtension();
        return (obj == null) ? null : obj.number;
    }


    public Phone getFirstPhone() {
        if (phones != null && phones.size() > 0) {
            return phones.iterator().next();
        }

        return null;
    }


    public Phone getAnyPhone() {
        Phone found = getSingleOrPrimaryPhone();
        return (found == null) ? getFirstPhone() : found;
    }

    /**
     * Returns the primary phone if set, otherwise any extension, otherwise the phone only when
     * exactly one exists. With two phones and no primary it returns null, and getAnyPhone then
     * falls back to getFirstPhone.
     */
    public Phone getSingleOrPrimaryPhone() {
        if (mPrimaryPhone != null) {
            return mPrimaryPhone;
        }

        if (extensions != null && extensions.size() > 0) {
            return extensions.iterator().next();
        }

        if (phones != null && phones.size() == 1) {
            return phones.iterator().next();
        }

        return null;
    }

    private String safeGetPhoneNumber() {
        Phone obj = getFirstPhone();
        return (obj != null) ? obj.number : null;
    }


    /**
     * Searches phones before extensions and returns the first Phone whose row id matches.
     */
    public Phone getPhoneById(long id) {
        if (phones != null) {
            for (Phone obj : phones) {
                if (obj.id == id) return obj;
            }
        }

        if (extensions != null) {
            for (Phone obj : extensions) {
                if (obj.id == id) return obj;
            }
        }

        return null;
    }



    public static class Phone {
        public final long   id;
        public final String number;
        public final int    type;
        final String typeDisplayName;


        public Phone(Context context, String number, int type) {
            this(context, -1, number, type);
        }

        public Phone(Context context, long id, String number, int type) {
            this.id = id;
            this.number = number;
            this.type = type;

            // A negative type marks an extension; other types get their label from the standard
            // phone mime type.
            if (type >= 0) {
                typeDisplayName = MimeTypeUtil.getTypeDisplayName(context, "vnd.android.cursor.item/phone_v2", type);
            } else {
                typeDisplayName = MimeTypeUtil.getExtensionDisplayName(context);
            }
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Phone phone = (Phone) o;

            return PhoneUtils.isEqual(number, phone.number);
        }

        @Override
        public int hashCode() {
            // equals matches equivalent number formats regardless of id, so the hash cannot
            // depend on the id or the raw number.
            return 0;
        }

    }

}
