/*
 * Abstract base activity that ties per-user dependencies, two presenters, broadcast receivers and
 * Rx subscriptions to the Android lifecycle. onCreate injects dependencies and pulls interactors
 * from the user component before the presenters are created. onStart and onStop open and dispose
 * feature-flag subscriptions, and onResume and onPause register and unregister listeners.
 * Connection services start on resume while the app is visible and stop on stop once the whole app
 * is in the background. The class also routes fragment transactions, back presses, dialog buttons
 * and activity results to fragments, and decides whether an outgoing call goes through the
 * call-through presenter or is placed directly.
 */
package net.evvotec.sip.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.arellomobile.mvp.MvpAppCompatActivity;
import net.evvotec.sip.domain.analytics.ParamNames;
import net.evvotec.sip.domain.analytics.ParamValues;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.R;
import net.evvotec.sip.broadcast.DialogsToShowBroadcastReceiver;
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver;
import net.evvotec.sip.data.datasource.db.ValueExtractorFunction;
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage;
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.di.application.user.HasUserComponent;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.base.IBaseActivityInteractor;
import net.evvotec.sip.domain.interactors.call.ISoftphoneController;
import net.evvotec.sip.domain.interactors.dialogs.IUpcomingDialogsInteractor;
import net.evvotec.sip.domain.interactors.main.ICacheCleaner;
import net.evvotec.sip.domain.model.logout.LogoutReason;
import net.evvotec.sip.domain.model.sip.SipIpVersion;
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason;
import net.evvotec.sip.domain.model.voicemail.Voicemail;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.ui.component.widgets.SnackBarHelper;
import net.evvotec.sip.ui.dialogs.CallQualityFeedbackDialog;
import net.evvotec.sip.ui.dialogs.DialogCallback;
import net.evvotec.sip.ui.dialogs.DismissCallback;
import net.evvotec.sip.ui.dialogs.DurationPickerDialog;
import net.evvotec.sip.ui.dialogs.MessageDialog;
import net.evvotec.sip.ui.dialogs.RatingDialog;
import net.evvotec.sip.ui.fragments.BaseComposeFragment;
import net.evvotec.sip.ui.fragments.BaseFragment;
import net.evvotec.sip.ui.model.RatingDialogToShow;
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter;
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter;
import net.evvotec.sip.ui.mvp.views.ICallThroughView;
import net.evvotec.sip.ui.mvp.views.IIpsConnectionView;
import net.evvotec.sip.ui.mvp.views.IVoicemailView;
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager;
import net.evvotec.sip.utils.ILogoutHelper;
import net.evvotec.sip.utils.IntentUtils;
import net.evvotec.sip.utils.extensions.AndroidExtensionsKt;
import net.evvotec.sip.utils.extensions.ContextExtensions;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.permissions.PermissionsManager;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sip.utils.theme.UiModeUtilsKt;
import net.evvotec.sip.utils.ui.AnimationUtil;
import net.evvotec.sip.utils.ui.DialogUtils;
import net.evvotec.sipdata.utils.PermissionActivity;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public abstract class BaseActivity extends MvpAppCompatActivity implements
        RegistrationBroadcastReceiver.IRegistrationListener,
        PermissionActivity, DialogCallback, DismissCallback,
        HasUserComponent, IIpsConnectionView, DialogsToShowBroadcastReceiver.DialogsToShowListener,
        ICallThroughView, ICallingFeatureProvider {
    public static final int DEFAULT_CODE = 0;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE,
            AppFeature.Common.INSTANCE);
    /**
     * Set by showCallThroughProgressBar and cleared by dismissCallThroughProgressBar.
     */
    public Dialog progressDialog;
    /**
     * Holds the last dialog shown by showDialogFragment; both dismiss callbacks reset it to null.
     */
    public DialogFragment dialogFragment;
    /**
     * One-shot launch options: the next startActivity or startActivityForResult passes them on and
     * then sets the field to null, so they never carry over to a later launch.
     */
    public Bundle activityOptions;

    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    public UserSessionManager userSessionManager;

    @NonNull
    public final RegistrationBroadcastReceiver registrationReceiver = new RegistrationBroadcastReceiver();

    @NonNull
    public final DialogsToShowBroadcastReceiver dialogsToShowReceiver = new DialogsToShowBroadcastReceiver(this);

    /**
     * Holds the emergency-calling feature subscription, which writes isRegisteringFlag.
     */
    public LambdaObserver sessionStateObserver;

    /**
     * Holds the single call-through feature result, which writes callActiveFlag.
     */
    public ConsumerSingleObserver userSingleObserver;

    /**
     * Holds the external-numbers feature stream, which also writes callActiveFlag.
     */
    public LambdaObserver connectionStateObserver;

    /**
     * Holds the network-state subscription; emitted values are ignored.
     */
    public LambdaObserver dialogsObserver;

    /**
     * Holds the delayed start scheduled by startConnectionServices. A null or disposed value means
     * no start is pending.
     */
    public CallbackCompletableObserver connectionServicesObserver;

    @Nullable
    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = null;

    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    public IAppConfigRepository appConfigRepository;

    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    public ICallingNetworkStorage callingStorage;

    /**
     * This field and the next three are filled from the user component in setupUserSessionManager.
     * They stay null while there is no user component, so every use below checks them for null
     * first.
     */
    public IBaseActivityInteractor baseActivityInteractor;

    public ISoftphoneController softphoneController;

    public IUpcomingDialogsInteractor upcomingDialogsInteractor;

    public ICacheCleaner cacheCleaner;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public IMessagingDispatcherManager messagingDispatcherManager;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public ILogoutHelper logoutHelper;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public PermissionsManager permissionsManager;

    /**
     * Assigned by the presenter binder while super.onCreate runs, so it is not available before
     * then.
     */
    @SuppressWarnings("NotNullFieldNotInitialized")
    public IpsConnectionPresenter ipsConnectionPresenter;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public CallThroughPresenter callThroughPresenter;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public IAppStateRepository appStateRepository;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public AnalyticsParametersStorageHelper analyticsParametersStorageHelper;

    /**
     * Written by the emergency-calling feature stream and returned by isInCall; false until the
     * first value arrives.
     */
    public Boolean isRegisteringFlag = false;

    /**
     * Written by two subscriptions in onStart and returned by isCallingAvailable. Whichever emits
     * last decides the value.
     */
    public Boolean callActiveFlag = false;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public IGlobalStorage globalStorage;

    @SuppressWarnings("NotNullFieldNotInitialized")
    public DialogsToShowStorage dialogsToShowStorage;

    /**
     * runOrRequest reads it to choose between call-through and a direct call.
     */
    @SuppressWarnings("NotNullFieldNotInitialized")
    public ICallingNetworkStorage callingNetworkStorage;

    @Nullable
    public CallActivity callActivity;
    /** Whether calls to external numbers are available; call screens read it. */
    public boolean externalCallAvailable;

    /**
     * Fragment container used by add, replace and getCurrentFragment. Subclasses can override it;
     * the default is the window's content view.
     */
    public int getContainerId() {
        return android.R.id.content;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final void setTitle(final int titleId) {
        // Resolves the string and delegates, so the presenter update happens in one place.
        setTitle(getString(titleId));
    }

    @Override
    public final void setTitle(final CharSequence title) {
        super.setTitle(title);

        // Before updateTitle runs, the presenter gets the new title and the fragment that is
        // currently in the container.
        final Fragment fragment = getCurrentFragment();
        ipsConnectionPresenter.title = title;
        ipsConnectionPresenter.updateForFragment(fragment);
        ipsConnectionPresenter.updateTitle();
    }

    @Override
    public void onDismissed(final String tag) {
        dialogFragment = null;
    }

    @Override
    public boolean onDismiss(final DialogFragment dialogFragment, final int dialogId) {
        this.dialogFragment = null;
        return false;
    }

    public final void addFragment(
            @NonNull final BaseFragment fragment,
            @NonNull final String tag
    ) {
        // A fragment already registered under this tag makes the call a no-op, so repeated calls
        // never stack duplicates.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(getContainerId(), fragment, tag);
        // Committing allowing state loss avoids an exception after onSaveInstanceState, but the
        // transaction can be lost if the activity state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        // Returns whatever fragment currently sits in getContainerId(), or null when the container
        // is empty.
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }

    @Override
    public final boolean isCallingAvailable() {
        return callActiveFlag;
    }

    @Override
    public final boolean isInCall() {
        return isRegisteringFlag;
    }

    public final void replaceFragment(
            final Fragment fragment,
            final String tag,
            final boolean addToBackStack,
            final HashMap<View, String> sharedElements
    ) {
        // With a null tag there is no duplicate check, so every call replaces the container's
        // fragment.
        if (tag != null && getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Transitions are applied only when pushing onto the back stack and a fragment is already
        // shown to animate from.
        if (addToBackStack) {
            final Fragment current = getSupportFragmentManager().findFragmentById(getContainerId());
            if (current != null) {
                AnimationUtil.applyTransitions(this, current, fragment);
            }
        }

        if (tag != null) {
            transaction.replace(getContainerId(), fragment, tag);
        } else {
            transaction.replace(getContainerId(), fragment, null);
        }

        if (addToBackStack) {
            // The back-stack entry is named by the tag, which may be null.
            transaction.addToBackStack(tag);
        }

        // Shared elements are optional; a null map adds none.
        if (sharedElements != null) {
            for (Map.Entry<View, String> entry : sharedElements.entrySet()) {
                transaction.addSharedElement(entry.getKey(), entry.getValue());
            }
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void runOrRequest(final Action actionIfGranted, final String phoneNumberToCall) {
        try {
            if (callingNetworkStorage.isCallingNetworkEnabled()) {
                analyticsParametersStorageHelper.getStorage().setParamValue(ParamNames.TYPE, ParamValues.CALL_THROUGH);
                callThroughPresenter.sendRequest(phoneNumberToCall);
            } else {
                if (PhoneUtils.isSameNumber(phoneNumberToCall, "911")) {
                    analyticsParametersStorageHelper.getStorage().setParamValue(ParamNames.TYPE, ParamValues.EMERGENCY);
                } else {
                    analyticsParametersStorageHelper.getStorage().setParamValue(ParamNames.TYPE, ParamValues.SIMPLE);
                }
                actionIfGranted.run();
            }
        } catch (Throwable t) {
            logger.logException(t, null);
        }
    }

    /**
     * Places an outgoing call through runOrRequest. The call intent is built only when the call
     * goes out directly, and is then sent to the call service.
     */
    public final void startCall(final Function0<Intent> callIntentBuilder, final String phoneNumber) {
        runOrRequest(() -> ContextExtensions.startServiceCompat(this, callIntentBuilder.invoke(), appConfigRepository),
                phoneNumber);
    }

    @Override
    public final void onRegistered(final @NonNull SipIpVersion sipIpVersion) {
        logger.d("[" + activityName() + ".onRegistered()]", null);
    }

    @Override
    public final void onUnregistered() {
        logger.d("[" + activityName() + ".onUnregistered()]", null);
    }

    @Override
    public final void onUnregistrationFailed(final UnregistrationFailureReason reason) {
        logger.d("[" + activityName() + ".onUnregistrationFailed()]", null);
    }

    public final void startConnectionServices() {
        logger.d("[" + activityName() + ".startConnectionServices()]", null);
        // The messaging dispatcher goes to the foreground immediately. Only the call-service flag
        // and the call-state reset wait for the timer.
        messagingDispatcherManager.toForeground();

        // A start that is still pending is not scheduled twice. When the timer fires, the observer
        // counts as disposed, so the next call schedules a fresh start.
        if (RxExtensions.isDisposedOrNull(connectionServicesObserver)) {
            final Completable timer = Completable.timer(100L, TimeUnit.MILLISECONDS,
                    Rx3Schedulers.getComputationScheduler());
            // The timer completes on the computation scheduler, so completion is moved to the main
            // thread before it touches storage and the softphone controller.
            final Completable completable = new CompletableObserveOn(timer, AndroidSchedulers.mainThread());
            final CallbackCompletableObserver observer = new CallbackCompletableObserver(
                    error -> logger.logException(error, null),
                    () -> {
                        globalStorage.setCallServiceForeground(true);
                        if (softphoneController != null) {
                            softphoneController.resetCallState();
                        }
                    });
            completable.subscribe(observer);
            connectionServicesObserver = observer;
        }
    }

    /**
     * Returns true only when the call service is in the foreground and no logout has been requested. The log label
     * names stopConnectionServices because that method is the caller. Subclasses may override this
     * to keep the softphone connected.
     */
    public boolean shouldDisconnectSoftphone() {
        boolean isCallServiceForeground = globalStorage.isCallServiceForeground();
        boolean isLogoutRequested = CallScapeApp.logoutRequested;

        logger.d("[" + activityName() +
                ".stopConnectionServices(), isCallServiceForeground:" + isCallServiceForeground + ", isLogoutRequested:" + isLogoutRequested + "]", null);

        return isCallServiceForeground && !isLogoutRequested;
    }

    private void stopConnectionServices() {
        // The pending enable timer is cancelled first. Otherwise it could fire after
        // setCallServiceForeground(false) below and set the flag back.
        RxExtensions.disposeQuietly(connectionServicesObserver);

        // This reads isCallServiceForeground before setCallServiceForeground(false) below. In the
        // reverse order the check would always see false and never disconnect the softphone.
        boolean shouldDisconnectSoftphone = shouldDisconnectSoftphone();
        logger.d("[" + activityName() + ": shouldDisconnectSoftphone:" + shouldDisconnectSoftphone + "]", null);

        if (shouldDisconnectSoftphone && softphoneController != null) {
            logger.d("[" + activityName() + ": Stop SoftphoneService]", null);
            softphoneController.disconnect();
        }

        logger.d("[" + activityName() + ".stopConnectionServices(), Stop MessagingService]", null);
        messagingDispatcherManager.toBackground();

        // Clears the flag that startConnectionServices set, so the next start sets it again.
        globalStorage.setCallServiceForeground(false);

        if (cacheCleaner != null) {
            cacheCleaner.clearCache();
        }

        // The only shown detach of the logout helper. It runs only when onStop finds the app in
        // the background.
        logoutHelper.detachActivity();
    }

    public final void setupUserSessionManager() {
        logger.d("[" + activityName() + ".setupUserSessionManager()]", null);

        // Injection happens once; later calls reuse the injected session manager.
        if (userSessionManager == null) {
            CallScapeApp.appComponent.injectBaseActivity(this);
        }

        UserComponent userComponent = userSessionManager.getUserComponent();

        // Without a user component the interactor fields keep their previous values, which are
        // null on the first call.
        if (userComponent != null) {
            cacheCleaner = userComponent.getCacheCleaner();
            baseActivityInteractor = userComponent.getBaseActivityInteractor();
            upcomingDialogsInteractor = userComponent.getUpcomingDialogsInteractor();
            softphoneController = userComponent.getSoftphoneController();
        }
    }

    @Override
    public final UserComponent getUserComponent() {
        // Refreshes the injected fields and interactors each time, so the presenter binder can
        // call this during onCreate.
        setupUserSessionManager();

        if (userSessionManager.checkSession()) {
            return userSessionManager.getUserComponent();
        } else {
            // A failed session check triggers a logout and returns null, so callers such as the
            // presenter constructors must handle a null component.
            logoutHelper.logout(this, LogoutReason.SessionCheckFailed.INSTANCE);
            return null;
        }
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final void startActivity(final Intent intent) {
        // An activity started for result launches everything for result with request code 100, so
        // onActivityResult can pass a successful result back up the chain.
        if (getCallingActivity() != null) {
            startActivityForResult(intent, 100);
        } else {
            super.startActivity(intent, activityOptions);
            activityOptions = null;
        }
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final void startActivityForResult(final Intent intent, final int requestCode) {
        // Consumes the one-shot activityOptions in the same way as startActivity.
        super.startActivityForResult(intent, requestCode, activityOptions);
        activityOptions = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: A starts this activity for result, and this activity starts B with code 100.
        // When B returns OK, its data is set as this activity's result and the activity finishes,
        // so the result reaches A. Any other result goes to every attached fragment.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(resultCode, data);
            finish();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (null != fragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        logger.d("[" + activityName() + ".onBackPressed()]", null);

        // Only the fragment in the container is asked. Both fragment base types can consume the
        // press; any other type falls through to the default back handling.
        final Fragment fragment = getCurrentFragment();

        if (fragment != null) {
            boolean intercepted = false;
            if (fragment instanceof BaseFragment) {
                intercepted = ((BaseFragment) fragment).onBackPressed();
            } else if (fragment instanceof BaseComposeFragment) {
                intercepted = ((BaseComposeFragment) fragment).onBackPressed();
            }
            if (intercepted) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logger.d("[" + activityName() + ".onCreate(), " + AndroidExtensionsKt.describe(getIntent()), null);
        logger.d("[" + activityName() + ".onCreate uiMode(), = " + UiModeUtilsKt.getThemeUiModeName(getTheme()) + "]", AppFeature.Theme.INSTANCE);

        // Callers that start this activity for result get RESULT_CANCELED unless a later step sets
        // another result.
        if (getCallingActivity() != null) {
            setResult(RESULT_CANCELED);
        }

        // Runs before super.onCreate so the injected fields and interactors exist before the
        // presenters are created there.
        setupUserSessionManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        logger.d("[" + activityName() + ".onMultiWindowModeChanged(), isEnabled, = " + isInMultiWindowMode + "]", null);
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onResume() {
        logger.d("[" + activityName() + ".onResume()]", null);

        super.onResume();

        // A new callback is made on each resume. It keeps the IPS connection presenter in step
        // with whichever fragment resumes.
        fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull final FragmentManager fragmentManager, @NonNull final Fragment fragment) {
                ipsConnectionPresenter.updateForFragment(fragment);
            }
        };

        // Passing false watches only fragments of the activity's own manager, not nested child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);

        // While a logout is pending, no listener is registered and services do not start. Every
        // activity except MainActivity closes itself.
        if (!CallScapeApp.logoutRequested) {
            registrationReceiver.registerListener(this, this);
            // Services start only when the app as a whole is visible, not merely because this
            // activity resumed.
            if (appStateRepository.isVisible()) {
                startConnectionServices();
            }
        } else if (!(this instanceof MainActivity)) {
            finish();
        }

        showRatingDialogIfNeeded();
    }

    public final void showPendingDialogs() {
        showRatingDialogIfNeeded();
    }

    public final void showRatingDialogIfNeeded() {
        // No interactor (no user component) or no pending settings means there is nothing to show.
        if (upcomingDialogsInteractor == null) return;
        RatingDialogToShow settings = upcomingDialogsInteractor.getRatingDialogToShow();
        if (settings == null) return;

        // Call screens never show a rating dialog. They only suppress a pending one that is
        // already displayed under its name tag.
        if (!(this instanceof IncomingCallActivity) && !(this instanceof CallActivity)) {
            FragmentManager fm = getSupportFragmentManager();
            String tag = settings.getDialogName();
            // The lookup uses the settings' dialog name as the tag.
            if (fm.findFragmentByTag(tag) != null) {
                upcomingDialogsInteractor.suppressRatingDialog();
                return;
            }

            // The pending dialog is suppressed before either dialog is shown.
            upcomingDialogsInteractor.suppressRatingDialog();
            boolean showQualityFeedbackDialog = "CallQualityFeedbackDialog".equals(settings.getDialogName());
            if (showQualityFeedbackDialog) {
                new CallQualityFeedbackDialog.Builder(null, this).show();
                return;
            }
            RatingDialog ratingDialog = new RatingDialog();
            FragmentTransaction ft = fm.beginTransaction();
            // The rating dialog is added under the fixed tag "RatingDialog", without a container.
            ft.add(ratingDialog, "RatingDialog");
            ft.commitAllowingStateLoss();
        } else {
            String tag = settings.getDialogName();
            FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentByTag(tag) != null) {
                upcomingDialogsInteractor.suppressRatingDialog();
            }
        }
    }

    @Override
    public void onPause() {
        logger.d("[" + activityName() + ".onPause()]", null);

        super.onPause();

        // Undoes the onResume registration so the old callback cannot reach the presenter while
        // paused.
        if (fragmentLifecycleCallbacks != null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
            fragmentLifecycleCallbacks = null;
        }

        // Both the local receiver and this activity's listener entry are removed, matching
        // registerListener in onResume.
        registrationReceiver.unregisterLocal(this);
        registrationReceiver.listeners.remove(this);
    }

    @Override
    public void onStart() {
        logger.d("[" + activityName() + ".onStart()]", null);

        super.onStart();

        // The helper stays attached across stops unless stopConnectionServices runs.
        logoutHelper.attachActivity(this);

        // Each of the four subscriptions below starts only if there is none yet and a user
        // component supplied the interactor. onStop disposes all four, so every onStart subscribes
        // again.
        if (RxExtensions.isDisposedOrNull(connectionStateObserver) &&
                baseActivityInteractor != null) {
            final LambdaObserver<Boolean> observer = new LambdaObserver<>(
                    allowed -> callActiveFlag = allowed,
                    error -> logger.logException(error, null),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            baseActivityInteractor.observeCallsToExternalNumbersFeature()
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            connectionStateObserver = observer;
        }

        if (RxExtensions.isDisposedOrNull(userSingleObserver) &&
                baseActivityInteractor != null) {
            // The single completes after one value and then counts as disposed, so it is fetched
            // again on the next start.
            final ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(
                    allowed -> callActiveFlag = allowed,
                    error -> logger.logException(error, null));
            baseActivityInteractor.getCallThroughForAndroidFeature()
                    .subscribeOn(Rx3Schedulers.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            userSingleObserver = observer;
        }

        if (RxExtensions.isDisposedOrNull(sessionStateObserver) &&
                baseActivityInteractor != null) {
            final LambdaObserver<Boolean> observer = new LambdaObserver<>(
                    allowed -> isRegisteringFlag = allowed,
                    error -> logger.logException(error, null),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // This stream has no subscribeOn, so it subscribes on the calling thread.
            baseActivityInteractor.observeEmergencyCallingFeature()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            sessionStateObserver = observer;
        }

        if (RxExtensions.isDisposedOrNull(dialogsObserver) &&
                baseActivityInteractor != null) {
            final LambdaObserver<Object> observer = new LambdaObserver<>(
                    state -> { },
                    error -> logger.logException(error, null),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // This stream is subscribed without any scheduler change, and its values are not used.
            baseActivityInteractor.observeNetworkState()
                    .subscribe(observer);
            dialogsObserver = observer;
        }

        dialogsToShowReceiver.registerLocal(this, "net.evvotec.sip.broadcast.action_need_to_show_dialog");
    }

    @Override
    public void onStop() {
        logger.d("[" + activityName() + ".onStop()]", null);

        super.onStop();

        // Moving between this app's own activities does not stop the services; only a switch to
        // background does.
        if (appStateRepository.getVisibility().isBackground()) {
            stopConnectionServices();
        }

        dialogsToShowReceiver.unregisterLocal(this);

        RxExtensions.disposeQuietly(connectionStateObserver);

        RxExtensions.disposeQuietly(userSingleObserver);

        RxExtensions.disposeQuietly(sessionStateObserver);

        RxExtensions.disposeQuietly(dialogsObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions manager gets every result after the framework has handled it.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        logger.d("[" + activityName() + ".onNewIntent(), " + AndroidExtensionsKt.describe(intent) + "]", null);
    }

    @Override
    public boolean onPositiveButton(final DialogFragment dialogFragment, final int dialogId) {
        // Dialog 107 is handled here. Any other id goes to attached BaseFragments in order until
        // one returns true.
        if (dialogId == 107) {
            IntentUtils.openApplicationSettings(this);
            return true;
        }

        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment &&
                    ((BaseFragment) fragment).onPositiveButton(dialogFragment, dialogId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onNegativeButton(final DialogFragment dialogFragment, final int dialogId) {
        // For dialog 107, the negative button closes this activity and the activities below it in
        // the task.
        if (dialogId == 107) {
            finishAffinity();
            return true;
        }

        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment &&
                    ((BaseFragment) fragment).onNegativeButton(dialogFragment, dialogId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ids 102, 101 and 109 build and show a dialog. Any other id shows nothing and returns the
     * previously held dialogFragment, which may be null.
     */
    public final DialogFragment showDialogFragment(final int dialogId, final Bundle dialogData) {
        if (dialogId == 102) {
            final DialogFragment durationPickerDialog = new DurationPickerDialog();
            if (dialogData != null) {
                durationPickerDialog.setArguments(dialogData);
            }
            DialogUtils.showDialog(this, durationPickerDialog);
            this.dialogFragment = durationPickerDialog;
        } else if (dialogId == 101) {
            final MessageDialog messageDialog = MessageDialog.newInstance(
                    101,
                    R.string.common_warning_title,
                    2132018278);
            DialogUtils.showDialog(this, messageDialog);
            this.dialogFragment = messageDialog;
        } else if (dialogId == 109) {
            // For id 109, dialogData must be non-null and carry the voicemail item under
            // "extra_voicemail".
            final IVoicemailView.Item voicemailItem = dialogData.getParcelable("extra_voicemail");
            String contactName = (String) Optional.ofNullable(voicemailItem.getContact())
                    .map(new ValueExtractorFunction(9))
                    .orElse("");
            final Voicemail voicemail = voicemailItem.getVoicemail();
            final String displayName = voicemail.getDisplayName();
            // The name falls back in order: contact name, then voicemail display name, then phone
            // number, then the unknown-contact string. For example, with no contact, an empty
            // display name and a number without digits, the unknown-contact string is used.
            if (TextUtil.isEmpty(contactName)) {
                if (!TextUtil.isEmpty(displayName)) {
                    contactName = displayName;
                } else {
                    contactName = voicemail.getPhoneNumber();
                    if (!PhoneUtils.hasDigits(contactName)) {
                        contactName = getString(R.string.voicemail_contact_unknown);
                    }
                }
            }

            String message = getString(R.string.unlisten_voicemail_confirmation, contactName);
            final Bundle arguments = new Bundle();
            arguments.putInt("arg_dialog_id", 109);
            arguments.putString("arg_title_string", null);
            arguments.putString("arg_message_string", message);
            arguments.putInt("arg_positive", 2132017704);
            arguments.putInt("arg_negative", R.string.common_cancel);
            final MessageDialog messageDialog = new MessageDialog();
            messageDialog.setArguments(arguments);
            // The caller's dialogData is merged into the arguments built above. Keys present in
            // both take the value from dialogData.
            final Bundle dialogArguments = messageDialog.getArguments();
            if (dialogArguments != null) {
                dialogArguments.putAll(dialogData);
            } else {
                messageDialog.setArguments(dialogData);
            }

            DialogUtils.showDialog(this, messageDialog);
            this.dialogFragment = messageDialog;
        }

        return dialogFragment;
    }

    @Override
    public final void onRegistrationStarted() {
        logger.d("[" + activityName() + ".onRegistrationStarted()]", null);
    }

    @Override
    public final void onRegistrationFailed(Throwable error) {
        logger.logError(error, "[" + activityName() + ".onRegistrationFailed(), Registration Failed]", null);
    }

    @Override
    public final void onRequestSuccess() {
        logger.d("[" + activityName() + ".onRequestSuccess()]", null);

        // On success, dials the number from getUserDidNumber().
        IntentUtils.callNumber(this, callingNetworkStorage.getUserDidNumber());
    }

    @Override
    public final void onRetryRequest(final String numberToCall) {
        logger.d("[" + activityName() + ".onRetryRequest()]", null);

        SnackBarHelper snackBarHelper = new SnackBarHelper(getString(
                R.string.call_through_connect_error),
                0);
        // The snack bar action gets the number, so a tap can retry the same call-through request.
        final CallThroughClickListener listener =
                new CallThroughClickListener(this, numberToCall);
        snackBarHelper.setActionResId(2132018229);
        snackBarHelper.setActionListener(listener);
        snackBarHelper.show(getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public final void showCallThroughProgressBar() {
        progressDialog = AndroidExtensionsKt.showProgressDialog(this,
                R.string.call_through_calling_message,
                false,
                null);
    }

    @Override
    public final void dismissCallThroughProgressBar() {
        logger.d("[" + activityName() + ".dismissCallThroughProgressBar()]", null);

        final Dialog dialog = progressDialog;
        // The dialog is dismissed only while the activity is alive and the dialog is showing. The
        // field is cleared in every case.
        if (!isFinishing() && !isDestroyed() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        progressDialog = null;
    }

    @NonNull
    public final String activityName() {
        // The runtime subclass's simple name, used in every log label here.
        return this.getClass().getSimpleName();
    }

    @Override
    @Nullable
    public final PermissionsManager getPermissionsManager() {
        return permissionsManager;
    }

    @Override
    public final void setSupportActionBar(@Nullable final Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Each new toolbar makes the presenter recompute its state for the current fragment.
        ipsConnectionPresenter.updateForFragment(getCurrentFragment());
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Layouts without R.id.toolbar get no action bar from this method.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ipsConnectionPresenter.updateForFragment(getCurrentFragment());
        }
    }

    @Override
    public void setTitleShown(boolean isShown, CharSequence title) {
        // The custom title view and the action bar's own title are toggled together. A layout
        // without the custom view affects only the action bar.
        TextView title_tv = findViewById(R.id.toolbar_title);
        if (title_tv != null) {
            title_tv.setText(title);
            title_tv.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(isShown);
        }
    }

    @Override
    public final void setAppTitleShown(boolean isShown) {
        final View appName = findViewById(R.id.app_name_tv);
        if (appName != null) {
            appName.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setConnectingTitleShown(boolean isShown) {
        final View connectingProgressBar =
                findViewById(R.id.connecting_progress_bar);
        if (connectingProgressBar != null) {
            connectingProgressBar.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }

    }

    public final void showSnackBar(final SnackBarHelper snackBarHelper) {
        // The first BaseFragment that accepts the snack bar shows it. If none accepts, nothing is
        // shown.
        for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment &&
                    ((BaseFragment) fragment).showSnackBar(snackBarHelper)) {
                break;
            }
        }
    }

    public interface FeatureFlagsCallback {

    }

}
