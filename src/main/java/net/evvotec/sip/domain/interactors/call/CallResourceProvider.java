package net.evvotec.sip.domain.interactors.call;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.VectorDrawable;
import android.telecom.PhoneAccountHandle;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.service.call.CallsConnectionServiceOreo;

/**
 * The result type depends on the mode: 0 gives a PhoneAccountHandle, 1 gives a VectorDrawable, and
 * any other value gives an Integer. Callers must cast to the type for the mode they passed.
 */
public final class CallResourceProvider implements Function0 {
    public final int mode;

    public final Context context;

    public CallResourceProvider(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Telecom matches accounts by component plus id string, so changing the id makes
                // this a different phone account.
                // The component is the service the call intents start, so Telecom binds that one.
                return new PhoneAccountHandle(new ComponentName(context, CallsConnectionServiceOreo.class), "net.serverdata.ringscape.calls");

            case 1:
                // The cast throws if the resource is not a vector drawable.
                return (VectorDrawable) ResourcesCompat.getDrawable(context.getResources(), 2131231994, context.getTheme());

            default:
                // getDimension returns pixels as a float, and the cast truncates, so 24.75 becomes
                // 24.
                return (int) context.getResources()
                        .getDimension(2131166387);
        }
    }
}
