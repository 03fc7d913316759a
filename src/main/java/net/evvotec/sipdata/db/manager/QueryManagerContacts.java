/*
 * Builds QueryParams and ListQueryParams that describe Android contacts-provider queries: URI,
 * projection, selection, arguments and sort order. Nothing is executed here. Most target the Data
 * table and filter by MIME type, and several separate rows of one fixed account type from all
 * others. The ListQueryParams builders also copy projection entries into role fields such as
 * mColumnId or mColumnData. Search builders turn user text into LIKE patterns through the base
 * class. createDialPadQueryRegexp turns typed keys into a regex that also matches the letters on
 * each phone key.
 */
package net.evvotec.sipdata.db.manager;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.util.SparseArray;

import java.util.Collection;

import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.ListQueryParams;
import net.evvotec.sipdata.utils.db.QueryParams;

import org.apache.commons.lang3.StringUtils;

public class QueryManagerContacts extends BaseQueryManager {

    /**
     * Keeps Data rows whose DATA14 is NULL or differs from the fixed account string. The explicit
     * IS NULL is needed because NULL != x is not true in SQL, so those rows would otherwise be
     * dropped.
     */
    private static final String DATA_ACCOUNT_TYPE_FILTER =
            "(" + Data.DATA14 + " IS NULL OR " + Data.DATA14 + " != " + "'" + "net.serverdata.ringscape" + "'" + ")";
    /**
     * Shared by createQueryContact and createQueryLocalContactData. It mixes Data columns with
     * RawContacts and Contacts columns that the Data view also exposes.
     */
    private static final String[] CONTACT_DATA_PROJECTION = {
            Data._ID,
            RawContacts.SOURCE_ID,
            RawContacts.ACCOUNT_TYPE,
            Data.MIMETYPE,
            Data.DATA1,
            Data.DATA2,
            Data.DATA3,
            Data.DATA4,
            Data.DATA5,
            Data.SYNC1,
            Data.STARRED,
            Contacts.PHOTO_THUMBNAIL_URI,
            RawContacts.Data.RAW_CONTACT_ID,
    };

    private static final String[] SEARCH_PHONE_NO_EXT_MIME_TYPES = {
            DatabaseUtils.sqlEscapeString(Phone.CONTENT_ITEM_TYPE),
            DatabaseUtils.sqlEscapeString(SipAddress.CONTENT_ITEM_TYPE),
    };
    /**
     * Each value is pre-quoted with sqlEscapeString, so the list can be joined straight into an IN
     * (...) clause. The third entry adds the custom extension rows to phone searches.
     */
    private static final String[] SEARCH_PHONE_MIME_TYPES = {
            DatabaseUtils.sqlEscapeString(Phone.CONTENT_ITEM_TYPE),
            DatabaseUtils.sqlEscapeString(SipAddress.CONTENT_ITEM_TYPE),
            DatabaseUtils.sqlEscapeString("vnd.android.cursor.item/vnd.serverdata.ringscape.extension"),
    };
    private static final String[] SEARCH_NAMES_MIME_TYPES = {
            DatabaseUtils.sqlEscapeString(StructuredName.CONTENT_ITEM_TYPE),
    };
    private static final String[] SEARCH_EMAILS_MIME_TYPES = {
            DatabaseUtils.sqlEscapeString(Email.CONTENT_ITEM_TYPE),
    };


    /**
     * Four placeholders: two test DATA4 and two test DATA1 (Phone.DATA1 names the same data1
     * column). Each pair takes two variants of the search text. Only phone, SIP or extension rows
     * can match.
     */
    private static final String QUERY_PHONES = "((" + Data.DATA4 + " LIKE ? OR " + Data.DATA4 + " LIKE ? OR "
            + Data.DATA1 + " LIKE ? OR " + Phone.DATA1 + " LIKE ?) AND "
            + Data.MIMETYPE + " IN (" + StringUtils.join(SEARCH_PHONE_MIME_TYPES, ",") + "))";
    /**
     * Applies lower() to the column, and the base class lowercases both patterns, so name matching
     * ignores case. Two placeholders, limited to structured-name rows.
     */
    private static final String QUERY_NAMES = "((lower(" + Data.DATA1 + ") LIKE ? OR lower(" + Data.DATA1 + ") LIKE ?) AND "
            + Data.MIMETYPE + " IN (" + StringUtils.join(SEARCH_NAMES_MIME_TYPES, ",") + "))";

