/*
 * Bundles the parts of a content query as public, mutable fields and renders them as one line for
 * logging.
 */
package net.evvotec.sipdata.utils.db;

import android.net.Uri;

import net.evvotec.sipdata.utils.TextUtil;

@Deprecated
public class QueryParams {
    /**
     * Requesting uri.
     */
    public Uri uri;

    /**
     * Selection string.
     */
    public String selection;

    /**
     * Selection arguments.
     */
    public String[] selectionArgs;

    /**
     * Requesting projection.
     */
    public String[] projection;

    /**
     * Requesting sort order.
     */
    public String sortOrder;

    @Override
    public final String toString() {
        // Arrays go through TextUtil.arrayToString, so a null array prints as null and every
        // element is followed by a comma, e.g. [a,b,].
        return "QueryParams: " +
                "uri = " + this.uri +
                ", selection = " + this.selection +
                ", selectionArgs = " + TextUtil.arrayToString(this.selectionArgs) +
                ", sortOrder = " + this.sortOrder +
                ", projection = " + TextUtil.arrayToString(this.projection);
    }
}
