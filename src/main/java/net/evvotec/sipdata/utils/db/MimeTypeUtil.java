/*
 * Classifies contact data rows by MIME type into groups (phone, email, organisation, content,
 * chat, SMS chat, contact source) and turns type codes into localized labels and back.
 * getTypeGroup and getTypesForGroup map the same MIME strings in opposite directions, and the
 * is... predicates build on getTypeGroup. Label lookups use the app's string resources for the
 * common phone and email types and fall back to the platform's ContactsContract labels for the
 * rest. getPhoneType and getPhoneTypeName convert between platform phone type codes and short
 * textual names such as mobilePhone.
 */
package net.evvotec.sipdata.utils.db;

import android.content.Context;
import android.content.res.Resources;
import android.provider.ContactsContract;

import net.evvotec.sipdata.R;
import net.evvotec.sipdata.utils.TextUtil;

public class MimeTypeUtil {

    /**
     * Group codes returned by getTypeGroup and accepted by getTypesForGroup; TYPE_UNKNOWN covers
     * null and unlisted MIME types.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ORGANISATION = 3;
    public static final int TYPE_CONTENT = 4;
    public static final int TYPE_CHAT = 5;
    public static final int TYPE_SMS_CHAT = 6;
    public static final int TYPE_CONTACT_SOURCE = 7;
    public static final int TYPE_EXT = -1;

    /**
     * Textual phone type names matched case-insensitively by getPhoneType and produced by
     * getPhoneTypeName.
     */
    private static final String TYPE_HOME = "homePhone";
    private static final String TYPE_MOBILE = "mobilePhone";
    private static final String TYPE_WORK = "workPhone";
    private static final String TYPE_MAIN = "phone";
    private static final String TYPE_PBX = "pbxPhone";
    private static final String TYPE_OTHER = "otherPhone";

    /**
     * String resource ids for labels; the reverse lookups compare text against these localized
     * strings, so their results depend on the current locale's wording.
     */
    private static final int EXTENSION_DISPLAY_NAME = R.string.phone_type_extension;
    private static final int PHONE_TYPE_WORK = R.string.phone_type_work;
    private static final int PHONE_TYPE_HOME = R.string.phone_type_home;
    private static final int PHONE_TYPE_MAIN = R.string.phone_type_main;
    private static final int PHONE_TYPE_MOBILE = R.string.phone_type_mobile;
    private static final int PHONE_TYPE_OTHER = R.string.phone_type_other;
    private static final int DEPARTMENT_DISPLAY_NAME = R.string.hint_company;
    private static final int EMAIL_TYPE_HOME = R.string.email_type_home;
    private static final int EMAIL_TYPE_WORK = R.string.email_type_work;
    private static final int EMAIL_TYPE_OTHER = R.string.email_type_other;
    private static final int EMAIL_TYPE_MOBILE = R.string.email_type_mobile;
    private static final int EMAIL_TYPE_CUSTOM = R.string.email_type_custom;

    /**
     * Exact, case-sensitive comparison; the conference-code type is in no group, so getTypeGroup
     * returns TYPE_UNKNOWN for it.
     */
    public static boolean isConferenceCodeData(String mimeType) {
        return mimeType != null && mimeType.equals("vnd.android.cursor.item/vnd.serverdata.ringscape.conference_code");
    }

    public static boolean isPhoneType(final String mimeType) {
        return mimeType != null && getTypeGroup(mimeType) == TYPE_PHONE;
    }

    public static boolean isEmailType(String mimeType) {
        return mimeType != null && getTypeGroup(mimeType) == TYPE_EMAIL;
    }

    public static boolean isMessagingType(final String mimeType) {
        if (mimeType != null) {
            int typeGroup = MimeTypeUtil.getTypeGroup(mimeType);
            return typeGroup == MimeTypeUtil.TYPE_CHAT || typeGroup == MimeTypeUtil.TYPE_SMS_CHAT;
        }
        return false;
    }

    /**
     * No explicit null check here; getTypeGroup already returns TYPE_UNKNOWN for null, so null
     * gives false.
     */
    public static boolean isContentType(String mimeType) {
        return getTypeGroup(mimeType) == TYPE_CONTENT;
    }

