package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.AdjustWidthChildLinearLayout;
import net.evvotec.sip.ui.component.widgets.ReplyContentView;
import net.evvotec.sip.utils.ui.AccurateWidthTextView;

public final class ListItemChatAttachmentUserPreviewBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Takes an AdjustWidthChildLinearLayout and a preview content binding. Only rootLayout and
     * nameText are stored; the other four arguments are not kept.
     */
    public ListItemChatAttachmentUserPreviewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull AppCompatTextView nameText,
        @NonNull AdjustWidthChildLinearLayout adjustWidthLayout,
        @NonNull ListItemChatAttachmentContentPreviewBinding sentContent,
        @NonNull AccurateWidthTextView captionText,
        @NonNull ReplyContentView replyMessageLayout
    ) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