    /**
     * Email.DATA is the same data1 column tested for NOT NULL. The two placeholders match the
     * address or the display name. SQLite LIKE already ignores ASCII case, so mixed-case addresses
     * still match.
     */
    private static final String QUERY_NOT_EMPTY_EMAILS = "(" + Data.DATA1 + " IS NOT NULL) AND "
            + Data.MIMETYPE + " IN (" + StringUtils.join(SEARCH_EMAILS_MIME_TYPES, ",") + ") AND "
            + "(" + Email.DATA + " LIKE ? OR " + Contacts.DISPLAY_NAME + " LIKE ?)";
    /**
     * Looked up with a char from the search text, so the keys are character codes. Each value is
     * the body of a regex character class listing the key's digit and its letters.
     */
    private static final SparseArray<String> DIALPAD_VALUES = new SparseArray<>();
    /**
     * Rows whose ACCOUNT_TYPE is NULL match QUERY_LOCAL_CONTACTS through its IS NULL test, but not
     * QUERY_SERVER_CONTACTS, since SQL comparisons with NULL are never true.
     */
    private static final String QUERY_LOCAL_CONTACTS = "(" + RawContacts.ACCOUNT_TYPE + " IS NULL OR "
            + RawContacts.ACCOUNT_TYPE + " != " + DatabaseUtils.sqlEscapeString("net.serverdata.ringscape") + ")";
    private static final String QUERY_SERVER_CONTACTS = RawContacts.ACCOUNT_TYPE + " == " + DatabaseUtils.sqlEscapeString("net.serverdata.ringscape");

    static {
        // The 0 key also matches a literal plus sign, escaped for the class, and a space.
        DIALPAD_VALUES.append(48, "0\\+ ");
        // The 1 key has no letters, only the digit itself and a space.
        DIALPAD_VALUES.append(49, "1 ");
        DIALPAD_VALUES.append(50, "2abc");
        DIALPAD_VALUES.append(51, "3def");
        DIALPAD_VALUES.append(52, "4ghi");
        DIALPAD_VALUES.append(53, "5jkl");
        DIALPAD_VALUES.append(54, "6mno");
        DIALPAD_VALUES.append(55, "7pqrs");
        DIALPAD_VALUES.append(56, "8tuv");
        DIALPAD_VALUES.append(57, "9wxyz");
    }

    /**
     * Picks which id column to read for a given content type: the Contacts directory type reads
     * _ID, and every other type reads CONTACT_ID. A null mimeType throws a NullPointerException
     * from the string switch.
     */
    public static QueryParams createQueryContactId(Uri uri, String mimeType) {
        QueryParams params = new QueryParams();
        params.uri = uri;

        String column;
        switch (mimeType) {
            case Contacts.CONTENT_TYPE:
                column = Contacts._ID;
                break;
            case Data.CONTENT_TYPE:
            case RawContacts.CONTENT_TYPE:
                column = Data.CONTACT_ID;
                break;
            default:
                column = Data.CONTACT_ID;
                break;
        }
        params.projection = new String[] {
                column
        };

        return params;
    }

    /**
     * Looks up the contact behind a server-side id. SOURCE_ID must match and the row must belong
     * to the fixed account type, so equal SOURCE_IDs in other accounts are ignored.
     */
    public static QueryParams createQueryContactIdByServerId(String serverId) {
        QueryParams params = new QueryParams();
        params.uri = RawContacts.CONTENT_URI;
        params.projection = new String[] {
                Data.CONTACT_ID
        };
        params.selection = RawContacts.SOURCE_ID + " = ?" + " AND " +
                 QUERY_SERVER_CONTACTS;

        params.selectionArgs = new String[] {
                serverId
        };

        return params;
    }

