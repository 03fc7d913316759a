/*
 * A view holder that only passes its row view to BaseItemViewHolder and adds nothing of its own.
 */
package net.evvotec.sip.ui.adapters.contacts;

import android.view.View;

import net.evvotec.sip.ui.adapters.BaseItemViewHolder;

class EmptyViewHolder extends BaseItemViewHolder {
    EmptyViewHolder(View view) {
        super(view);
    }
}
