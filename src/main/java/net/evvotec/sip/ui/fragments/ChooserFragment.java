/*
 * Start menu with four buttons that open the dial pad, contacts, call history or voicemails
 * through the host's ICallback. The contacts button first goes through the host's permission
 * manager, and contacts opens whether the permission is allowed or declined. The host activity
 * must implement both ICallback and PermissionActivity, since onAttach casts the context to each
 * and onDetach clears both references.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.evvotec.sipdata.utils.BasePermissionsManager;
import net.evvotec.sipdata.utils.PermissionActivity;
import net.evvotec.wearsip.R;

public class ChooserFragment extends BaseFragment implements View.OnClickListener {

    @SuppressWarnings("WeakerAccess")
    public static final String TAG = ChooserFragment.class.getSimpleName();

    private PermissionActivity mPermissionActivity;
    private ICallback mCallback;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ChooserFragment() {
    }

    public static ChooserFragment newInstance() {
        return new ChooserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chooser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four buttons share this fragment as listener and are told apart by view ID in
        // onClick.
        view.findViewById(R.id.dial_pad).setOnClickListener(this);
        view.findViewById(R.id.contacts).setOnClickListener(this);
        view.findViewById(R.id.call_history).setOnClickListener(this);
        view.findViewById(R.id.voicemails).setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (ICallback) context;
        // A host that is not a PermissionActivity makes this cast throw ClassCastException.
        mPermissionActivity = (PermissionActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
        mPermissionActivity = null;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after detach are ignored.
        if (mCallback == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.dial_pad:
                mCallback.onOpenFragment(WearDialPadFragment.newInstance(), WearDialPadFragment.TAG);
                break;
            case R.id.contacts:
                // Without a permission activity the contacts button does nothing.
                if (mPermissionActivity != null) {
                    mPermissionActivity
                            .getPermissionManager()
                            .runActionWithPermission(
                                    getActivity(),
                                    253,
                                    new BasePermissionsManager.PermissionAction() {
                                        @Override
                                        public void onPermissionAllow() {
                                            // The permission result can come after detach, so the
                                            // callback is checked again before use.
                                            if (mCallback != null)
                                                mCallback.onOpenFragment(ContactsFragment.newInstance(null), ContactsFragment.TAG);
                                        }

                                        @Override
                                        public void onPermissionDecline() {
                                            // Declining still opens contacts, so the list opens
                                            // either way.
                                            if (mCallback != null)
                                                mCallback.onOpenFragment(ContactsFragment.newInstance(null), ContactsFragment.TAG);
                                        }
                                    }
                            );
                }
                break;
            case R.id.call_history:
                mCallback.onOpenFragment(CallHistoryFragment.newInstance(), CallHistoryFragment.TAG);
                break;
            case R.id.voicemails:
                mCallback.onOpenFragment(VoicemailsFragment.newInstance(), VoicemailsFragment.TAG);
                break;
        }
    }

    /**
     * Implemented by the host activity to show the chosen fragment under the given tag.
     */
    public interface ICallback {
        void onOpenFragment(Fragment fragment, String tag);
    }
}
