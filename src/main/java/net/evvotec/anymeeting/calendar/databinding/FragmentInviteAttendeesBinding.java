package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The root is a LinearLayout holding a FlexboxLayout of chips, an EditText, a ScrollView and two
 * divider Views.
 */
public final class FragmentInviteAttendeesBinding implements ViewBinding {

    public final EditText attendeeInput;

    public final FlexboxLayout chipsLayout;

    public final View footerDivider;

    public final View headerDivider;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final LinearLayout rootLayout;

    /**
     * Both dividers are plain Views and are matched by position. The third argument becomes
     * headerDivider and the fifth becomes footerDivider.
     */
    public FragmentInviteAttendeesBinding(LinearLayout linearLayout, FlexboxLayout flexboxLayout, View view, EditText editText, View view2, ScrollView scrollView, TextView textView) {
        this.rootLayout = linearLayout;
        this.chipsLayout = flexboxLayout;
        this.headerDivider = view;
        this.attendeeInput = editText;
        this.footerDivider = view2;
        this.scrollView = scrollView;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
