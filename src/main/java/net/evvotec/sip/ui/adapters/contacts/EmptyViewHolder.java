package net.evvotec.sip.ui.adapters.contacts;

import net.evvotec.sip.ui.adapters.BaseItemViewHolder;

/**
 * Adds no fields or behaviour to BaseItemViewHolder.
 */
class EmptyViewHolder extends BaseItemViewHolder {
}