    /**
     *
     * @param contactId Contact ID to query
     * @return params
     */
    public static QueryParams createQueryContact(long contactId) {
        QueryParams params = new QueryParams();
        params.uri = Data.CONTENT_URI;
        params.projection = CONTACT_DATA_PROJECTION;
        params.selection = Data.CONTACT_ID + "=?";
        params.selectionArgs = new String[] {
                String.valueOf(contactId)
        };
        // Sorting by MIME type keeps rows of the same kind together.
        params.sortOrder = Data.MIMETYPE;

        return params;
    }

    /**
     *
     * @param mimeType     Values of mimeType to be included in a query, without placeholders
     * @return ListQueryParams(3) query
     */
    public static ListQueryParams createQueryContactsData(String[] mimeType) {
        ListQueryParams params = new ListQueryParams(3);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[] {
                Data._ID,
                Data.CONTACT_ID,
                Data.MIMETYPE,
                Data.DATA1,
                Data.DATA2,
                Data.DATA3,
                Data.DATA4,
                Data.DATA5,
        };
        // The role fields copy projection entries by index, so reordering the projection means
        // updating these indexes too.
        params.mColumnDataId = params.projection[0];
        params.mColumnId = params.projection[1];
        params.mColumnMimeType = params.projection[2];
        params.mColumnData = params.projection[3];
        params.mColumnData2 = params.projection[4];
        params.mColumnData3 = params.projection[5];
        params.mColumnData4 = params.projection[6];
        params.mColumnData5 = params.projection[7];

        // The mimeType values are joined raw into IN (...). Callers must pass them already
        // SQL-quoted, as the sqlEscapeString constants above are.
        params.selection = Data.MIMETYPE + " IN (" + StringUtils.join(mimeType, ",") +  ")";
        // Sorting by CONTACT_ID makes each contact's rows consecutive.
        params.sortOrder = Data.CONTACT_ID;

        return params;
    }

    /**
     *
     * @param contactIds   Contact ID retrieved from another query
     * @return  ListQueryParams(3) query
     */
    public static ListQueryParams createQueryContactPhones(Collection<Long> contactIds) {
        ListQueryParams params = new ListQueryParams(3);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[] {
                Data._ID,
                Data.CONTACT_ID,
                Phone.DISPLAY_NAME,
                Phone.DATA1,
                Phone.DATA2,
                Phone.DATA3,
                Phone.MIMETYPE
        };
        params.mColumnDataId = params.projection[0];
        params.mColumnId = params.projection[1];
        params.mColumnName = params.projection[2];
        params.mColumnData = params.projection[3];
        params.mColumnData2 = params.projection[4];
        params.mColumnData3 = params.projection[5];
        params.mColumnMimeType = params.projection[6];

        // The contact ids are written inline rather than bound as arguments, so a single selection
        // covers any number of contacts.
        params.selection = Data.MIMETYPE + " IN (" + StringUtils.join(SEARCH_PHONE_MIME_TYPES, ",") +  ") AND "
                + Data.CONTACT_ID + " IN (" + TextUtil.join(",", contactIds) + ")";
        params.sortOrder = Data.MIMETYPE;

        return params;
    }

    public static QueryParams createQueryLocalContactData(long contactId, String mimetype) {
        QueryParams params = new QueryParams();
        params.uri = Data.CONTENT_URI;
        params.projection = CONTACT_DATA_PROJECTION;

        // A null mimetype returns all of the contact's data rows except primary-number rows;
        // otherwise only rows of the given type are returned.
        if (mimetype == null) {
            params.selection = Data.CONTACT_ID + "=?" + " AND " + Data.MIMETYPE + "!=?";
            params.selectionArgs = new String[]{
                    String.valueOf(contactId),
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"
            };
        } else {
            params.selection = Data.CONTACT_ID + "=?" + " AND " + Data.MIMETYPE + "=?";
            params.selectionArgs = new String[]{
                    String.valueOf(contactId),
                    mimetype
            };
        }
        params.sortOrder = Data.MIMETYPE;

        return params;
    }

