/*
 * Handles the three buttons of AppRatingDialog, and the type picks the button. Each button logs a
 * message and records its own feedback analytics event through the view model's
 * FeedbackAnalyticsHelper, then acts. Type 0 starts observing the view model's feedback data with
 * an AppRatingActionHandler. Type 1 closes the dialog. Any other type opens the app's store page
 * and closes the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import com.daldevo.uanalytics.event.Event;
import net.evvotec.sip.domain.analytics.EventNames;

import net.evvotec.sip.domain.analytics.FeedbackAnalyticsHelper;
import net.evvotec.sip.utils.IntentUtils;

public final class AppRatingClickListener implements View.OnClickListener {
    public final int type;
    public final AppRatingDialog dialog;

    public AppRatingClickListener(AppRatingDialog appRatingDialog, int type) {
        this.type = type;
        this.dialog = appRatingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AppRatingDialog ratingDialog = this.dialog;
                ratingDialog.getLogger().e("onViewCreated: AppRatingDialog. Not really clicked!", null);
                FeedbackAnalyticsHelper helper = ratingDialog.getViewModel().getFeedbackAnalyticsHelper();
                // The event name is the only difference between the three analytics calls. In
                // every branch the event is logged before the branch's own action.
                helper.getAnalytics().logEvent(new Event.Builder(EventNames.FEEDBACK_PROMPT_NOT_REALLY).build());
                // The observer is bound to the view lifecycle owner, so updates stop once the
                // dialog's view is destroyed. Unlike the other two branches, this one leaves the
                // dialog open.
                ratingDialog.getViewModel().getFeedbackData().observe(ratingDialog.getViewLifecycleOwner(), new AppRatingActionHandler(ratingDialog, 1)::invoke);
                return;
            }
            case 1: {
                AppRatingDialog ratingDialog = this.dialog;
                ratingDialog.getLogger().e("onViewCreated: AppRatingDialog. Close clicked!", null);
                FeedbackAnalyticsHelper helper = ratingDialog.getViewModel().getFeedbackAnalyticsHelper();
                helper.getAnalytics().logEvent(new Event.Builder(EventNames.FEEDBACK_PROMPT_CLOSED).build());
                ratingDialog.dismiss();
                return;
            }
            default: {
                AppRatingDialog ratingDialog = this.dialog;
                ratingDialog.getLogger().e("onViewCreated: AppRatingDialog. Love it clicked!", null);
                FeedbackAnalyticsHelper helper = ratingDialog.getViewModel().getFeedbackAnalyticsHelper();
                helper.getAnalytics().logEvent(new Event.Builder(EventNames.FEEDBACK_PROMPT_LOVE_IT).build());
                IntentUtils.openAppInGooglePlay(ratingDialog.getContext());
                ratingDialog.dismiss();
                return;
            }
        }
    }
}
