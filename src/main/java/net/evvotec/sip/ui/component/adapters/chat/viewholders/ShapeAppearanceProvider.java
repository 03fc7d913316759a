/*
 * Builds a ShapeAppearanceModel for an attachment preview holder, with the shape chosen by the
 * variant fixed at construction. Each invoke call starts a fresh builder, so returned models share
 * no builder state. Every corner value other than zero comes from the holder's getDimensionValue
 * and is read at call time, not cached, so a changed dimension shows up on the next call.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders;

import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.functions.Function0;

public final class ShapeAppearanceProvider implements Function0 {

    public final int variant;

    public final ChatAttachmentPreviewViewHolder holder;

    public ShapeAppearanceProvider(
        ChatAttachmentPreviewViewHolder chatAttachmentPreviewViewHolder, int variant) {
        this.variant = variant;
        this.holder = chatAttachmentPreviewViewHolder;
    }

    @Override
    public final Object invoke() {
        ChatAttachmentPreviewViewHolder chatAttachmentPreviewViewHolder = this.holder;
        // Variants 0 and 1 differ only in the value passed to c: zero or the holder's dimension.
        // Variant 2 and the default each read the dimension twice and apply it through two
        // separate setter pairs on the builder.
        switch (this.variant) {
            case 0: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                builder.c(0.0f);
                return builder.build();
            }
            case 1: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                builder.c(chatAttachmentPreviewViewHolder.getDimensionValue());
                return builder.build();
            }
            case 2: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                float dimensionValue = chatAttachmentPreviewViewHolder.getDimensionValue();
                ShapeAppearanceModel.Builder.b(builder.a = MaterialShapeUtils.a(0));
                builder.f(dimensionValue);
                // The dimension is read a second time rather than reused, so if getDimensionValue
                // changes between the two calls, the two values set here can differ.
                float nextDimensionValue = chatAttachmentPreviewViewHolder.getDimensionValue();
                ShapeAppearanceModel.Builder.b(builder.b = MaterialShapeUtils.a(0));
                builder.g(nextDimensionValue);
                return builder.build();
            }
            // Any variant above 2, and any negative variant, lands here.
            default: {
                int marker = ChatAttachmentPreviewViewHolder.CLASS_MARKER;
                ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                float dimensionValue = chatAttachmentPreviewViewHolder.getDimensionValue();
                ShapeAppearanceModel.Builder.b(builder.d = MaterialShapeUtils.a(0));
                builder.d(dimensionValue);
                float nextDimensionValue = chatAttachmentPreviewViewHolder.getDimensionValue();
                ShapeAppearanceModel.Builder.b(builder.c = MaterialShapeUtils.a(0));
                builder.e(nextDimensionValue);
                return builder.build();
            }
        }
    }
}
