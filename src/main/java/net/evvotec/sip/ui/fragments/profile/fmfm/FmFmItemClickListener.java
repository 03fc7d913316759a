/*
 * Handles taps on suggestion lists: the index fixed at construction decides which suggestion type
 * is read from the tapped row and which view state receives it. Index 0 feeds an
 * FmFmEditRuleFragment with a contact suggestion's extension and name, and index 1 feeds it a
 * phone suggestion's number. Any other index fills a ConferenceBridgeEditFragment's number field.
 * The fragment passed in must be the class its index expects, or the cast throws.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm;

import android.view.View;
import android.widget.AdapterView;

import net.evvotec.sip.ui.fragments.BaseFragment;
import net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment;
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion;
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion;
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class FmFmItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final BaseFragment fragment;

    public FmFmItemClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        switch (type) {
            case 0:
            {
                // The list's item is the adapter's item at that position.
                Object item = adapterView.getItemAtPosition(position);
                // Rows that are not a ContactSuggestion, null included, are skipped without any
                // effect.
                if (item instanceof ContactSuggestion) {
                    ContactSuggestion extension = (ContactSuggestion) item;
                    ((FmFmEditRuleFragment) baseFragment).presenter.getViewState().setAutoAttendantRule(extension.getExtension(), extension.getName());
                }
                return;
            }
            case 1:
            {
                Object item = adapterView.getItemAtPosition(position);
                // Rows that are not a UserPhoneSuggestion are skipped.
                if (item instanceof UserPhoneSuggestion) {
                    UserPhoneSuggestion phone = (UserPhoneSuggestion) item;
                    ((FmFmEditRuleFragment) baseFragment).presenter.getViewState().setRule(phone.getNumber(), phone.getNumber());
                }
                return;
            }
            default:
            {
                // A null item is ignored.
                ConferenceBridgeSuggestion suggestion = (ConferenceBridgeSuggestion) adapterView.getItemAtPosition(position);
                if (suggestion != null) {
                    ConferenceBridgeEditFragment bridgeFragment = (ConferenceBridgeEditFragment) baseFragment;
                    // The number is set first so the cursor move can place the cursor after the
                    // full formatted text.
                    bridgeFragment.presenter.getViewState().setPhoneNumber(PhoneUtils.formatPhoneNumber(suggestion.getNumber()));
                    bridgeFragment.presenter.getViewState().moveCursorToEndOfNumber();
                    // Runs last, after the formatted text and the cursor have both been set.
                    bridgeFragment.presenter.getViewState().startNumberFormatting();
                }
                return;
            }
        }
    }
}
