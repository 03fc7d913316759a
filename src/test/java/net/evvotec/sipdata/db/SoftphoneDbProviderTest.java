/*
 * Tests of the app's content provider through the application's ContentResolver. Before each test
 * the provider is registered for its authority, so resolver calls reach it rather than failing to
 * resolve. Tests delete the rows they insert, children before parents, and check that each delete
 * affects exactly one row. The last test checks that an unmatched path throws instead of returning
 * an empty cursor.
 */
package net.evvotec.sipdata.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's content provider (authority net.serverdata.ringscape.db) over its Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftphoneDbProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Creates the provider and registers it for this authority, so the resolver below routes
        // to it.
        Robolectric.setupContentProvider(SoftphoneDbProvider.class, "net.serverdata.ringscape.db");
        resolver = ApplicationProvider.<Application>getApplicationContext().getContentResolver();
    }

    @Test
    public void storesAndReadsBackACallRecord() {
        ContentValues call = new ContentValues();
        call.put("call_id", "c-1");
        call.put("phone", "+15551234567");
        call.put("duration", 42);
        // The last path segment of the returned URI is the call_id "c-1", not a numeric row id.
        Uri inserted = resolver.insert(SoftphoneContract.Calls.uri, call);
        assertEquals("c-1", inserted.getLastPathSegment());
        // An inserted call URI reports the single-item MIME type.
        assertEquals("vnd.android.cursor.item/vnd.serverdata.ringscape.calls", resolver.getType(inserted));

        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor cursor = resolver.query(SoftphoneContract.Calls.uri, null, "call_id = ?", new String[] {"c-1"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("+15551234567", cursor.getString(cursor.getColumnIndexOrThrow("phone")));
            assertEquals(42, cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
        }
        // A delete count of 1 shows that exactly the inserted row matched.
        assertEquals(1, resolver.delete(SoftphoneContract.Calls.uri, "call_id = ?", new String[] {"c-1"}));
    }

    @Test
    public void filtersChatsWithParticipantsById() {
        ContentValues chat = new ContentValues();
        chat.put("jid", "room-1@chat.example");
        // Chats return a numeric id at the end of the URI, which parseId reads; the participant
        // below refers to it through chat_id.
        long id = ContentUris.parseId(resolver.insert(SoftphoneContract.Chats.uri, chat));
        String chatId = String.valueOf(id);
        ContentValues participant = new ContentValues();
        participant.put("chat_id", id);
        participant.put("contact_jid", "carol@chat.example");
        resolver.insert(SoftphoneContract.ChatParticipants.uri, participant);

        // The join's own clause holds "_id" inside chat_id; the caller's _id must still be read as chats._id.
        Uri joined = Uri.withAppendedPath(SoftphoneContract.contentUri, "chats_with_participants");
        // With one participant on the chat, the join must return exactly one row for the chat's
        // _id.
        try (Cursor cursor = resolver.query(joined, null, "_id = ?", new String[] {chatId}, null)) {
            assertEquals(1, cursor.getCount());
        }
        // The participant is removed before its chat.
        assertEquals(1, resolver.delete(SoftphoneContract.ChatParticipants.uri, "chat_id = ?", new String[] {chatId}));
        assertEquals(1, resolver.delete(SoftphoneContract.Chats.uri, "_id = ?", new String[] {chatId}));
    }

    @Test
    public void refusesAnUnknownPath() {
        Uri unknown = Uri.parse("content://net.serverdata.ringscape.db/nowhere");
        // Queries on a path the provider does not match throw UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
