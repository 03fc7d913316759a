/*
 * Handles the two bulk-delete buttons on the voicemail list. Index 0 asks the presenter to delete
 * every voicemail; any other index deletes only the read ones.
 */
package net.evvotec.sip.ui.fragments.voicemail;

import android.view.View;

public final class VoicemailFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final VoicemailFragment fragment;

    public VoicemailFragmentClickListener(VoicemailFragment voicemailFragment, int type) {
        this.type = type;
        this.fragment = voicemailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        VoicemailFragment voicemailFragment = this.fragment;
        switch (type) {
            case 0:
                voicemailFragment.voicemailPresenter.deleteAllVoicemails();
                return;
            // Any nonzero index, negatives included, deletes read voicemails only.
            default:
                voicemailFragment.voicemailPresenter.deleteAllReadVoicemails();
                return;
        }
    }
}
