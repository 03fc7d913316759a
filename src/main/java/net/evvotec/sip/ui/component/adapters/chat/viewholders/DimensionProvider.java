/*
 * Returns a chat layout dimension on demand by reading resources through the wrapped LinearLayout
 * on every invoke call. The variant fixed at construction picks which dimension is read and which
 * boxed type is returned.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.R;

public final class DimensionProvider implements Function0 {

    public final int variant;

    public final LinearLayout layout;

    public DimensionProvider(LinearLayout linearLayout, int variant) {
        this.variant = variant;
        this.layout = linearLayout;
    }

    @Override
    public final Object invoke() {
        View view = this.layout;
        // Variant 0 returns the document item width as an Integer pixel offset. Every other value,
        // including negatives, returns the avatar margin as a raw Float, so callers must cast to
        // the type that matches their variant.
        switch (this.variant) {
            case 0: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                return Integer.valueOf(view.getResources().getDimensionPixelOffset(R.dimen.item_chat_document_width));
            }
            default: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                return Float.valueOf(view.getResources().getDimension(R.dimen.chat_message_avatar_margin_size));
            }
        }
    }
}
