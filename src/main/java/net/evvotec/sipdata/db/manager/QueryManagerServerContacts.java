/*
 * Builds query descriptors for the contacts content provider: server contacts, their data rows,
 * favorites, caller names and deleted-field records. Each static factory creates a fresh
 * QueryParams or ListQueryParams and fills in its URI, projection, selection, arguments and sort
 * order. ListQueryParams also records, in its mColumn fields, which column names the caller should
 * read; most of these are copied from fixed projection positions. The only state the factories
 * share is the constant SQL fragments at the top of the class. The timestamp-based factories
 * select rows newer than a given timestamp, sorted by timestamp ascending.
 */
package net.evvotec.sipdata.db.manager;

import android.database.DatabaseUtils;

import java.util.List;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.SoftphoneDbProvider;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.ListQueryParams;
import net.evvotec.sipdata.utils.db.QueryParams;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static factories, so callers never need an instance.
 */
public class QueryManagerServerContacts extends BaseQueryManager {

    /**
     * Two placeholders matched against the lowercased name, so the name search ignores case on the
     * column side.
     */
    private static final String QUERY_NAMES_SERVER =
            "(lower(contact_name) LIKE ? OR lower(contact_name) LIKE ?)";

    /**
     * Three placeholders, bound in order to both number_original checks and then number_formatted;
     * createQueryCallerNameByPhone supplies exactly three arguments.
     */
    private static final String QUERY_PHONES_CALLER_NAME =
            "number_original LIKE ? OR number_original LIKE ? OR number_formatted LIKE ?";

    /**
     * sqlEscapeString wraps each MIME type in single quotes, so the entries can be pasted straight
     * into an SQL IN list without binding.
     */
    private static final String[] SEARCH_PHONE_SERVER_MIME_TYPES = {
            DatabaseUtils.sqlEscapeString(
                    "vnd.android.cursor.item/phone_v2"
            ),
            DatabaseUtils.sqlEscapeString(
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.extension"
            )
    };

    /**
     * Matches data1 against two patterns, but only on rows whose MIME type is phone or extension,
     * so other kinds of contact data are not searched.
     */
    private static final String QUERY_PHONES_SERVER =
            "((data1 LIKE ? OR data1 LIKE ?)"
                    + " AND data_mime_type"
                    + " IN (" + StringUtils.join(SEARCH_PHONE_SERVER_MIME_TYPES, ",") + "))";

    /**
     * With no types, or an empty array, there is no type filter. Types are inlined as quoted
     * literals, so ("a","b") yields "contact_name IS NOT NULL AND server_contact_type IN
     * ('a','b')".
     */
    public static ListQueryParams createQueryServerContactNames(String... selectionTypes) {
        ListQueryParams queryParams = new ListQueryParams(2);
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI;

        queryParams.projection = new String[]{
                "server_contact_id",
                "server_contact_jid",
                "contact_name",
                "server_contact_type",
                "timestamp",
                "server_contact_avatar_id",
                "is_synced",
        };

        // The column fields are taken from projection positions, so reordering the projection
        // array changes which column each field names.
        queryParams.mColumnServerId = queryParams.projection[0];
        queryParams.mColumnJid = queryParams.projection[1];
        queryParams.mColumnName = queryParams.projection[2];
        queryParams.mColumnServerType = queryParams.projection[3];
        queryParams.mColumnTimestamp = queryParams.projection[4];
        queryParams.mColumnAvatarId = queryParams.projection[5];
        // data1 and data2 are not in this projection; they are recorded only as column names for
        // the caller.
        queryParams.mColumnData = "data1";
        queryParams.mColumnData2 = "data2";
        queryParams.selection = "contact_name IS NOT NULL";
        if (selectionTypes != null && selectionTypes.length > 0) {
            queryParams.selection = queryParams.selection + " AND "
                    + "server_contact_type"
                    + " IN ('" + StringUtils.join(selectionTypes, "','") + "')";
            queryParams.selectionTypes = selectionTypes;
        }
        queryParams.sortOrder = queryParams.mColumnName;
        return queryParams;
    }

