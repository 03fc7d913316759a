/*
 * Binds eight views of a suggestion item layout to the fragment's fields by resource id, failing
 * if any is missing or has another type. unbind nulls those fields and the stored target; with no
 * click handlers, it has no listeners to remove.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public final class SuggestionItemFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private SuggestionItemFragment target;

    /**
     * The title, message, both buttons and the pager indicator are all bound as TextView.
     */
    public SuggestionItemFragment_ViewBinding(SuggestionItemFragment suggestionItemFragment, View view) {
        this.target = suggestionItemFragment;
        suggestionItemFragment.mContent = Utils.findRequiredView(view, R.id.content_layout, "field 'mContent'");
        suggestionItemFragment.mNotificationContent = Utils.findRequiredView(view, R.id.notification_content, "field 'mNotificationContent'");
        suggestionItemFragment.mImageView = Utils.findRequiredViewAsType(view, R.id.left_image, "field 'mImageView'", ImageView.class);
        suggestionItemFragment.mViewTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mViewTitle'", TextView.class);
        suggestionItemFragment.mViewMessage = Utils.findRequiredViewAsType(view, R.id.message, "field 'mViewMessage'", TextView.class);
        suggestionItemFragment.mButtonPositive = Utils.findRequiredViewAsType(view, R.id.button_positive, "field 'mButtonPositive'", TextView.class);
        suggestionItemFragment.mButtonNegative = Utils.findRequiredViewAsType(view, R.id.button_negative, "field 'mButtonNegative'", TextView.class);
        suggestionItemFragment.mPagerIndicator = Utils.findRequiredViewAsType(view, R.id.pager_indicator, "field 'mPagerIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        // A repeat unbind finds the target null and returns without error.
        SuggestionItemFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mContent = null;
        target.mNotificationContent = null;
        target.mImageView = null;
        target.mViewTitle = null;
        target.mViewMessage = null;
        target.mButtonPositive = null;
        target.mButtonNegative = null;
        target.mPagerIndicator = null;
    }
}
