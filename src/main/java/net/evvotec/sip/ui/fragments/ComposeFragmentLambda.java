/*
 * Wraps three calls as a Kotlin Function2. Two re-invoke About screen composables with a Composer,
 * and the third builds a phone view holder for contacts from a View and a UiPhone. The
 * single-argument constructor fixes kind 2 with a Context target; the other takes kind from its
 * third argument and ignores its second.
 */
package net.evvotec.sip.ui.fragments;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.mvp.model.contact.UiPhone;

public final class ComposeFragmentLambda implements Function2 {
    public final int kind;
    public final Object target;

    public ComposeFragmentLambda(Context context) {
        this.kind = 2;
        this.target = context;
    }

    public ComposeFragmentLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is dereferenced only so that a null fails; the changed
                // flags are always rebuilt from 1, so the caller's value is not passed on.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AboutFragmentKt.AboutTopBar((Function0) this.target, composer, a2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(1);
                AboutFragmentKt.AboutHeader((Modifier) this.target, composer2, a3);
                return Unit.INSTANCE;
            default:
                return ContactsFragment.createPhoneViewHolder((Context) this.target, (View) obj, (UiPhone) obj2);
        }
    }
}