    /**
     * Uses the URI that joins favorites, so columns are prefixed with their table names because
     * both tables carry contact_name.
     */
    public static ListQueryParams createQueryServerContactNamesExcludeFavorite() {
        ListQueryParams queryParams = new ListQueryParams(2);
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI_JOIN_FAVORITE;

        queryParams.projection = new String[]{
                "server_contact_id",
                "server_contact_jid",
                "contact_name",
                "server_contact_type",
                "timestamp",
                "server_contact_avatar_id",
                "is_synced",
        };

        queryParams.mColumnServerId = queryParams.projection[0];
        queryParams.mColumnJid = queryParams.projection[1];
        queryParams.mColumnName = queryParams.projection[2];
        queryParams.mColumnServerType = queryParams.projection[3];
        queryParams.mColumnTimestamp = queryParams.projection[4];
        queryParams.mColumnAvatarId = queryParams.projection[5];
        queryParams.mColumnData = "data1";
        queryParams.mColumnData2 = "data2";
        // The second clause keeps only rows where the favorites side has no contact_name, which
        // leaves contacts that are not favorites.
        queryParams.selection = "contacts.contact_name IS NOT NULL AND "
                + "favorite_contacts.contact_name IS NULL";
        queryParams.sortOrder = "contacts.contact_name";
        return queryParams;
    }

    /**
     * Matches a search string against contact names or against phone and extension data, through
     * the data-to-contact join.
     */
    public static ListQueryParams createQueryServerContacts(String query) {
        ListQueryParams queryParams = new ListQueryParams(2);
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI_JOIN_CONTACT;

        queryParams.projection = new String[]{
                "server_contact_id",
                "server_contact_jid",
                "contact_name",
                "contact_data_id",
                "data1",
                "data2",
                "is_primary",
        };

        queryParams.mColumnServerId = queryParams.projection[0];
        queryParams.mColumnJid = queryParams.projection[1];
        queryParams.mColumnName = queryParams.projection[2];
        queryParams.mColumnDataId = queryParams.projection[3];
        queryParams.mColumnData = queryParams.projection[4];
        queryParams.mColumnData2 = queryParams.projection[5];

        // The four placeholders come in order: two name LIKEs, then two data1 LIKEs.
        queryParams.selection = QUERY_NAMES_SERVER + " OR " + QUERY_PHONES_SERVER;
        String formattedQueryString = getEscapedQuery(query);
        String queryString = getSafeQuery(query);
        // Each LIKE pair gets the getSafeQuery form and then the getEscapedQuery form, so the
        // array order must match the placeholder order in the selection.
        queryParams.selectionArgs = new String[] {
                queryString, formattedQueryString,
                queryString, formattedQueryString,
        };

        queryParams.sortOrder = queryParams.mColumnName;
        return queryParams;
    }

