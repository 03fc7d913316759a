/*
 * Reacts to rating changes from a RatingBar by toggling whether the owning RatingDialog's binding
 * subtitleText view is enabled.
 */
package net.evvotec.sip.ui.dialogs;

import net.evvotec.sip.ui.widgets.RatingBar;

/**
 * Enables the submit button only once a rating has been chosen.
 */
public final class RatingSelectionListener implements RatingBar.OnRatingChangedListener {
    public final RatingDialog ratingDialog;

    public RatingSelectionListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onRatingChanged(int i) {
        RatingDialog ratingDialog = this.ratingDialog;
        // Any positive rating enables it and 0 or below disables it, so 3 enables and 0 disables.
        if (i > 0) {
            ratingDialog.getBinding().subtitleText.setEnabled(true);
        } else {
            ratingDialog.getBinding().subtitleText.setEnabled(false);
        }
    }
}
