/*
 * Activity that hosts a login fragment to add an account, and answers an AccountManager
 * authenticator request when the launching intent carries one. onCreate marks the result as
 * cancelled and injects the login interactor through a lazily built login component. On first
 * creation it reads the request and the confirm-credentials flag before adding the fragment. The
 * fragment reports back through onLoginResult, which passes its extras to the waiting
 * authenticator and sets an OK result.
 */
package net.evvotec.sip.ui;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.HasComponent;
import net.evvotec.sip.di.application.login.LoginComponent;
import net.evvotec.sip.di.application.login.LoginModule;
import net.evvotec.sip.domain.interactors.login.ILoginInteractor;
import net.evvotec.sip.ui.fragments.LoginFragment;
import net.evvotec.sip.utils.ui.ToastExt;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

/*
 * an activity responsible for creating an account
 */
public class RegistrationActivity extends AppCompatActivity implements LoginFragment.ILoginCallback, HasComponent<LoginComponent> {

    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.Authentication.INSTANCE);
    @Inject
    public ILoginInteractor loginInteractor;
    /**
     * Set only on first creation from the launching intent, and cleared once it has been answered.
     */
    public AccountAuthenticatorResponse authenticatorResponse = null;
    public Bundle resultBundle = null;
    public LoginFragment loginFragment;
    public LoginComponent loginComponent;

    @Override
    public final LoginComponent getComponent() {
        // Built on first use and then reused; onCreate makes the same lazy check, so both paths
        // share one component.
        if (loginComponent == null) {
            loginComponent = CallScapeApp.appComponent.createLoginComponent(new LoginModule());
        }
        return loginComponent;
    }

    @Override
    public final void onLoginResult(Intent intent) {
        resultBundle = intent.getExtras();

        logger.info("[RegistrationActivity.processResult]");

        // A non-null response receives the extras as its result, or a cancel error when the intent
        // had none, and is then nulled so it is never answered twice.
        if (authenticatorResponse != null) {
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            authenticatorResponse = null;
        }

        setResult(RESULT_OK, intent);
    }

    @Override
    public final void onBackPressed() {
        logger.info("[RegistrationActivity.onBackPressed]");
        // The fragment hears about back first; the default back handling then always runs,
        // whatever the fragment did.
        if (loginFragment != null) {
            loginFragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the result to cancelled, so leaving before a login completes reports
        // cancellation; onLoginResult later replaces it with OK.
        setResult(RESULT_CANCELED);

        logger.info("[RegistrationActivity.onCreate]");

        if (loginComponent == null) {
            loginComponent = CallScapeApp.appComponent.createLoginComponent(new LoginModule());
        }
        // Injection must come before loginInteractor is used below.
        loginComponent.inject(this);

        if (savedInstanceState == null) {

            Intent intent = getIntent();
            final boolean isConfirmCredentials = intent.getBooleanExtra("net.evvotec.sip.EXTRA_CONFIRM_CREDENTIALS", false);

            authenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
            if (authenticatorResponse != null) {
                // Signals the waiting authenticator that the request is still being handled.
                authenticatorResponse.onRequestContinued();
            }

            // An existing account is turned away with a warning, a toast and finish() unless the
            // intent asks to confirm credentials.
            if (loginInteractor.getAccount() != null && !isConfirmCredentials) {
                logger.warn("[account exists, but mIsConfirmCredentials = false, finish()]", null);
                ToastExt.showToast(this, 2132017939, Toast.LENGTH_LONG);
                finish();
            }

            loginFragment = LoginFragment.newInstance(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(android.R.id.content, loginFragment, LoginFragment.TAG);

            fragmentTransaction.commit();
        } else {
            // On recreation the fragment manager restores the fragment, so it is found by its tag
            // instead of being added again.
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        }
    }
}