    /**
     * Selects primary-number rows across all contacts whose DATA5 is greater than minTimestamp.
     * There is no contact filter.
     */
    public static QueryParams createQueryLocalContactsPrimaryPhones(long minTimestamp) {
        QueryParams params = new QueryParams();
        params.uri = Data.CONTENT_URI;
        params.projection = new String[] {
                Data.DATA3,
                Data.DATA4,
                Data.DATA5
        };

        params.selection = Data.MIMETYPE + " == ?" + " AND " + Data.DATA5 + ">?";
        params.selectionArgs = new String[] {
                "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number",
                String.valueOf(minTimestamp)
        };

        return params;
    }

    /**
     * @param isVisibleContacts Set to true to query only contacts in a visible group.
     * @return ListQueryParams query
     */
    public static ListQueryParams createQueryLocalContactNames(boolean isVisibleContacts) {
        ListQueryParams params = new ListQueryParams(3);
        params.uri = Contacts.CONTENT_URI;
        params.projection = new String[]{
                Data._ID,
                Contacts.DISPLAY_NAME
        };
        params.mColumnId = params.projection[0];
        params.mColumnName = params.projection[1];
        // Contacts without a display name are left out. The visible-group test is added only when
        // requested.
        params.selection = Contacts.DISPLAY_NAME + " IS NOT NULL";
        if (isVisibleContacts) {
            params.selection += " AND " + Contacts.IN_VISIBLE_GROUP + " = 1";
        }
        // lower() makes the sort ignore case, so "anna" comes before "Bob" instead of after it.
        params.sortOrder = "lower(" + params.mColumnName + ")";

        return params;
    }

    /**
     * Get raw contact ids of local favorite contacts
     * @param minTimestampRaw earliest timestamp to query, ignored if not positive
     * @return favorite raw contact ids query
     */
    public static QueryParams createQueryLocalFavoriteContacts(long minTimestampRaw) {
        QueryParams params = new QueryParams();
        params.uri = Data.CONTENT_URI;
        params.projection = new String[]{
                RawContacts.Data.RAW_CONTACT_ID,
                Phone.DATA5, //last modified
        };

        StringBuilder sbSelection = new StringBuilder();
        // Keeps favorite-contact MIME rows whose DATA1 is positive. The MIME type is inlined as a
        // quoted literal.
        sbSelection
                .append(Data.DATA1 + " > 0")
                .append(" AND ")
                .append(Data.MIMETYPE + "='" + "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact" + "'");
        // The long is appended as plain digits, so no argument is bound. A value of 0 or below
        // drops the time filter, so 0 returns every favorite row.
        if (minTimestampRaw > 0) {
            sbSelection
                    .append(" AND ")
                    .append(Data.DATA5 + " > ")
                    .append(minTimestampRaw);
        }
        params.selection = sbSelection.toString();

        return params;
    }

    /**
     *
     * @param rawContactsIds   Raw contact ID retrieved from another query
     * @return QueryParams
     */
    public static QueryParams createQueryLocalContactsSourceIds(Collection<Long> rawContactsIds) {
        QueryParams params = new QueryParams();
        params.uri = RawContacts.CONTENT_URI;
        params.projection = new String[] {
                RawContacts._ID,
                RawContacts.SOURCE_ID,
                RawContacts.ACCOUNT_NAME,
                RawContacts.ACCOUNT_TYPE
        };
        // Each id is single-quoted: ids 3 and 7 give _ID IN ('3','7'). An empty collection gives
        // IN ('').
        params.selection = RawContacts._ID + " IN ('" + StringUtils.join(rawContactsIds, "','") + "')";

        return params;
    }

    /**
     * All three columns must match, so the same source id under another account name or type is
     * not returned.
     */
    public static QueryParams createQueryLocalContactsRawIdBySourceId(String sourceId, String accountName, String accountType) {
        QueryParams params = new QueryParams();
        params.uri = RawContacts.CONTENT_URI;
        params.projection = new String[] {
                RawContacts._ID
        };
        params.selection = RawContacts.SOURCE_ID + "=?" + " AND " +
                RawContacts.ACCOUNT_NAME + "=?" + " AND " +
                RawContacts.ACCOUNT_TYPE + "=?";

        params.selectionArgs = new String[] {
                sourceId,
                accountName,
                accountType
        };

        return params;
    }

