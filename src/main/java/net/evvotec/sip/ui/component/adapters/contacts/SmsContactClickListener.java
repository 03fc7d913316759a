/*
 * Click listener for rows of the SMS contacts adapter that forwards the row's UiPhone to the
 * adapter's presenter, treated as the adapter's ICallback. The presenter is fetched on each click
 * rather than at construction, so a click while none is attached does nothing. Variant 0 reports a
 * contact click, 1 a create-contact request, and any other value a phone click.
 */
package net.evvotec.sip.ui.component.adapters.contacts;

import android.view.View;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sip.ui.mvp.presenters.BasePresenter;

public final class SmsContactClickListener implements View.OnClickListener {
    public final int variant;
    public final SmsContactsAdapter adapter;
    public final UiPhone phone;

    public SmsContactClickListener(SmsContactsAdapter smsContactsAdapter, UiPhone uiPhone, int variant) {
        this.variant = variant;
        this.adapter = smsContactsAdapter;
        this.phone = uiPhone;
    }

    @Override
    public final void onClick(View view) {
        SmsContactsAdapter smsContactsAdapter = this.adapter;
        UiPhone uiPhone = this.phone;
        switch (this.variant) {
            case 0: {
                // Each branch casts the presenter to SmsContactsAdapter.ICallback, so a presenter
                // that does not implement it throws ClassCastException on click.
                BasePresenter basePresenter = smsContactsAdapter.getPresenter();
                if (basePresenter != null) {
                    ((SmsContactsAdapter.ICallback) basePresenter).onContactClick((String) null, (Collection) CollectionsKt.N(uiPhone));
                    return;
                }
                return;
            }
            case 1: {
                BasePresenter basePresenter = smsContactsAdapter.getPresenter();
                if (basePresenter != null) {
                    ((SmsContactsAdapter.ICallback) basePresenter).onCreateContactClick(uiPhone);
                    return;
                }
                return;
            }
            // Any value other than 0 and 1, including negatives, reaches this branch.
            default: {
                BasePresenter basePresenter = smsContactsAdapter.getPresenter();
                if (basePresenter != null) {
                    ((SmsContactsAdapter.ICallback) basePresenter).onPhoneClick(uiPhone);
                    return;
                }
                return;
            }
        }
    }
}
