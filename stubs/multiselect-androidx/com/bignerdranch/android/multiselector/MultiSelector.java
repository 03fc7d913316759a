/*
 * Stand-in for recyclerview-multiselect 0.2's MultiSelector (the served build is on the old
 * support library, not AndroidX): the selection state of a RecyclerView's rows, kept by
 * adapter position, plus the selection-mode flag. Bound holders are held weakly and redrawn
 * whenever the state they show changes.
 */
package com.bignerdranch.android.multiselector;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiSelector {
    private final SparseBooleanArray mSelections = new SparseBooleanArray();
    private final SparseArray<WeakReference<SelectableHolder>> mHolders = new SparseArray<>();
    private boolean mIsSelectable;

    public boolean isSelectable() {
        return mIsSelectable;
    }

    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
        refreshAllHolders();
    }

    public boolean isSelected(int position, long id) {
        return mSelections.get(position, false);
    }

    public void setSelected(long id, boolean isSelected, int position) {
        if (isSelected) {
            mSelections.put(position, true);
        } else {
            mSelections.delete(position);
        }
        WeakReference<SelectableHolder> ref = mHolders.get(position);
        refreshHolder(ref != null ? ref.get() : null);
    }

    public void clearSelections() {
        mSelections.clear();
        refreshAllHolders();
    }

    /** Selected positions in ascending order. */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mSelections.size(); i++) {
            if (mSelections.valueAt(i)) {
                positions.add(mSelections.keyAt(i));
            }
        }
        return positions;
    }

    /** Tracks the holder now showing the given position and brings its look up to date. */
    public void bindHolder(SelectableHolder holder, int position, long id) {
        mHolders.put(position, new WeakReference<>(holder));
        refreshHolder(holder);
    }

    /**
     * In selection mode a tap toggles the holder's row and returns true; otherwise it returns
     * false and the caller handles the tap as a plain click.
     */
    public boolean tapSelection(SelectableHolder holder) {
        if (!mIsSelectable) {
            return false;
        }
        int position = holder.getAdapterPosition();
        long id = holder.getItemId();
        setSelected(id, !isSelected(position, id), position);
        return true;
    }

    /** Redraws every tracked holder; drops holders that were collected or moved to another row. */
    public void refreshAllHolders() {
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            SelectableHolder holder = mHolders.valueAt(i).get();
            if (holder == null || holder.getAdapterPosition() != mHolders.keyAt(i)) {
                mHolders.removeAt(i);
            } else {
                refreshHolder(holder);
            }
        }
    }

    private void refreshHolder(SelectableHolder holder) {
        if (holder == null) {
            return;
        }
        holder.setSelectable(mIsSelectable);
        holder.setActivated(isSelected(holder.getAdapterPosition(), holder.getItemId()));
    }
}