    /**
     * Returns contact ids with display names for favorite-contact rows whose DATA1 is positive.
     * The DATA1 value is exposed as mColumnFavorite, and names are sorted ignoring case.
     */
    public static ListQueryParams createQueryLocalFavoriteContactNames() {
        ListQueryParams params = new ListQueryParams(0);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[]{
                Data.CONTACT_ID,
                Contacts.DISPLAY_NAME,
                Data.DATA1
        };
        params.mColumnId = params.projection[0];
        params.mColumnName = params.projection[1];
        params.mColumnFavorite = params.projection[2];
        params.selection = Data.DATA1 + " > 0" +
                " AND " + Data.MIMETYPE + "='" + "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact" + "'";

        params.sortOrder = "lower(" + params.mColumnName + ")";

        return params;
    }

    /**
     * Echoes the raw contact id back only if that raw contact has a favorite-contact row with
     * positive DATA1. Otherwise the result is empty.
     */
    public static QueryParams createQueryLocalFavoriteContactById(long rawContactId) {
        QueryParams params = new QueryParams();
        params.uri = Data.CONTENT_URI;
        params.projection = new String[]{
                RawContacts.Data.RAW_CONTACT_ID
        };

        params.selection = RawContacts.Data.RAW_CONTACT_ID + "==?" + " AND " +
                Data.DATA1 + " > 0" +
                " AND " + Data.MIMETYPE + "==?";
        params.selectionArgs = new String[] {
                String.valueOf(rawContactId),
                "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact"
        };

        return params;
    }

    /**
     * Searches phone numbers and names of contacts that are not server contacts.
     * @param search   Search query
     * @return ListQueryParams(4) query
     */
    public static ListQueryParams createSearchQuery(String search) {
        ListQueryParams params = new ListQueryParams(4);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[] {
                Data._ID,
                Data.CONTACT_ID,
                Contacts.DISPLAY_NAME,
                Data.DATA1,
                Data.MIMETYPE
        };
        params.mColumnDataId = params.projection[0];
        params.mColumnId = params.projection[1];
        params.mColumnName = params.projection[2];
        params.mColumnData = params.projection[3];
        params.mColumnData2 = params.projection[4];
        // Six placeholders in order: four from QUERY_PHONES, then two from QUERY_NAMES. The
        // arguments below alternate between the two pattern variants to fill them.
        params.selection = "(" + QUERY_PHONES + " OR " + QUERY_NAMES + ")"
                + " AND " + DATA_ACCOUNT_TYPE_FILTER;
        // The stripped variant removes whitespace and non-word characters before wrapping: "Ann
        // Lee" gives "%annlee%" and "555-123" gives "%555123%". The other variant keeps them,
        // giving "%ann lee%".
        String searchEscaped = getEscapedQuery(search);

        String searchEscapedLowercase = getSafeQuery(search);
        params.selectionArgs = new String[] {
                searchEscapedLowercase,
                searchEscaped,
                searchEscapedLowercase,
                searchEscaped,
                searchEscapedLowercase,
                searchEscaped
        };
        params.sortOrder = Contacts.DISPLAY_NAME;

        return params;
    }

    /**
     * @param isServerContacts Set to true to leave out server contacts.
     * @param search   Search query
     * @return ListQueryParams(4) query
     */
    public static ListQueryParams createQueryLocalContactWithNotEmptyEmails(boolean isServerContacts, String search) {
        ListQueryParams params = new ListQueryParams(4);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[] {
                Data._ID,
                Data.CONTACT_ID,
                Contacts.DISPLAY_NAME,
                Email.DATA, //email
                Data.MIMETYPE
        };
        params.mColumnDataId = params.projection[0];
        params.mColumnId = params.projection[1];
        params.mColumnName = params.projection[2];
        params.mColumnData = params.projection[3];
        params.mColumnData2 = params.projection[4];

        // QUERY_NOT_EMPTY_EMAILS is a chain of AND terms with its OR in parentheses, so prefixing
        // the local-contacts term with AND keeps its meaning. Passing false searches every
        // account.
        params.selection = (isServerContacts ? QUERY_LOCAL_CONTACTS + " AND " : "") + QUERY_NOT_EMPTY_EMAILS;

        // Both placeholders take the lowercased, %-wrapped search with spaces and punctuation kept,
        // e.g. "Ann Lee" gives "%ann lee%".
        params.selectionArgs = new String[] {
                getSafeQuery(search),
                getSafeQuery(search)
        };
        params.sortOrder = Contacts.DISPLAY_NAME;

        return params;
    }

