package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayoutCompat. notesWebView is the only WebView, and contentLayout is a
 * separate ConstraintLayout.
 */
public final class FragmentMeetingHistoryNotesBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    public final TextView footerText;

    public final WebView notesWebView;

    public final LinearLayoutCompat rootLayout;

    public final TextView titleText;

    /**
     * The two TextViews bind by position: the second argument becomes titleText and the fifth
     * becomes footerText.
     */
    public FragmentMeetingHistoryNotesBinding(LinearLayoutCompat linearLayoutCompat, TextView textView, ConstraintLayout constraintLayout, WebView webView, TextView textView2) {
        this.rootLayout = linearLayoutCompat;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.notesWebView = webView;
        this.footerText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
