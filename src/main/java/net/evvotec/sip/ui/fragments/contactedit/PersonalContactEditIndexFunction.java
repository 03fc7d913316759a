/*
 * Binds rows of the contact editor's field lists. Given a row View and its Integer position, it
 * calls the fragment's static bindEmailField for action 0 or bindPhoneField for any other action,
 * passing the captured list, and returns that call's result.
 */
package net.evvotec.sip.ui.fragments.contactedit;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PersonalContactEditIndexFunction implements Function2 {
    public final int action;
    public final PersonalContactEditFragment fragment;
    public final List list;

    public PersonalContactEditIndexFunction(PersonalContactEditFragment personalContactEditFragment, List list, int action) {
        this.action = action;
        this.fragment = personalContactEditFragment;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.action;
        View view = (View) arg1;
        // The position arrives boxed, so a null argument throws here.
        int intValue = ((Integer) arg2).intValue();
        switch (i) {
            case 0:
                return PersonalContactEditFragment.bindEmailField(this.list, this.fragment, intValue, view);
            default:
                return PersonalContactEditFragment.bindPhoneField(this.list, this.fragment, intValue, view);
        }
    }
}
