package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class SmartReplyItemBinding implements ViewBinding {
    public final Chip rootView;
    public final Chip firstChip;

    /**
     * Both parameters are Chips. The first becomes rootView and the second firstChip, and the
     * types cannot catch a swap.
     */
    public SmartReplyItemBinding(Chip chip, Chip chip2) {
        this.rootView = chip;
        this.firstChip = chip2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
