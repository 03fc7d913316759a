/*
 * Merges several cursors into one and records each part's type and row count at construction, so a
 * merged row position can be mapped back to the type of the part it came from.
 */
package net.evvotec.sipdata.utils.db;

import android.database.Cursor;
import android.database.MergeCursor;

public class ContactsCursor extends MergeCursor {

    private final Integer[] mCursorTypes;
    private final int[] mCursorSizes;

    public ContactsCursor(Cursor[] cursors, Integer[] cursorsTypes) {
        super(cursors);
        mCursorTypes = cursorsTypes;
        // Counts are read once here, so position lookups assume the parts' sizes stay fixed.
        mCursorSizes = new int[cursors.length];
        for (int i = 0; i < cursors.length; i++) {
            mCursorSizes[i] = cursors[i].getCount();
        }
    }

    /**
     * Walks cumulative counts: with sizes {2,3}, position 3 is not below 2 but is below 5, so the
     * second type is returned; negative or past-the-end positions give -1.
     */
    public int getCursorType(int position) {
        if (position >= 0) {
            int offset = 0;
            for (int i = 0; i < mCursorSizes.length; i++) {
                offset += mCursorSizes[i];
                if (position < offset) {
                    return mCursorTypes[i];
                }
            }
        }
        return -1;
    }

    /**
     * Returns the size of the first part with that type, or 0 if no part has it.
     */
    public int getCursorSize(int cursorType) {
        for (int i = 0; i < mCursorTypes.length; i++) {
            if (mCursorTypes[i] == cursorType) {
                return mCursorSizes[i];
            }
        }
        return 0;
    }
}
