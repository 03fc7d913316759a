/*
 * Reads typed values from a Cursor by column name, with fallbacks instead of exceptions, and turns
 * values into SQL argument strings. Each getter first checks the cursor with isCursorEmpty, then
 * resolves and range-checks the column index, then reads the cursor's current row. Any exception,
 * including one from a cursor that is not on a row, yields the default or null, because no getter
 * moves the cursor.
 */
package net.evvotec.sipdata.utils.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Set of util-methods to retrieve data from cursor.
 */
public class DbUtils {

    /**
     * A null column name counts the same as a missing cursor, so every getter returns its fallback
     * for it; a closed cursor or one with no rows also counts as empty.
     */
    public static boolean isCursorEmpty(Cursor cursor, String columnName) {
        if (cursor == null || (columnName == null) || cursor.isClosed() || cursor.getCount() <= 0) {
            return true;
        }
        return false;
    }

    public static void dropTable(SupportSQLiteDatabase db, String tableName) {
        // The name goes into the SQL as given, without quotes; IF EXISTS means dropping a table
        // that is not there does nothing.
        db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
    }

    public static String toSqlString(Object obj) {
        // Booleans become 1 or 0, the integers SQLite stores them as; anything else goes through
        // String.valueOf, so null becomes the text null.
        if (obj instanceof Boolean) {
            return String.valueOf(((Boolean) obj) ? 1 : 0);
        }
        return String.valueOf(obj);
    }

    public static String[] collectionToStringArray(Collection values) {
        return listToStringArray(new ArrayList<>(values));
    }

    public static String[] listToStringArray(List values) {
        // An empty list gives null rather than an empty array; for example [true, 5] gives {"1",
        // "5"} and [] gives null.
        if (values.size() == 0) {
            return null;
        }
        String[] args = new String[values.size()];
        for (int index = 0; index < values.size(); index++) {
            Object value = values.get(index);
            args[index] = toSqlString(value);
        }
        return args;
    }

    public static String[] argsToStringArray(Object... values) {
        if (values.length == 0) {
            return null;
        }
        String[] args = new String[values.length];
        for (int index = 0; index < values.length; index++) {
            Object value = values[index];
            args[index] = toSqlString(value);
        }
        return args;
    }

    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                // Errors from close are swallowed so that cleanup cannot replace an exception
                // already in flight.
                cursor.close();
            }
        } catch (Exception ignored) {
            // Ignore
        }
    }

    public static boolean getBoolean(Cursor cursor,
                                            String columnName, boolean defaultValue) {
        try {
            if (isCursorEmpty(cursor, columnName)) {
                return defaultValue;
            }
            int columnIndex = cursor.getColumnIndex(columnName);
            // getColumnIndex gives -1 for a column the cursor lacks, which falls back to the
            // default here.
            if ((columnIndex < 0) || (columnIndex >= cursor.getColumnCount())) {
                return defaultValue;
            }
            // Any positive integer reads as true; 0 and negative values read as false.
            return cursor.getInt(columnIndex) > 0;
        } catch (Exception ignored) {
            // Ignore
        }
        return defaultValue;
    }

    /**
     * Skips the emptiness check; a null cursor throws inside the try and yields 0.
     */
    public static int getIntAt(Cursor cursor, int position) {
        try {
            if ((position < 0) || (position >= cursor.getColumnCount())) {
                return 0;
            }
            return cursor.getInt(position);
        } catch (Exception ignored) {
            // Ignore
        }
        return 0;
    }

    public static int getInt(Cursor cursor, String columnName, int defaultValue) {
        try {
            if (isCursorEmpty(cursor, columnName)) {
                return defaultValue;
            }
            int columnIndex = cursor.getColumnIndex(columnName);
            if ((columnIndex < 0) || (columnIndex >= cursor.getColumnCount())) {
                return defaultValue;
            }
            return cursor.getInt(columnIndex);
        } catch (Exception ignored) {
            // Ignore
        }
        return defaultValue;
    }

    public static Integer getInteger(Cursor cursor, String columnName) {
        try {
            if (isCursorEmpty(cursor, columnName)) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex(columnName);
            if ((columnIndex < 0) || (columnIndex >= cursor.getColumnCount())) {
                return null;
            }
            // Needed to tell SQL NULL apart from 0, because getInt cannot return null.
            if (cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getInt(columnIndex);
        } catch (Exception ignored) {
            // Ignore
        }
        return null;
    }

    public static long getLong(Cursor cursor, String columnName, long defaultValue) {
        try {
            if (isCursorEmpty(cursor, columnName)) {
                return defaultValue;
            }
            int columnIndex = cursor.getColumnIndex(columnName);
            if ((columnIndex < 0) || (columnIndex >= cursor.getColumnCount())) {
                return defaultValue;
            }
            return cursor.getLong(columnIndex);
        } catch (Exception ignored) {
            // Ignore
        }
        return defaultValue;
    }

    public static String getString(Cursor cursor, String columnName) {
        try {
            if (isCursorEmpty(cursor, columnName)) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex(columnName);
            if ((columnIndex < 0) || (columnIndex >= cursor.getColumnCount())) {
                return null;
            }

            return cursor.getString(columnIndex);
        } catch (Exception ignored) {
            // Ignore
        }
        return null;
    }
}
