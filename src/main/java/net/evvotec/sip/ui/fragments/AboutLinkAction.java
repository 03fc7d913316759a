/*
 * A no-argument function object that the about screen uses as a link action. Each call opens one
 * of four link strings read from resources and then logs a matching analytics event through the
 * fragment's view model. The type given at construction picks the branch: 0, 1 and 2 select their
 * own link and event, and every other value takes the default branch. The result is always Unit.
 */
package net.evvotec.sip.ui.fragments;

import android.content.Context;

import net.evvotec.sip.domain.analytics.EventNames;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModel;
import net.evvotec.sip.utils.IntentUtils;

public final class AboutLinkAction implements Function0 {
    public final int type;
    public final Context context;
    public final AboutFragment fragment;

    public AboutLinkAction(Context context, AboutFragment aboutFragment, int i) {
        this.type = i;
        this.context = context;
        this.fragment = aboutFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitInvoke;
        switch (this.type) {
            case 0:
                unitInvoke = Unit.INSTANCE;
                String tag = IntentUtils.TAG;
                Context context = this.context;
                // With a null context no link opens, but the analytics event below is still
                // tracked.
                if (context != null) {
                    IntentUtils.openLink(context, context.getString(2132019179));
                }
                this.fragment.getViewModel().trackEvent(EventNames.END_USER_LICENSE_AGREEMENT_CLICKED);
                break;
            case 1:
                unitInvoke = Unit.INSTANCE;
                String tag2 = IntentUtils.TAG;
                Context context2 = this.context;
                if (context2 != null) {
                    IntentUtils.openLink(context2, context2.getString(2132019182));
                }
                this.fragment.getViewModel().trackEvent(EventNames.PRIVACY_POLICY_CLICKED);
                break;
            case 2:
                unitInvoke = Unit.INSTANCE;
                String tag3 = IntentUtils.TAG;
                Context context3 = this.context;
                if (context3 != null) {
                    IntentUtils.openLink(context3, context3.getString(2132019180));
                }
                this.fragment.getViewModel().trackEvent(EventNames.OPEN_SOURCE_NOTICE_CLICKED);
                break;
            // Any type other than 0, 1 or 2, negative values included, lands here and opens the
            // remaining link.
            default:
                unitInvoke = Unit.INSTANCE;
                String tag4 = IntentUtils.TAG;
                Context context4 = this.context;
                if (context4 != null) {
                    IntentUtils.openLink(context4, context4.getString(2132019178));
                }
                this.fragment.getViewModel().trackEvent(EventNames.AI_NOTIFICATION_CLICKED);
                break;
        }
        return unitInvoke;
    }
}
