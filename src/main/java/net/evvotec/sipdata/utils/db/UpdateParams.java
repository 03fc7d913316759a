/*
 * Bundles a content update's target uri, column values to write, and where clause with its
 * arguments, with a readable text form.
 */
package net.evvotec.sipdata.utils.db;

import android.content.ContentValues;
import android.net.Uri;

import net.evvotec.sipdata.utils.TextUtil;

public class UpdateParams {

    public Uri uri;
    /**
     * Final, so callers fill this one ContentValues in place rather than replacing it.
     */
    public final ContentValues values = new ContentValues();
    public String selection;
    public String[] selectionArgs;

    @Override
    public String toString() {
        // The column values print under the label projection.
        return UpdateParams.class.getSimpleName() + ": uri = " + uri
                + ", selection = " + selection
                + ", selectionArgs = " + TextUtil.arrayToString(selectionArgs)
                + ", projection = " + values;
    }

}
