/*
 * Click handler on a suggestion page. It reaches the suggestions presenter through the fragment's
 * pager callback and asks it to perform an action for the clicked suggestion at its page position.
 * Both types look up the suggestion's type in the presenter's mapping table. Only mapped case 1
 * builds a SuggestionSyncAction, and any other mapped value throws NoWhenBranchMatchedException.
 * The types differ only in the int given to SuggestionSyncAction: type 0 passes 1, and any other
 * type passes 0.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import net.evvotec.sip.ui.component.adapters.SuggestionsPagerAdapter;
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion;
import net.evvotec.sip.ui.mvp.presenters.SuggestionSyncAction;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter;

public final class SuggestionItemClickListener implements View.OnClickListener {
    public final int type;
    public final SuggestionItemFragment fragment;
    public final int position;
    public final UiSuggestion suggestion;

    /**
     * The third parameter is the position and the fourth is the type, so swapping them at a call
     * site still compiles but changes behaviour.
     */
    public SuggestionItemClickListener(SuggestionItemFragment suggestionItemFragment, UiSuggestion uiSuggestion, int i, int kind) {
        this.type = kind;
        this.fragment = suggestionItemFragment;
        this.suggestion = uiSuggestion;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        UiSuggestion uiSuggestion = this.suggestion;
        SuggestionItemFragment suggestionItemFragment = this.fragment;
        int itemPosition = this.position;
        switch (i) {
            case 0:
                SuggestionsPagerAdapter.ISuggestionCallback iSuggestionCallback = suggestionItemFragment.pagerInitListener;
                // Without a pager callback the click does nothing, so taps made before the
                // callback is set are dropped.
                if (iSuggestionCallback != null) {
                    SuggestionsPresenter presenter = iSuggestionCallback.this$0.getMPresenter();
                    switch (SuggestionsPresenter.WhenMappings.$SwitchMap$net$whitelabel$sip$domain$model$suggestions$Suggestion$Type[uiSuggestion.type.ordinal()]) {
                        case 1:
                            SuggestionSyncAction action = new SuggestionSyncAction(presenter, uiSuggestion, 1);
                            // The position passed is the one fixed at construction, not one read
                            // from the tapped view.
                            presenter.performSuggestionAction(uiSuggestion, itemPosition, action);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return;
            default:
                SuggestionsPagerAdapter.ISuggestionCallback iSuggestionCallback2 = suggestionItemFragment.pagerInitListener;
                if (iSuggestionCallback2 != null) {
                    SuggestionsPresenter presenter2 = iSuggestionCallback2.this$0.getMPresenter();
                    switch (SuggestionsPresenter.WhenMappings.$SwitchMap$net$whitelabel$sip$domain$model$suggestions$Suggestion$Type[uiSuggestion.type.ordinal()]) {
                        case 1:
                            // Same path as the type 0 branch, except that the action is built with
                            // 0 instead of 1.
                            SuggestionSyncAction action2 = new SuggestionSyncAction(presenter2, uiSuggestion, 0);
                            presenter2.performSuggestionAction(uiSuggestion, itemPosition, action2);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return;
        }
    }
}