    /**
     * The timestamp is a long, so only digits are inlined; 1500 gives "is_primary>0 AND
     * timestamp_primary>1500". No arguments are bound.
     */
    public static QueryParams createQueryServerContactsPrimaryData(long timestamp) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.selection = "is_primary>0 AND timestamp_primary>" + timestamp;
        queryParams.selectionArgs = null;
        return queryParams;
    }

    /**
     * Limits primary data to the phone and extension MIME types.
     */
    public static QueryParams createQueryServerContactsPrimaryPhones(String serverId) {
        return createQueryServerContactsPrimaryData(serverId, SEARCH_PHONE_SERVER_MIME_TYPES);
    }

    /**
     * mimeTypes are joined raw into the IN list, so they must already be SQL-quoted, as
     * SEARCH_PHONE_SERVER_MIME_TYPES are. A null mimeTypes or serverId drops that filter.
     */
    public static QueryParams createQueryServerContactsPrimaryData(
            String serverId, String[] mimeTypes) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI_JOIN_CONTACT;
        queryParams.projection = new String[]{
                "server_contact_id",
                "server_contact_type",
                "data1",
                "is_synced_primary",
        };
        queryParams.selection = "is_primary>0";
        if (mimeTypes != null) {
            queryParams.selection += " AND data_mime_type"
                    + " IN (" + StringUtils.join(mimeTypes, ",") + ")";
        }
        if (serverId != null) {
            // The column is qualified with the provider's source-table alias because the joined
            // contact table also has server_contact_id.
            queryParams.selection += " AND "
                    + SoftphoneDbProvider.sourceTableAlias()
                    + ".server_contact_id=?";
            // selectionArgs is set only when serverId is present, matching the single placeholder
            // added just above.
            queryParams.selectionArgs = new String[]{serverId};
        }
        return queryParams;
    }

    /**
     * Looks up the owning contact by the trimmed number in data1 or by its international form in
     * data3.
     */
    public static QueryParams createQueryServerContactId(String phoneNumber) {
        String number = PhoneUtils.trimPhoneNumber(phoneNumber);
        String internationalNumber =
                PhoneUtils.getInternationalNumber(number);
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.projection = new String[] {"server_contact_id"};
        queryParams.selection = "data1 == ? OR data3 == ?";
        queryParams.selectionArgs = new String[] {
                number,
                internationalNumber
        };
        return queryParams;
    }

    /**
     * Returns deleted-field records of one operation type that are newer than the timestamp,
     * oldest first, so a caller can replay them in order.
     */
    public static QueryParams createQueryDeleteOperations(int operation, long timestamp) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.DeletedFields.CONTENT_URI;
        queryParams.selection = "timestamp > ? AND type == ?";
        queryParams.selectionArgs = new String[] {
                String.valueOf(timestamp), String.valueOf(operation)
        };
        queryParams.sortOrder = "timestamp";
        return queryParams;
    }

    /**
     * Lists ids of contacts changed after the timestamp, oldest first.
     */
    public static QueryParams createQueryContactsIdsList(long timestamp) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI;
        queryParams.projection = new String[] {"server_contact_id"};
        queryParams.selection = "timestamp > ?";
        queryParams.selectionArgs = new String[] {
                String.valueOf(timestamp)
        };
        queryParams.sortOrder = "timestamp";
        return queryParams;
    }

    /**
     * As with the primary-data query, the long timestamp is inlined and nothing is bound.
     */
    public static QueryParams createQueryFavoriteContactsList(long timestamp) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.FavoriteContacts.CONTENT_URI;
        queryParams.selection = "timestamp > " + timestamp;
        queryParams.selectionArgs = null;
        queryParams.sortOrder = "timestamp";
        return queryParams;
    }


    /**
     * Takes no projection or column mapping; sortOrder is copied from whatever mColumnName the
     * ListQueryParams starts with. createQueryServerFavoriteContactNames builds on this result.
     */
    public static ListQueryParams createQueryServerFavoriteContacts() {
        ListQueryParams queryParams = new ListQueryParams(0);
        queryParams.uri = SoftphoneContract.FavoriteContacts.CONTENT_URI;
        queryParams.projection = null;

        queryParams.sortOrder = queryParams.mColumnName;
        return queryParams;
    }

    public static ListQueryParams createQueryServerFavoriteContactNames() {
        ListQueryParams queryParams = createQueryServerFavoriteContacts();

        // Replaces the null projection from the base query and maps only id, type and name;
        // is_synced is fetched but not mapped to a column field.
        queryParams.projection = new String[] {
                "server_contact_id",
                "server_contact_type",
                "contact_name",
                "is_synced",
        };

        queryParams.mColumnServerId = queryParams.projection[0];
        queryParams.mColumnServerType = queryParams.projection[1];
        queryParams.mColumnName = queryParams.projection[2];

        // Sorting on lower(contact_name) orders favorites without regard to case, unlike the plain
        // name sort in the other list queries.
        queryParams.sortOrder = "lower(" + queryParams.mColumnName + ")";
        return queryParams;
    }

    public static QueryParams createQueryFavoriteContactById(String serverId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.FavoriteContacts.CONTENT_URI;
        queryParams.projection = new String[] {"server_contact_id"};
        queryParams.selection = "server_contact_id==?";
        queryParams.selectionArgs = new String[] {serverId};
        return queryParams;
    }

    /**
     * Finds caller display names by checking the stored numbers against three forms of the input.
     */
    public static ListQueryParams createQueryCallerNameByPhone(String phone) {
        ListQueryParams queryParams = new ListQueryParams(4);
        queryParams.uri = SoftphoneContract.CallerName.CONTENT_URI;

        queryParams.projection = new String[] {"display_name"};

        queryParams.mColumnName = queryParams.projection[0];

        // A null phone becomes the empty string. Lowercasing means letters in non-numeric input
        // match in one case only.
        phone = phone == null ? "" : phone.toLowerCase();
        // Digits-only form; falls back to the raw input when nothing is left
        String prepared = phone.replaceAll("[^+0-9]", "");
        // For an input such as "alice", stripping leaves nothing, so prepared is "alice" again.
        // For "tel: +12 34" it is "+1234".
        if (prepared.length() == 0) {
            prepared = phone;
        }
        // The international form is computed only when prepared passes validation; otherwise the
        // lowercased input is reused.
        String international = PhoneUtils.isValidPhoneNumber(prepared)
                ? PhoneUtils.getInternationalNumber(prepared)
                : phone;
        queryParams.selection = QUERY_PHONES_CALLER_NAME;

        // Bound in order to number_original (raw), number_original (digits-only) and
        // number_formatted (international).
        queryParams.selectionArgs = new String[] {
                getSafeQuery(phone), getSafeQuery(prepared), getSafeQuery(international)
        };
        queryParams.sortOrder = queryParams.mColumnName;
        return queryParams;
    }

    /**
     * Sets no projection or selection, only the column names a caller uses to read or write
     * contact data rows.
     */
    public static ListQueryParams createQueryServerContactData() {
        ListQueryParams queryParams = new ListQueryParams(4);
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.mColumnServerId = "server_contact_id";
        queryParams.mColumnDataId = "contact_data_id";
        queryParams.mColumnData = "data1";
        queryParams.mColumnData2 = "data2";
        queryParams.mColumnData3 = "data3";
        queryParams.mColumnMimeType = "data_mime_type";
        queryParams.mColumnPrimary = "is_primary";
        return queryParams;
    }

    /**
     * Fetches one contact's profile columns by server id.
     */
    public static QueryParams createQueryServerContactInfoById(String serverId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI;
        queryParams.projection = new String[]{
                "server_contact_id",
                "server_contact_jid",
                "server_contact_avatar_id",
                "contact_name",
                "timestamp",
                "server_contact_type",
        };
        queryParams.selection = "server_contact_id == ?";
        queryParams.selectionArgs = new String[]{serverId};
        return queryParams;
    }

    /**
     * Returns every data row of one contact, whatever its MIME type, including the primary flag.
     */
    public static QueryParams createQueryServerContactsDataById(String serverId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.projection = new String[]{
                "server_contact_id",
                "data1",
                "data2",
                "data3",
                "data_mime_type",
                "is_primary"
        };
        queryParams.selection = "server_contact_id == ?";
        queryParams.selectionArgs = new String[]{serverId};

        return queryParams;
    }

    public static QueryParams createQueryServerContactsDataById(String serverId, String mimeType) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.projection = new String[]{
                "data1",
                "contact_data_id",
                "data_mime_type",
        };

        // A null mimeType returns all of the contact's data rows; otherwise only rows of that
        // type.
        if (mimeType == null) {
            queryParams.selection = "server_contact_id == ?";
            queryParams.selectionArgs = new String[]{serverId};
        } else {
            queryParams.selection = "server_contact_id == ? AND data_mime_type == ?";
            queryParams.selectionArgs = new String[]{serverId, mimeType};
        }
        return queryParams;
    }

    /**
     * ids must not be null, since toArray is called on it. One placeholder is made per id, so
     * three ids give "server_contact_id IN (?, ?, ?)", bound in list order.
     */
    public static QueryParams createQueryServerContactsNamesById(List<String> ids) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI;
        queryParams.projection = new String[]{"server_contact_id", "contact_name"};
        String[] idArgs = ids.toArray(new String[0]);
        queryParams.selection = "server_contact_id"
                + " IN (" + StringUtils.repeat("?", ", ", idArgs.length) + ")";
        queryParams.selectionArgs = idArgs;
        return queryParams;
    }

    /**
     * Finds the data row and its MIME type for an exact data1 value within one contact.
     */
    public static QueryParams createQueryServerContactDataInfo(String data, String serverId) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.ContactsData.CONTENT_URI;
        queryParams.projection = new String[]{
                "contact_data_id",
                "data_mime_type",
        };
        queryParams.selection = "data1=? AND server_contact_id=?";
        queryParams.selectionArgs = new String[] {data, serverId};
        return queryParams;
    }

    /**
     * A null filter leaves selection and args unset, so every contact's id and hash is returned;
     * otherwise only contacts of that server type.
     */
    public static QueryParams createQueryContactsHashes(String serverTypeFilter) {
        QueryParams queryParams = new QueryParams();
        queryParams.uri = SoftphoneContract.Contacts.CONTENT_URI;
        queryParams.projection = new String[]{
                "server_contact_id",
                "contact_hash",
        };
        if (serverTypeFilter != null) {
            queryParams.selection = "server_contact_type == ?";
            queryParams.selectionArgs = new String[]{serverTypeFilter};
        }
        return queryParams;
    }
}