    /**
     * Opposite of getTypeGroup: the strings listed for a group are exactly those that map back to
     * it, and TYPE_UNKNOWN or any other code gives an empty array. A MIME type added to one switch
     * has to be added to the other to keep them in step.
     */
    public static String[] getTypesForGroup(int typeGroup) {
        switch (typeGroup) {
            case TYPE_PHONE :
                return new String[] {
                        "vnd.android.cursor.item/vnd.serverdata.ringscape.extension",
                        ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                };
            case TYPE_EMAIL :
                return new String[] {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
            case TYPE_ORGANISATION :
                return new String[] {
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.company",
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.department",
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.job_title"
                };
            case TYPE_CONTENT :
                return new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
                };
            case TYPE_CHAT :
                return new String[] {"vnd.android.cursor.item/vnd.serverdata.ringscape.messaging"};
            case TYPE_CONTACT_SOURCE:
                return new String[] { "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_type_group" };
            case TYPE_SMS_CHAT :
                return new String[] {"vnd.android.cursor.item/vnd.serverdata.ringscape.sms_messaging"};
        }
        return new String[0];
    }

    /**
     * Returns TYPE_UNKNOWN for null and for any string not listed, e.g. the conference-code type.
     */
    public static int getTypeGroup(String mimeType) {
        if (mimeType != null) {
            switch (mimeType) {
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.extension" :
                case ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE :
                case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE :
                    return TYPE_PHONE;
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.company" :
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.department" :
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.job_title" :
                    return TYPE_ORGANISATION;
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE :
                    return TYPE_EMAIL;
                case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE :
                case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE :
                case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE :
                case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE :
                    return TYPE_CONTENT;
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_type_group" :
                    return TYPE_CONTACT_SOURCE;
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.messaging" :
                    return TYPE_CHAT;
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.sms_messaging":
                    return TYPE_SMS_CHAT;
            }
        }
        return TYPE_UNKNOWN;
    }

    public static String getTypeDisplayName(Context ctx, String mimeType, int type) {
        return getTypeDisplayName(ctx, mimeType, type, null);
    }

