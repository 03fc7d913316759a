/*
 * Stand-in for recyclerview-multiselect 0.2's SelectableHolder (the served build is on the old
 * support library, not AndroidX): a list row whose selection look a MultiSelector drives.
 */
package com.bignerdranch.android.multiselector;

public interface SelectableHolder {
    /** Whether the list is in selection mode. */
    boolean isSelectable();

    void setSelectable(boolean selectable);

    /** Whether this row is selected. */
    boolean isActivated();

    void setActivated(boolean activated);

    int getAdapterPosition();

    long getItemId();
}
