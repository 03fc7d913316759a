/*
 * One class stands in for many small callbacks by implementing several unrelated interfaces. Each
 * instance captures a receiver and an argument. Only accept() switches on kind. a(), call(), get()
 * and subscribe() ignore kind and cast the captured values to fixed types, so an instance must be
 * built for the interface it will serve. Most accept() branches pass the receiver, the argument
 * and the incoming value to a static helper.
 */
package net.evvotec.sip.utils.extensions;

import android.animation.Animator;
import android.app.Activity;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import external.sdk.pendo.io.yoyo.YoYo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import app.callbacks.LambdaDispatcher;

import net.evvotec.sip.utils.io.GreetingPlayer;
import net.evvotec.sip.utils.io.sound.MediaPlayer;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.util.Supplier;
import org.json.JSONException;

import rx.Single;
import rx.Subscription;

import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.VisualAnimationManager;
import sdk.pendo.io.actions.VisualGuideBase;
import sdk.pendo.io.actions.handlers.PendoGlobalCommandHandler;
import sdk.pendo.io.h9.k0;
import sdk.pendo.io.h9.z_2;
import sdk.pendo.io.models.GuideStatus;
import sdk.pendo.io.models.Quadruple;
import sdk.pendo.io.models.StepModel;
import sdk.pendo.io.network.interfaces.GetAuthToken;
import sdk.pendo.io.views.listener.FloatingListenerButton;

public final class PendoCallbackDispatcher implements SingleOnSubscribe, Consumer, Supplier, sdk.pendo.io.d6.e, YoYo.AnimatorCallback,
        sdk.pendo.io.e8.a_2.a_3 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public PendoCallbackDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Overload resolution sends a String second argument here. Note that it stores the String as
     * argument and the object as receiver, the reverse of the other constructor.
     */
    public PendoCallbackDispatcher(int i, String str, Object obj) {
        this.kind = i;
        this.argument = str;
        this.receiver = obj;
    }

    /**
     * Ignores kind and passes the receiver as a FloatingListenerButton and the argument as an
     * Activity to z_2.b.
     */
    @Override
    public final void a() {
        z_2.b((FloatingListenerButton) this.receiver, (Activity) this.argument);
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws JSONException {
        // Kinds 0, 2, 4 and 10, and any other unlisted value, fall to the default branch. Its
        // receiver cast fails unless the receiver is of that type.
        switch (this.kind) {
            case 1:
                MediaPlayer mediaPlayer = (MediaPlayer) this.argument;
                String file = (String) obj;
                GreetingPlayer greetingPlayer = (GreetingPlayer) this.receiver;
                // Kind 1 loads a local file path into the player and prepares it synchronously.
                try {
                    mediaPlayer.setDataSource(Uri.fromFile(new File(file)));
                    mediaPlayer.prepare();
                    return;
                } catch (IOException unused) {
                    // An IOException from either call releases the player before reporting the
                    // playback error. Nothing is rethrown.
                    greetingPlayer.releasePlayer();
                    greetingPlayer.onPlaybackError();
                    return;
                }
            case 3:
                GuidesManager.j((Quadruple) this.receiver, (WeakReference) this.argument, (GuideStatus) obj);
                return;
            case 5:
                PendoGlobalCommandHandler.m((String) this.argument, (StepModel) this.receiver, (Boolean) obj);
                return;
            case 6:
                sdk.pendo.io.e8.a_2.b((sdk.pendo.io.e8.a_2) this.receiver, (Activity) this.argument, (k0) obj);
                return;
            case 7:
                sdk.pendo.io.g9.k.g((sdk.pendo.io.g9.k) this.receiver, (Activity) this.argument, (k0) obj);
                return;
            case 8:
                // Here both receiver and argument are Strings, and the argument is passed first.
                sdk.pendo.io.h9.d.b((String) this.argument, (String) this.receiver, (GetAuthToken.GetAuthTokenResponse) obj);
                return;
            case 9:
                sdk.pendo.io.h9.m.a_2.b((sdk.pendo.io.h9.m.a_2) this.receiver, (ReviewInfo) this.argument, (sdk.pendo.io.f7.a_2) obj);
                return;
            case 11:
                sdk.pendo.io.p8.a_2.g((sdk.pendo.io.p8.a_2) this.receiver, (String) this.argument, (GetAuthToken.GetAuthTokenResponse) obj);
                return;
            default:
                sdk.pendo.io.y8.a_2.p((sdk.pendo.io.y8.a_2) this.receiver, (sdk.pendo.io.x7.i_2) this.argument, (Boolean) obj);
                return;
        }
    }

    @Override // external.sdk.pendo.io.yoyo.YoYo.AnimatorCallback
    public final void call(Animator animator) {
        VisualAnimationManager.c((VisualAnimationManager) this.receiver, (VisualGuideBase) this.argument, animator);
    }

    @Override // org.jivesoftware.smack.util.Supplier
    public final Boolean get() {
        AbstractXMPPConnection abstractXMPPConnection = (AbstractXMPPConnection) this.receiver;
        // True if the wrapped supplier returns true. Otherwise the result is whether field u or
        // field v of the connection is non-null. Short-circuiting means the fields are read only
        // when the supplier gives false.
        return ((Supplier<Boolean>) this.argument).get() || abstractXMPPConnection.u != null || abstractXMPPConnection.v != null;
    }

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) {
        // Bridges an RxJava 1 Single into an RxJava 3 SingleEmitter. The argument is expected to
        // be a String, so this instance comes from the String constructor.
        LambdaDispatcher dispatcher = new LambdaDispatcher(21, singleEmitter, (String) this.argument);
        Subscription subscription = ((Single) this.receiver).o(new RxEmitterBridge(dispatcher, 5), new RxEmitterBridge(singleEmitter, 6));
        // Registering the Subscription lets disposal on the RxJava 3 side unsubscribe the RxJava 1
        // Single through SubscriptionCanceller kind 0.
        singleEmitter.setCancellable(new SubscriptionCanceller(subscription, 0));
    }
}
