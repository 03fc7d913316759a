package net.evvotec.sip.ui.component.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder base with only a protected no-argument constructor.
 */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {

    protected BaseItemViewHolder() {
        super(null);
    }
}
