/*
 * Abstract base for RecyclerView holders that only passes the item view to the superclass.
 */
package net.evvotec.sip.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    protected BaseItemViewHolder(View itemView) {
        super(itemView);
    }
}
