package net.evvotec.sip.ui.component.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder base whose protected constructor takes the item view.
 */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {

    protected BaseItemViewHolder(View itemView) {
        super(itemView);
    }
}
