package net.evvotec.sip.util.ui;

import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

/**
 * Empty implementation of {@link WearableRecyclerView.OffsettingHelper} that leaves children unchanged
 */
public class EmptyOffsetHelper extends WearableRecyclerView.OffsettingHelper {

    /**
     * Runs for each child on layout; staying empty keeps items as the list placed them.
     */
    @Override
    public void updateChild(View child, WearableRecyclerView parent) {
    }
}
