package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps three nested bindings: loadingState, errorState and detailsLayout, each reached through
 * its own rootLayout.
 */
public final class FragmentMeetingDetailsBinding implements ViewBinding {

    public final LayoutMeetingDetailsBinding detailsLayout;

    public final FragmentStateErrorBinding errorState;

    public final FragmentStateLoadingBinding loadingState;

    public final LinearLayoutCompat rootLayout;

    /**
     * Parameter order differs from field order: root, error, details, then loading. Callers must
     * pass them in this order.
     */
    public FragmentMeetingDetailsBinding(LinearLayoutCompat linearLayoutCompat, FragmentStateErrorBinding fragmentStateErrorBinding, LayoutMeetingDetailsBinding layoutMeetingDetailsBinding, FragmentStateLoadingBinding fragmentStateLoadingBinding) {
        this.rootLayout = linearLayoutCompat;
        this.errorState = fragmentStateErrorBinding;
        this.detailsLayout = layoutMeetingDetailsBinding;
        this.loadingState = fragmentStateLoadingBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
