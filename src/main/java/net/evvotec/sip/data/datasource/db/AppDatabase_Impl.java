/*
 * Wires the app database into Room. It wraps the schema delegate in a RoomOpenHelper carrying the
 * identity hash, registers the twenty application tables with the invalidation tracker, and wipes
 * their data on request. It also creates each DAO lazily, once per database instance. Any table
 * added to the schema must also be added to the tracker list and to the delete sequence in
 * clearAllTables.
 */
package net.evvotec.sip.data.datasource.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first chatsDao call. It is volatile so the unlocked read in that method sees a
  // fully built instance.
  public volatile ChatsDao_Impl _chatsDao;

  public volatile MessageDeliveringDao_Impl _messageDeliveringDao;

  // Overridden only to open this protected member to the package, where the open helper
  // delegate calls it from onOpen.
  @Override
  protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  // Accessors for the open helper delegate, which cannot reach the protected RoomDatabase members itself.
  public static List getCallbacksOnDrop(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // The drop, create and open accessors all return the same mCallbacks list, so every registered
  // callback receives all three kinds of event.
  public static List getCallbacksOnCreate(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Called from the delegate's onOpen before tracker initialisation, so mDatabase refers to the
  // opened connection from then on.
  public static void setDatabase(AppDatabase_Impl impl, FrameworkSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List getCallbacksOnOpen(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first hash string is the same one the delegate writes into room_master_table.
    // RoomOpenHelper compares the two on open and rejects a file whose stored hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabase_Impl$1(this), "6ceb1e4528f729cd1dcbd8ccb83b4ede", "9a3c79d6ca3144af004ed764c168bb04");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_builder.build());
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these twenty names. A table missing from this list never
    // produces change notifications.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "attachments_local_storage","calls","chat_attachments","chat_boundaries","chat_chunks","chat_participants","chat_settings","chat_settings_change2","chats","company_sms_group_chats","company_sms_group_members","company_sms_groups","message_drafts","message_replies","message_statuses","messages","outgoing_attachments","reaction_authors","reactions","voicemails");
  }

  @Override
  public final void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `attachments_local_storage`");
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `chat_attachments`");
      _db.execSQL("DELETE FROM `chat_boundaries`");
      _db.execSQL("DELETE FROM `chat_chunks`");
      _db.execSQL("DELETE FROM `chat_participants`");
      _db.execSQL("DELETE FROM `chat_settings`");
      _db.execSQL("DELETE FROM `chat_settings_change2`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `company_sms_group_chats`");
      _db.execSQL("DELETE FROM `company_sms_group_members`");
      _db.execSQL("DELETE FROM `company_sms_groups`");
      _db.execSQL("DELETE FROM `message_drafts`");
      _db.execSQL("DELETE FROM `message_replies`");
      _db.execSQL("DELETE FROM `message_statuses`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `outgoing_attachments`");
      _db.execSQL("DELETE FROM `reaction_authors`");
      _db.execSQL("DELETE FROM `reactions`");
      _db.execSQL("DELETE FROM `voicemails`");
      // Marked successful only after all twenty deletes. If any delete throws, endTransaction
      // rolls the whole wipe back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even after a rollback, since they sit in the finally block.
      // DELETE FROM does not reset AUTOINCREMENT counters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the three DAO types requires a type converter, so each maps to an empty list.
    _typeConvertersMap.put(MessagesDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatsDao.class, Collections.emptyList());
    _typeConvertersMap.put(MessageDeliveringDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are contributed here, and getAutoMigrations below likewise returns
    // an empty list.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final ChatsDao chatsDao() {
    // Double-checked locking: the fast path returns without locking. The second null check under
    // the lock stops two threads from each creating a DAO.
    if (_chatsDao != null) {
      return _chatsDao;
    } else {
      synchronized(this) {
        if(_chatsDao == null) {
          _chatsDao = new ChatsDao_Impl(this);
        }
        return _chatsDao;
      }
    }
  }

  @Override
  public final MessageDeliveringDao messageDeliveringDao() {
    if (_messageDeliveringDao != null) {
      return _messageDeliveringDao;
    } else {
      synchronized(this) {
        // Same lazy, once-only creation as chatsDao, guarded by the same lock on this database.
        if(_messageDeliveringDao == null) {
          _messageDeliveringDao = new MessageDeliveringDao_Impl(this);
        }
        return _messageDeliveringDao;
      }
    }
  }
}
