/*
 * Kotlin callback that, when invoked, asks the held CallActivity to open its call screen for the
 * stored answer id with the complete-answering action, and returns Unit.
 */
package net.evvotec.sip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallActivityAnswerAction implements Function0<Unit> {
    public final CallActivity activity;
    public final int answerId;

    public CallActivityAnswerAction(CallActivity callActivity, int i) {
        this.activity = callActivity;
        this.answerId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.activity.startCallScreen(this.answerId, "net.evvotec.sip.call.action.complete_answering");
        return Unit.INSTANCE;
    }
}
