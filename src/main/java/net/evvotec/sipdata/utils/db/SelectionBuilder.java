package net.evvotec.sipdata.utils.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import net.evvotec.sipdata.utils.TextUtil;

/**
 * Helper for building SQL selection clauses.
 */
@Deprecated
public class SelectionBuilder {
    public String table = null;

    public String[] projectionColumns = null;
    public final HashMap projectionMap = new HashMap();

    public final StringBuilder selectionBuilder = new StringBuilder();
    public final ArrayList<String> selectionArgsList = new ArrayList<String>();

    public String selectionTemplate = null;

    /**
     * Get selection string.
     *
     * @return selection string
     */
    public final String getSelection() {
        // With a template, every "?" in the template is replaced by the whole combined clause, so
        // the template cannot hold its own argument placeholders. For example, "NOT (?)" with
        // "(a=?)" gives "NOT ((a=?))".
        if (selectionTemplate == null) {
            return selectionBuilder.toString();
        } else {
            return selectionTemplate.replace("?", selectionBuilder);
        }
    }

    /**
     * Get selection arguments array.
     *
     * @return an array of selection arguments strings
     */
    public final String[] getSelectionArgs() {
        // Arguments keep the order in which their clauses were added, which matches the order of
        // "?" in the clause.
        return selectionArgsList.toArray(new String[selectionArgsList.size()]);
    }

    /**
     * Map column as qualified table.
     *
     * @param fromColumn what to map
     * @param toTable    to what table to map
     */
    public final void mapQualifiedColumn(String fromColumn, String toTable) {
        // For example, ("_id", "calls") maps to "calls._id". A later call for the same column
        // overwrites the earlier one.
        projectionMap.put(fromColumn, toTable + "." + fromColumn);
    }

    /**
     * Map column with alias.
     *
     * @param fromColumn what to map
     * @param toClause   to what column to map
     */
    public final void mapAliasedColumn(String fromColumn, String toClause) {
        // The table prefix is fixed whatever table is set. For example, ("name", "title") gives
        // "reply_attachment_local_storage.title AS name".
        projectionMap.put(fromColumn, "reply_attachment_local_storage." + toClause + " AS " + fromColumn);
    }

    /**
     * Set table and set projection columns.
     *
     * @param inTable inTable
     */
    public final void setTable(String... inTable) {
        // Names are joined with commas, so ("a", null, "b") gives "a,,b", and no names gives "".
        // The same array is kept as projectionColumns, not a copy.
        int length = inTable.length;
        String joined;
        if (length <= 0) {
            joined = "";
        } else {
            // Comma-separated names; null entries are left empty
            StringBuilder builder = new StringBuilder(length * 16);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                String name = inTable[i];
                if (name != null) {
                    builder.append(name);
                }
            }
            joined = builder.toString();
        }
        table = joined;
        projectionColumns = inTable;
    }

    /**
     * Append the given selection clause to the internal state. Each clause is
     * surrounded with parenthesis and combined using {@code AND}.
     *
     * @param selection      selection
     * @param selectionArgs  selectionArgs
     */
    public final void addSelection(String selection, String... selectionArgs) {
        // Arguments with no clause are rejected because they would have no placeholder to bind to.
        // An empty clause without arguments is ignored.
        if (TextUtil.isEmpty(selection)) {
            if ((selectionArgs != null) && selectionArgs.length > 0) {
                throw new IllegalArgumentException(
                        "Valid selection required when including arguments=");
            }
            // Shortcut when clause is empty
            return;
        }

        if (selectionBuilder.length() > 0) {
            selectionBuilder.append(" AND ");
        }
        // The parentheses keep an OR inside one clause from binding across the AND.
        selectionBuilder.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            Collections.addAll(selectionArgsList, selectionArgs);
        }
    }

    @Override
    public final String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection() + ", selectionArgs=" +
                Arrays.toString(getSelectionArgs()) + ", projectionMap=" +
                projectionMap + " ]";
    }
}