    /**
     * Picks a label in two steps: the switch maps the MIME type to a local code 0 to 5, then each
     * code selects its label source. Extension and department return fixed app strings and ignore
     * type and label; SIP, email and postal use the platform's getTypeLabel; plain phone goes
     * through getSystemPhoneTypeLabel. Null or any other MIME type, such as company or job title,
     * returns null.
     */
    public static String getTypeDisplayName(Context ctx, String mimeType, int type, String label) {
        if (mimeType != null) {
            Resources resources = ctx.getResources();
            // -1 marks a MIME type with no label; it matches none of the checks below.
            int dataType = -1;
            switch (mimeType) {
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.extension" :
                    dataType = 0;
                    break;
                case ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE :
                    dataType = 1;
                    break;
                case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE :
                    dataType = 2;
                    break;
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE :
                    dataType = 3;
                    break;
                case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE :
                    dataType = 4;
                    break;
                case "vnd.android.cursor.item/vnd.serverdata.ringscape.department" :
                    dataType = 5;
                    break;
            }
            if (dataType == 0) {
                return ctx.getString(EXTENSION_DISPLAY_NAME);
            }
            if (dataType == 1) {
                return ContactsContract.CommonDataKinds.SipAddress.getTypeLabel(resources,
                        type, label).toString();
            }
            if (dataType == 2) {
                return MimeTypeUtil.getSystemPhoneTypeLabel(ctx, type, label);
            }
            if (dataType == 3) {
                return ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type,
                        label).toString();
            }
            if (dataType == 4) {
                return ContactsContract.CommonDataKinds.StructuredPostal
                        .getTypeLabel(resources, type, label).toString();
            }
            if (dataType == 5) {
                return ctx.getString(DEPARTMENT_DISPLAY_NAME);
            }
        }
        return null;
    }

    public static String getExtensionDisplayName(Context ctx) {
        return ctx.getString(EXTENSION_DISPLAY_NAME);
    }

    public static String getSystemPhoneTypeLabel(Context ctx, int type) {
        return getSystemPhoneTypeLabel(ctx, type, null);
    }

    /**
     * The five common types use app strings and ignore label, e.g. TYPE_HOME always gives the
     * app's home string; any other type, custom included, defers to the platform's getTypeLabel
     * with the given label.
     */
    public static String getSystemPhoneTypeLabel(Context ctx, int type, String label) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return ctx.getString(PHONE_TYPE_HOME);
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return ctx.getString(PHONE_TYPE_MOBILE);
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return ctx.getString(PHONE_TYPE_WORK);
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                return ctx.getString(PHONE_TYPE_OTHER);
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                return ctx.getString(PHONE_TYPE_MAIN);
            default:
                // The null check guards the conversion in case the platform returns no label.
                CharSequence typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(ctx.getResources(), type, label);
                return typeLabel != null ? typeLabel.toString() : null;
        }
    }

    /**
     * Reverse of the five app strings in getSystemPhoneTypeLabel: compares the text with each
     * localized string in turn, and anything else, null included, gives TYPE_CUSTOM.
     */
    public static int getSystemPhoneType(Context ctx, String phoneTypeLabel) {
        if (ctx.getString(PHONE_TYPE_WORK).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }
        if (ctx.getString(PHONE_TYPE_MOBILE).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        }
        if (ctx.getString(PHONE_TYPE_HOME).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        }
        if (ctx.getString(PHONE_TYPE_OTHER).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        }
        if (ctx.getString(PHONE_TYPE_MAIN).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN;
        }
        return ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
    }

    public static String getSystemEmailTypeLabel(Context ctx, int type) {
        return getSystemEmailTypeLabel(ctx, type, null);
    }

    /**
     * Unlike the phone version, TYPE_CUSTOM also maps to a fixed app string, so label is only
     * passed on for types outside the five listed.
     */
    public static String getSystemEmailTypeLabel(Context ctx, int type, String label) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                return ctx.getString(EMAIL_TYPE_HOME);
            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                return ctx.getString(EMAIL_TYPE_MOBILE);
            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                return ctx.getString(EMAIL_TYPE_WORK);
            case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                return ctx.getString(EMAIL_TYPE_OTHER);
            case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                return ctx.getString(EMAIL_TYPE_CUSTOM);
            default:
                CharSequence typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(ctx.getResources(), type, label);
                return typeLabel != null ? typeLabel.toString() : null;
        }
    }

    /**
     * Matches the five app email strings in turn; unmatched text, null included, gives
     * TYPE_CUSTOM.
     */
    public static int getSystemEmailType(Context ctx, String phoneTypeLabel) {
        if (ctx.getString(EMAIL_TYPE_HOME).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_HOME;
        }
        if (ctx.getString(EMAIL_TYPE_WORK).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_WORK;
        }
        if (ctx.getString(EMAIL_TYPE_OTHER).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
        }
        if (ctx.getString(EMAIL_TYPE_MOBILE).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_MOBILE;
        }
        if (ctx.getString(EMAIL_TYPE_CUSTOM).equals(phoneTypeLabel)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM;
        }
        return ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM;
    }

    /**
     * Case-insensitive name match in which workPhone and pbxPhone both give TYPE_WORK. Empty or
     * unknown names fall back on aliasIsPbx: true gives TYPE_OTHER, false TYPE_WORK; e.g. "PHONE"
     * gives TYPE_COMPANY_MAIN and "fax" with true gives TYPE_OTHER.
     */
    public static int getPhoneType(String phoneTypeName, boolean aliasIsPbx) {
        if (TextUtil.isEmpty(phoneTypeName)) {
            return aliasIsPbx ? ContactsContract.CommonDataKinds.Phone.TYPE_OTHER : ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        } else if (phoneTypeName.compareToIgnoreCase(TYPE_MOBILE) == 0) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        } else if (phoneTypeName.compareToIgnoreCase(TYPE_MAIN) == 0) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN;
        } else if (phoneTypeName.compareToIgnoreCase(TYPE_HOME) == 0) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        } else if (phoneTypeName.compareToIgnoreCase(TYPE_OTHER) == 0) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        } else if (phoneTypeName.compareToIgnoreCase(TYPE_WORK) == 0 || phoneTypeName.compareToIgnoreCase(TYPE_PBX) == 0) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        } else {
            return aliasIsPbx ? ContactsContract.CommonDataKinds.Phone.TYPE_OTHER : ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }
    }

    /**
     * Not an exact inverse of getPhoneType: TYPE_WORK becomes pbxPhone or workPhone depending on
     * useTypePbxPhone, and every other code, custom included, becomes otherPhone.
     */
    public static String getPhoneTypeName(int phoneType, boolean useTypePbxPhone) {
        switch (phoneType) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return useTypePbxPhone ? TYPE_PBX : TYPE_WORK;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return TYPE_HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                return TYPE_MAIN;
            default:
                return TYPE_OTHER;
        }
    }
}
