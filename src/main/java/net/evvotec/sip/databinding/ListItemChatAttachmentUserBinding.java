package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ReplyContentView;
import net.evvotec.sip.ui.component.widgets.WidenChildLinearLayout;
import net.evvotec.sip.utils.ui.AccurateWidthTextView;

public final class ListItemChatAttachmentUserBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Only rootLayout and nameText are stored. The remaining four arguments, including the nested
     * sentContent binding, are not kept by this class.
     */
    public ListItemChatAttachmentUserBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull AppCompatTextView nameText,
        @NonNull WidenChildLinearLayout adjustWidthLayout,
        @NonNull ListItemChatAttachmentContentBinding sentContent,
        @NonNull AccurateWidthTextView captionText,
        @NonNull ReplyContentView replyMessageLayout
    ) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    /**
     * Returns rootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
