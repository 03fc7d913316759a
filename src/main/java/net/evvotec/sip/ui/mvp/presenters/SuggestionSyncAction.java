/*
 * A Function0 that accepts the captured suggestion's type through the presenter's suggestions
 * interactor. Variant 0 stops there; any other variant then asks the view to open the sync
 * settings screen.
 */
package net.evvotec.sip.ui.mvp.presenters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion;
import net.evvotec.sip.ui.mvp.views.ISuggestionsView;

public final class SuggestionSyncAction implements Function0 {
    public final int variant;
    public final SuggestionsPresenter presenter;
    public final UiSuggestion suggestion;

    public SuggestionSyncAction(SuggestionsPresenter suggestionsPresenter, UiSuggestion uiSuggestion, int i) {
        this.variant = i;
        this.presenter = suggestionsPresenter;
        this.suggestion = uiSuggestion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.presenter.getMSuggestionsInteractor().acceptSuggestion(this.suggestion.getType());
                return Unit.INSTANCE;
            default:
                SuggestionsPresenter suggestionsPresenter = this.presenter;
                // The suggestion is accepted first, whether or not a view is present.
                suggestionsPresenter.getMSuggestionsInteractor().acceptSuggestion(this.suggestion.getType());
                ISuggestionsView iSuggestionsView = (ISuggestionsView) suggestionsPresenter.getViewState();
                // The view state is null-checked, so with no view the acceptance still happens but
                // no screen opens.
                if (iSuggestionsView != null) {
                    iSuggestionsView.showSyncSettingsScreen();
                }
                return Unit.INSTANCE;
        }
    }
}
