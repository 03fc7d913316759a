/*
 * An Rx Action holding six view updates for VoicemailPresenter, chosen by variant. Variants 0 and
 * 4 reset the screen after a batch operation: content loading style, empty selection, multi-select
 * off and its actions hidden. Variants 1 and 3 only restore the content loading style. Variants 2
 * and 5 rebuild the item list, copying each item whose phone number matches a selected item with
 * its fourth field set to false or true, then push the list to the view. Because they read
 * getSelectedItems, they must run before any reset variant clears it.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.ui.mvp.views.IVoicemailView;

public final class VoicemailViewAction implements Action {
    public final int variant;
    public final VoicemailPresenter presenter;

    public VoicemailViewAction(VoicemailPresenter voicemailPresenter, int i) {
        this.variant = i;
        this.presenter = voicemailPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0: {
                VoicemailPresenter voicemailPresenter = this.presenter;
                ((IVoicemailView) voicemailPresenter.getViewState()).setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT);
                // Clearing the shared selection here leaves nothing for variants 2 or 5 to update
                // if they run afterwards.
                voicemailPresenter.getSelectedItems().clear();
                ((IVoicemailView) voicemailPresenter.getViewState()).setMultiSelectMode(false);
                ((IVoicemailView) voicemailPresenter.getViewState()).hideMultiSelectActions();
                return;
            }
            case 1:
                ((IVoicemailView) this.presenter.getViewState()).setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT);
                return;
            case 2: {
                VoicemailPresenter voicemailPresenter = this.presenter;
                ArrayList selectedItems = voicemailPresenter.getSelectedItems();
                // Collects the phone numbers of the selected items; several items may share one
                // number.
                ArrayList selectedNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                Iterator it = selectedItems.iterator();
                while (it.hasNext()) {
                    selectedNumbers.add(((IVoicemailView.Item) it.next()).getVoicemail().getPhoneNumber());
                }
                Iterable iterable = (Iterable) voicemailPresenter.getItems();
                ArrayList updatedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator itemIterator = iterable.iterator();
                while (itemIterator.hasNext()) {
                    IVoicemailView.Item item = (IVoicemailView.Item) itemIterator.next();
                    // Matching is by phone number, not identity, so unselected items that share a
                    // selected number are also updated. For example, with selected numbers [A],
                    // the items A1, B and A2 become A1 copied, B unchanged and A2 copied.
                    if (selectedNumbers.contains(item.getVoicemail().getPhoneNumber())) {
                        // A copy replaces the item and keeps its other fields. contains is a
                        // linear search, so the cost is the number of selected numbers times the
                        // number of items.
                        item = item.copy(item.getVoicemail(), item.getContact(), item.getCanBeBlocked(), false, item.isSpeakerOn(), item.isPlaying());
                    }
                    updatedItems.add(item);
                }
                // The new list replaces the presenter's items before the view receives getItems,
                // so the view and the presenter show the same list.
                voicemailPresenter.setItems(updatedItems);
                ((IVoicemailView) voicemailPresenter.getViewState()).setVoicemailList(voicemailPresenter.getItems());
                return;
            }
            case 3:
                ((IVoicemailView) this.presenter.getViewState()).setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT);
                return;
            case 4: {
                VoicemailPresenter voicemailPresenter = this.presenter;
                ((IVoicemailView) voicemailPresenter.getViewState()).setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT);
                voicemailPresenter.getSelectedItems().clear();
                ((IVoicemailView) voicemailPresenter.getViewState()).setMultiSelectMode(false);
                ((IVoicemailView) voicemailPresenter.getViewState()).hideMultiSelectActions();
                return;
            }
            default: {
                VoicemailPresenter voicemailPresenter = this.presenter;
                ArrayList selectedItems = voicemailPresenter.getSelectedItems();
                ArrayList selectedNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                Iterator it = selectedItems.iterator();
                while (it.hasNext()) {
                    selectedNumbers.add(((IVoicemailView.Item) it.next()).getVoicemail().getPhoneNumber());
                }
                Iterable iterable = (Iterable) voicemailPresenter.getItems();
                ArrayList updatedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator itemIterator = iterable.iterator();
                while (itemIterator.hasNext()) {
                    IVoicemailView.Item item = (IVoicemailView.Item) itemIterator.next();
                    if (selectedNumbers.contains(item.getVoicemail().getPhoneNumber())) {
                        // Same rebuild as variant 2, except the fourth field is set to true.
                        item = item.copy(item.getVoicemail(), item.getContact(), item.getCanBeBlocked(), true, item.isSpeakerOn(), item.isPlaying());
                    }
                    updatedItems.add(item);
                }
                voicemailPresenter.setItems(updatedItems);
                ((IVoicemailView) voicemailPresenter.getViewState()).setVoicemailList(voicemailPresenter.getItems());
                return;
            }
        }
    }
}
