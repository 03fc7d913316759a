/*
 * Intercepts touches on the recorder popup and treats a release outside its content view as a
 * request to close it. If the fragment's recorder is recording, the fragment's view state shows a
 * confirmation. Otherwise the view state dismisses the recorder and stops the player. Touches
 * inside the content, or any touch when no callbacks are set, are returned as not handled.
 */
package net.evvotec.sip.ui.component.widgets;

import android.view.MotionEvent;
import android.view.View;

import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment;
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailGreetingView;

public final class RecorderTouchListener implements View.OnTouchListener {
    public final RecorderPopup popup;

    public RecorderTouchListener(RecorderPopup recorderPopup) {
        this.popup = recorderPopup;
    }

    // Touches outside the popup content are consumed and, on release, close or confirm closing the recorder
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RecorderPopup recorderPopup = this.popup;
        RecorderPopup.Listener listener = recorderPopup.greetingCallbacks;
        // With no callbacks set, no touch is consumed, even outside the content.
        if (listener != null) {
            View contentView = recorderPopup.getContentView();
            // Only the y coordinate is tested, with strict bounds. A touch level with the content
            // counts as inside even if it is beside it. A touch exactly on the top or bottom edge,
            // or any touch when there is no content view, counts as outside.
            if (contentView == null || !(contentView.getTop() < motionEvent.getY()) || !(contentView.getBottom() > motionEvent.getY())) {
                if (motionEvent != null) {
                    int action = motionEvent.getAction();
                    // 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL, so a cancelled gesture
                    // closes the recorder just as a lift does.
                    if (action == 1 || action == 3) {
                        VoicemailGreetingFragment voicemailGreetingFragment = listener.fragment;
                        RecorderPopup recorderPopup2 = voicemailGreetingFragment.recorder;
                        if (recorderPopup2 == null) {
                            return true;
                        }
                        IVoicemailGreetingView iVoicemailGreetingView = (IVoicemailGreetingView) voicemailGreetingFragment.getPresenter().getViewState();
                        if (recorderPopup2.isRecording()) {
                            iVoicemailGreetingView.showDismissRecorderConfirmation();
                            return true;
                        }
                        iVoicemailGreetingView.dismissRecorderAndStopPlayer();
                        return true;
                    }
                }
                // Down and move events outside the content are consumed too, so only the release
                // acts.
                return true;
            }
            return false;
        }
        return false;
    }
}
