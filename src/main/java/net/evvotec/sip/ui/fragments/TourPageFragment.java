/*
 * One page of a tour. It inflates the layout whose resource id comes in the fragment arguments and
 * pads the bottom of the page by a second argument value.
 */
package net.evvotec.sip.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class TourPageFragment extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getArguments must be non-null and contain argument_tour_layout; a missing key gives 0,
        // which is not a valid layout id, so inflate throws.
        View viewInflate = layoutInflater.inflate(getArguments().getInt("argument_tour_layout"), viewGroup, false);
        // The bottom padding defaults to 0 when absent, and this call also resets the layout's own
        // left, top and right padding to 0.
        viewInflate.setPadding(0, 0, 0, getArguments().getInt("argument_bottom_padding", 0));
        return viewInflate;
    }
}
