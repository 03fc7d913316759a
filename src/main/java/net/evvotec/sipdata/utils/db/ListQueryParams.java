/*
 * Extends query parameters with a cursor type, one of the TYPE_ constants here, and a set of
 * column names a list query reads; every column name starts as an empty string and is filled in by
 * the caller.
 */
package net.evvotec.sipdata.utils.db;

public class ListQueryParams extends QueryParams{

    public static final int TYPE_FAVORITES = 0;
    public static final int TYPE_RECENT = 1;
    public static final int TYPE_SERVER_CONTACTS = 2;
    public static final int TYPE_CONTACTS = 3;
    public static final int TYPE_SEARCH = 4;

    /**
     * Fixed at construction, while the column fields stay public and mutable.
     */
    public final int mCursorType;

    public String mColumnId = "";
    public String mColumnDataId = "";
    public String mColumnName = "";
    public String mColumnFavorite = "";
    public String mColumnServerId = "";
    public String mColumnJid = "";
    public String mColumnTimestamp = "";
    public String mColumnServerType = "";
    public String mColumnAvatarId = "";
    public String mColumnAccountType = "";
    public String mColumnData = "";
    public String mColumnData2 = "";
    public String mColumnData3 = "";
    public String mColumnData4 = "";
    public String mColumnData5 = "";
    public String mColumnMimeType = "";
    public String mColumnPrimary = "";

    public ListQueryParams(int cursorType) {
        mCursorType = cursorType;
    }
}
