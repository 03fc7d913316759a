package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.FontTextView;

public final class VoicemailLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public final FontTextView countText;

    public final FontTextView subtitleText;

    public final FontTextView titleText;

    /**
     * After the root come the title, subtitle and count views. All three are FontTextView, so
     * swapping them still compiles but binds the wrong view.
     */
    public VoicemailLayoutBinding(LinearLayout linearLayout, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3) {
        this.root = linearLayout;
        this.titleText = fontTextView;
        this.subtitleText = fontTextView2;
        this.countText = fontTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
