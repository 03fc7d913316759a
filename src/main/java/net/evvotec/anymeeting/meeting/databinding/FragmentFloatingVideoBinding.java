package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.DraggableViewContainer;

public final class FragmentFloatingVideoBinding implements ViewBinding {

    /**
     * The first container is the root; the secondary one is reached only through this field.
     */
    public final DraggableViewContainer primaryContainer;
    public final DraggableViewContainer secondaryContainer;
    public final LayoutFloatingVideoContentBinding primaryContent;
    /**
     * Both contents use the same nested binding type, one per container.
     */
    public final LayoutFloatingVideoContentBinding secondaryContent;

    public FragmentFloatingVideoBinding(DraggableViewContainer primaryContainer, DraggableViewContainer secondaryContainer, LayoutFloatingVideoContentBinding primaryContent, LayoutFloatingVideoContentBinding secondaryContent) {
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
    }

    @Override
    public View getRoot() {
        // Returns primaryContainer, never secondaryContainer.
        return this.primaryContainer;
    }
}
