package net.evvotec.sip

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import org.robolectric.Robolectric

/**
 * Stand-in for the phone's contacts provider (ContactsContract) in an in-memory database: raw contacts with their
 * data rows, the contacts they aggregate into, groups and aggregation exceptions. As on a phone, a change that
 * does not come from a sync adapter marks its raw contact dirty, and such a delete only marks it deleted.
 */
class PhoneBookStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, sourceid TEXT, account_type TEXT, account_name TEXT, deleted INTEGER DEFAULT 0, dirty INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, " +
            (1..15).joinToString { "data$it TEXT" } + ", is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, account_type TEXT, account_name TEXT, deleted INTEGER DEFAULT 0)")
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, (SELECT d.data1 FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id " +
            "WHERE r.contact_id = c.contact_id AND d.mimetype = '${StructuredName.CONTENT_ITEM_TYPE}' ORDER BY r._id LIMIT 1) AS display_name, " +
            // Its lookup key (Contacts.LOOKUP_KEY) as Android makes it: one part a raw contact, joined by dots, each an account
            // hash (0 here), then "r", its id, "-" and a key of its name, or "i" and its source id when it has one.
            "(SELECT group_concat('0' || CASE WHEN r.sourceid IS NULL THEN 'r' || r._id || '-' || hex(upper(d.data1)) ELSE 'i' || r.sourceid END, '.') " +
            "FROM raw_contacts r LEFT JOIN data d ON d.raw_contact_id = r._id AND d.mimetype = '${StructuredName.CONTENT_ITEM_TYPE}' " +
            "WHERE r.contact_id = c.contact_id AND r.deleted = 0) AS lookup " +
            "FROM raw_contacts c WHERE deleted = 0 GROUP BY contact_id")
        return true
    }

    private fun table(uri: Uri) = when (uri.pathSegments.first()) {
        "raw_contacts" -> "raw_contacts"
        "data" -> "data"
        "groups" -> "groups"
        "contacts" -> "contacts"
        else -> uri.pathSegments.first()
    }

    private fun fromSyncAdapter(uri: Uri) = uri.getBooleanQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, false)

    /** Adds the columns a caller names that the table does not have yet. */
    private fun columns(table: String, names: Collection<String>) {
        val known = db.rawQuery("PRAGMA table_info($table)", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet() }
        names.filter { it !in known && it.matches(Regex("\\w+")) }.forEach { db.execSQL("ALTER TABLE $table ADD COLUMN $it") }
    }

    private fun markDirty(rawContactIds: String) =
        db.execSQL("UPDATE raw_contacts SET dirty = 1 WHERE _id IN ($rawContactIds)")

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val table = table(uri)
        if (table != "contacts") columns(table, projection.orEmpty().toList() - setOf("contact_id", "display_name", "lookup"))
        // As on a phone, a data row also carries its raw contact's contact id and that contact's name and lookup key.
        val rows = if (table == "data") "(SELECT data.*, r.contact_id, c.display_name, c.lookup FROM data JOIN raw_contacts r ON r._id = data.raw_contact_id " +
            "LEFT JOIN contacts c ON c._id = r.contact_id)" else table
        return db.query(rows, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        val row = ContentValues(values)
        columns(table, row.keySet())
        if (table == "raw_contacts" && !fromSyncAdapter(uri)) row.put("dirty", 1)
        val id = db.insert(table, null, row)
        if (table == "raw_contacts" && !row.containsKey("contact_id")) db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = $id")
        if (table == "data" && !fromSyncAdapter(uri)) markDirty(row.getAsString("raw_contact_id"))
        context?.contentResolver?.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (uri.pathSegments.first() == "aggregation_exceptions") {
            // Keeping two raw contacts together puts the second into the first one's contact.
            db.execSQL("UPDATE raw_contacts SET contact_id = (SELECT contact_id FROM raw_contacts WHERE _id = ?) WHERE _id = ?",
                arrayOf(values!!.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1), values.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2)))
            return 1
        }
        val table = table(uri)
        columns(table, values!!.keySet())
        val ids = rawContactIds(table, selection, selectionArgs)
        val count = db.update(table, values, selection, selectionArgs)
        if (!fromSyncAdapter(uri)) markDirty(ids)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = table(uri)
        if (fromSyncAdapter(uri)) {
            if (table == "raw_contacts") db.execSQL("DELETE FROM data WHERE raw_contact_id IN (${rawContactIds(table, selection, selectionArgs)})")
            return db.delete(table, selection, selectionArgs)
        }
        val ids = rawContactIds(table, selection, selectionArgs)
        val count = if (table == "raw_contacts") db.update(table, ContentValues().apply { put("deleted", 1) }, selection, selectionArgs)
        else db.delete(table, selection, selectionArgs)
        markDirty(ids)
        return count
    }

    private fun rawContactIds(table: String, selection: String?, selectionArgs: Array<out String>?): String {
        val column = when (table) {
            "raw_contacts" -> "_id"
            "data" -> "raw_contact_id"
            else -> return ""
        }
        return db.query(table, arrayOf(column), selection, selectionArgs, null, null, null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.joinToString(",") }
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Installs the stand-in as the phone's contacts provider. */
        fun install(): PhoneBookStandIn = Robolectric.setupContentProvider(PhoneBookStandIn::class.java, ContactsContract.AUTHORITY)

        /** Adds a contact with a mobile number to the phone's own book, as the phone's contacts app does. */
        fun PhoneBookStandIn.addContact(name: String, number: String) {
            val resolver = context!!.contentResolver
            val rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment
            resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", rawContact); put("mimetype", StructuredName.CONTENT_ITEM_TYPE); put("data1", name)
            })
            resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put("raw_contact_id", rawContact); put("mimetype", Phone.CONTENT_ITEM_TYPE); put("data1", number); put("data2", Phone.TYPE_MOBILE)
            })
        }
    }
}