    public static ListQueryParams createQueryNormalisedPhoneNumber(String phoneNumber) {
        ListQueryParams params = new ListQueryParams(4);
        // Uri.encode keeps the number a single path segment, so characters like + or / cannot
        // change the lookup URI. The provider does the matching, so no selection is set.
        params.uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,  Uri.encode(phoneNumber));
        params.projection = new String[] {
            PhoneLookup.NORMALIZED_NUMBER,
            PhoneLookup.NUMBER
        };
        params.mColumnData = params.projection[0];
        params.mColumnData2 = params.projection[1];

        return params;
    }

    public static ListQueryParams createQueryIdByPhone(String phoneNumber) {
        ListQueryParams params = new ListQueryParams(4);
        params.uri = Data.CONTENT_URI;
        params.projection = new String[]{
                Data.CONTACT_ID
        };
        params.mColumnId = params.projection[0];

        params.selection = QUERY_PHONES;
        // Unlike the search builders, nothing is wrapped in %. The LIKE tests therefore act as
        // whole-value matches that ignore case, unless the number contains % or _. A null number
        // becomes "".
        phoneNumber = phoneNumber == null ? "" : phoneNumber.toLowerCase();
        // Keeps only + and digits, so "+1 (555) 010" gives "+1555010". If nothing is left, as with
        // "abc", the lowercased original is used instead, so no argument ends up empty.
        String phoneNumberNoSpecialChars = phoneNumber.replaceAll("[^+0-9]", "");
        if (phoneNumberNoSpecialChars.length() == 0) {
            phoneNumberNoSpecialChars = phoneNumber;
        }

        // The order follows QUERY_PHONES: DATA4 is tested with the original and then the
        // digits-only form, and DATA1 likewise.
        params.selectionArgs = new String[] {
                phoneNumber,
                phoneNumberNoSpecialChars,
                phoneNumber,
                phoneNumberNoSpecialChars
        };
        params.sortOrder = Contacts.DISPLAY_NAME;

        return params;
    }

    /**
     * Reads extension DATA1 values from whichever URI is passed. That URI must expose MIMETYPE and
     * DATA1 columns.
     */
    public static QueryParams createQueryContactExtension(Uri uri) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = uri;
        queryParams.projection = new String[] {
                Data.DATA1
        };
        queryParams.selection = Data.MIMETYPE + " = ?";
        queryParams.selectionArgs = new String[] {
                "vnd.android.cursor.item/vnd.serverdata.ringscape.extension"
        };

        return queryParams;
    }

    /**
     * @param contactId Contact ID to query
     * @return QueryParams
     */
    public static QueryParams createQueryContactPrimaryPhone(long contactId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = Data.CONTENT_URI;
        queryParams.projection = new String[] {
                Data.DATA2,
                Data.DATA3,
                Data.DATA4,
        };
        // The contact id is bound as an argument, but the primary-number MIME type is an inline
        // literal.
        queryParams.selection = Data.CONTACT_ID + "=?"
                + " AND " + Data.MIMETYPE + "='" + "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number" + "'";
        queryParams.selectionArgs = new String[] {
                String.valueOf(contactId)
        };

        return queryParams;
    }

    /**
     * Overload that reaches extension rows through the Data table for one contact, and also
     * returns each row's _ID.
     */
    public static QueryParams createQueryContactExtension(long contactId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = Data.CONTENT_URI;
        queryParams.projection = new String[] {
                Data._ID,
                Data.DATA1
        };
        queryParams.selection = Data.CONTACT_ID + "=?"
                + " AND " + Data.MIMETYPE + "='" + "vnd.android.cursor.item/vnd.serverdata.ringscape.extension" + "'";
        queryParams.selectionArgs = new String[] {
                String.valueOf(contactId)
        };

        return queryParams;
    }

    /**
     * Takes standard phone rows only, unlike QUERY_PHONES, which also accepts SIP and extension
     * rows. For phone rows, DATA1 holds the number and DATA2 the phone type.
     */
    public static QueryParams createQueryContactPhone(long contactId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = Data.CONTENT_URI;
        queryParams.projection = new String[] {
                Data._ID,
                Data.DATA1,
                Data.DATA2
        };
        queryParams.selection = Data.CONTACT_ID + "=?"
                + " AND " + Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'";
        queryParams.selectionArgs = new String[] {
                String.valueOf(contactId)
        };

        return queryParams;
    }

    /**
     * Reads one Contacts row's thumbnail URI by _ID. The result is empty when no contact has that
     * id.
     */
    public static QueryParams createQueryContactPhotoUri(long contactId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = Contacts.CONTENT_URI;
        queryParams.projection = new String[]{
                Contacts.PHOTO_THUMBNAIL_URI
        };
        queryParams.selection = Contacts._ID + "==?";
        queryParams.selectionArgs = new String[]{
                String.valueOf(contactId)
        };

        return queryParams;
    }

    /**
     * Returns one row per raw contact of the contact, so a contact joined from several accounts
     * yields several rows.
     */
    public static QueryParams createQueryContactMainInfo(long contactId) {
        QueryParams params = new QueryParams();
        params.uri = RawContacts.CONTENT_URI;
        params.projection = new String[] {
                RawContacts.SOURCE_ID, //remote contact id
                RawContacts.DISPLAY_NAME_PRIMARY,
                RawContacts.ACCOUNT_TYPE
        };
        params.selection = RawContacts.CONTACT_ID + "==? ";
        params.selectionArgs = new String[] {
                String.valueOf(contactId)
        };

        return params;
    }

    /**
     * Each mapped key becomes a character class, so "23" gives ".*([2abc][3def]).*". Other
     * characters are copied literally inside \Q...\E quoting.
     */
    public static String createDialPadQueryRegexp(String searchPhone) {
        StringBuilder result = new StringBuilder();

        // Input that TextUtil.isEmpty accepts leaves the builder empty, so "" is returned instead
        // of a pattern.
        if (!TextUtil.isEmpty(searchPhone)) {
            int i = 0;
            result.append(".*(");
            char prevChar;
            char nextChar;
            char currentChar;

            while (i < searchPhone.length()) {
                // A '0' stands in before the first and after the last character. This way a run of
                // unmapped characters at either end still gets its opening \Q or closing \E.
                if (i == 0) {
                    prevChar = '0';
                } else {
                    prevChar = searchPhone.charAt(i - 1);
                }

                currentChar = searchPhone.charAt(i);

                if (i == searchPhone.length() - 1) {
                    nextChar = '0';
                } else {
                    nextChar = searchPhone.charAt(i + 1);
                }
                // A lone 1 stays a literal 1 instead of [1 ], so typing only 1 does not also match
                // any text containing a space.
                if (searchPhone.length() == 1 && currentChar == '1') {
                    result.append(currentChar);
                } else if (DIALPAD_VALUES.get(currentChar) != null) {
                    result.append("[").append(DIALPAD_VALUES.get(currentChar)).append("]");
                } else {
                    // quote characters that have no dial pad mapping
                    if (prevChar >= '0' && prevChar <= '9') {
                        result.append("\\Q");
                    }
                    result.append(currentChar);
                    if (nextChar >= '0' && nextChar <= '9') {
                        result.append("\\E");
                    }
                }

                i++;
            }
            result.append(").*");
        }

        String search = result.toString();

        return search;
    }

    /**
     * Reads Data.CONTACT_ID from the cursor's current row, which must already be positioned.
     * Returns -1 when the cursor is closed or has no such column.
     */
    public static long getRawContactId(Cursor cursor) {
        long rawContactId = -1;

        int index = cursor.isClosed() ? -1 : cursor.getColumnIndex(Data.CONTACT_ID);

        if (index >= 0) {
            rawContactId = cursor.getLong(index);
        }

        return rawContactId;
    }

}
