/*
 * Shows an error message chosen by a numeric code, or by an optional text argument, and asks the
 * host activity to close it once the error clears. Between onStart and onStop it holds a Wearable
 * GoogleApiClient and a login broadcast receiver. When the client connects it listens for the
 * phone capability. When a node with that capability appears, it sends an app-version check whose
 * result either replaces the shown code or closes the fragment. A finished login closes it only
 * when the code is 3, and the host must implement ICallBack.
 */
package net.evvotec.sip.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;

import net.evvotec.sip.connectivity.requests.RequestCheckAppVersion;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.util.broadcast.LoginBroadcastReceiver;
import net.evvotec.wearsip.R;

/**
 * Displays current application error state (such as not logged in)
 */
public class ErrorFragment extends BaseFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        CapabilityApi.CapabilityListener {

    public static final String TAG = ErrorFragment.class.getSimpleName();

    private static final String ARG_ERROR_CODE = "arg_error";
    /**
     * Optional free text; when present it is shown instead of the message derived from the error
     * code.
     */
    private static final String ARG_TEXT = "text_res";

    private ICallBack mCallback;
    private GoogleApiClient mGoogleApiClient;
    private TextView mErrorText;
    /**
     * Reacts to login broadcasts only while registered, which is between onStart and onStop.
     */
    private final LoginBroadcastReceiver mReceiver = new LoginBroadcastReceiver() {
        @Override
        protected void onLoginFinished() {
            // Close only when the shown error was "not logged in"
            if (mCallback != null && getErrorCode() == 3) {
                mCallback.closeErrorFragment();
            }
        }

        @Override
        protected void onLogout() {}
    };

    /**
     * The code is kept in the arguments bundle, so getErrorCode and setErrorCode work on the same
     * stored value and it is restored with the fragment.
     */
    public static ErrorFragment newInstance(int errorCode) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ERROR_CODE, errorCode);

        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_error, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorText = (TextView) view.findViewById(androidx.wear.R.id.text);

        updateUi();
    }

    /**
     * Guarded because setErrorCode can run before onViewCreated has found the view; onViewCreated
     * calls this again. Codes other than 1, 3 and 8 leave the text as it is, for example code 5
     * changes nothing.
     */
    private void updateUi() {
        if (mErrorText != null) {
            if (getArguments().getString(ARG_TEXT) != null) {
                mErrorText.setText(getArguments().getString(ARG_TEXT));
            } else {
                switch (getErrorCode()) {
                    case 1:
                    case 8: {
                        mErrorText.setText(R.string.error_no_phone);
                        break;
                    }
                    case 3: {
                        mErrorText.setText(net.evvotec.sipdata.R.string.error_no_login);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement ICallBack fails the cast, and the catch below
            // rethrows it as a ClassCastException with a clearer message.
            mCallback = (ICallBack) context;
            // Does nothing unless the client is already connected; onConnected repeats the call
            // once the connection is up.
            addCapabilityListener();
        } catch (Exception e) {
            throw new ClassCastException("Activity must implement ErrorFragment.ICallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallback = null;
    }

    /**
     * 0 is the default when no code was stored, and onCapabilityChanged treats 0 as no error to
     * resolve.
     */
    public int getErrorCode() {
        return getArguments().getInt(ARG_ERROR_CODE, 0);
    }

    /**
     * Writes into the arguments bundle, so the fragment must have been created through newInstance
     * or otherwise given arguments.
     */
    public void setErrorCode(int errorCode) {
        getArguments().putInt(ARG_ERROR_CODE, errorCode);
        updateUi();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new client is built on every start, matching onStop, which disconnects it and drops
        // the reference.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();

        mReceiver.register(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();

        mReceiver.unregister(getContext());

        // The capability listener is removed before the client is disconnected and set to null.
        Wearable.CapabilityApi.removeCapabilityListener(mGoogleApiClient, this,
                getString(net.evvotec.sipdata.R.string.capability_phone));
        if (mGoogleApiClient != null
                && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            mGoogleApiClient.disconnect();
        }

        mGoogleApiClient = null;
    }

    private void addCapabilityListener() {
        // Needs an attached fragment for getString and a connected client for the Wearable API
        // call.
        if (isFragmentAttached() && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Wearable.CapabilityApi.addCapabilityListener(mGoogleApiClient, this,
                    getString(net.evvotec.sipdata.R.string.capability_phone));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        addCapabilityListener();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Nothing
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Nothing
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // Acts only while an error is shown and at least one node reports the phone capability.
        if (getErrorCode() != 0 && capabilityInfo != null
                && capabilityInfo.getNodes() != null && capabilityInfo.getNodes().size() > 0) {

            // The receiver is created without a Handler, so its callback is not tied to a
            // particular thread.
            RequestExecutorService.sendRequest(new RequestCheckAppVersion(), new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);

                    // A non-zero result becomes the new error code and redraws the text; 0 means
                    // the check passed, so the host is asked to close the fragment.
                    if (resultCode != 0) {
                        setErrorCode(resultCode);
                    } else if (mCallback != null) {
                        mCallback.closeErrorFragment();
                    }
                }
            });
        }
    }

    public interface ICallBack {

        void closeErrorFragment();
    }
}
