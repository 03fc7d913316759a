/*
 * Shows one voicemail passed as a serialized argument: name, date, duration and transcription,
 * with actions to open it on the phone, call back and, where a built-in speaker exists, play it.
 * If a transcription is expected but absent, it sends a fetch request and then rereads the
 * transcription column through a cursor loader. Starting playback marks the voicemail read: the
 * phone app is notified, and a second loader writes is_read to the provider. The player exists
 * only between onStart and onStop, and the host must implement ICallback.
 */
package net.evvotec.sip.ui.fragments;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.evvotec.sip.connectivity.requests.RequestLoadVoicemailTranscription;
import net.evvotec.sip.connectivity.requests.RequestNotifyApp;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.models.Voicemail;
import net.evvotec.sip.util.io.VoicemailPlayer;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;
import net.evvotec.sipdata.utils.time.TimeUtils;
import net.evvotec.wearsip.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Displays details of given voicemail including call alternative actions
 */
public class VoicemailDetailsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = VoicemailDetailsFragment.class.getSimpleName();

    private static final String ARG_VOICEMAIL = "arg_voicemail";

    /**
     * Loader ids shared by onCreateLoader and the restart calls: 0 reads the transcription, 1
     * writes the read flag.
     */
    private static final int LOADER_VOICEMAIL_TRANSCRIPTION = 0;
    private static final int LOADER_VOICEMAIL_UPDATE = 1;

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mText;
    private TextView mTimer;
    private View mCall;
    private ImageView mPlay;
    /**
     * Non-null while a transcription fetch is pending. updateUi shows the loading label in that
     * state, and the identity check in the callback ignores receivers that have been replaced.
     */
    private ResultReceiver mResultReceiver;

    private ICallback mCallback;
    private VoicemailPlayer mVoicemailPlayer;

    public static VoicemailDetailsFragment newInstance(Voicemail voicemail) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_VOICEMAIL, voicemail);

        VoicemailDetailsFragment fragment = new VoicemailDetailsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is picked by audio availability. Later code checks mPlay and mTimer for null,
        // so it does not depend on either view existing.
        if (isAudioOutputAvailable(inflater.getContext())) {
            return inflater.inflate(R.layout.fragment_voicemail_details_with_audio, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_voicemail_details_no_audio, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle = (TextView) view.findViewById(androidx.wear.R.id.title);
        mSubTitle = (TextView) view.findViewById(R.id.subtitle);
        mText = (TextView) view.findViewById(androidx.wear.R.id.text);
        mCall = view.findViewById(R.id.button_call);
        // Looked up only when the with-audio layout was inflated; null disables the play handling
        // below.
        mPlay = isAudioOutputAvailable(view.getContext()) ? (ImageView) view.findViewById(R.id.button_play) : null;
        mTimer = (TextView) view.findViewById(R.id.timer);

        view.findViewById(R.id.button_open_on_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onOpenVoicemailOnPhone(getVoicemail().mVoicemailId);
                }
            }
        });

        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The number is trimmed first, and an empty result starts no call.
                    String number = PhoneUtils.trimPhoneNumber(getVoicemail().mPhoneNumber);
                    if (!TextUtil.isEmpty(number)) {
                        mCallback.onStartCall(number);
                    }
                }
            }
        });

        if (mPlay != null) {
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles playback. The read status is updated before play starts, so a play
                    // tap both notifies the phone app and rewrites is_read.
                    if (mVoicemailPlayer != null) {
                        if (mVoicemailPlayer.isPlaying()) {
                            mVoicemailPlayer.stop();
                        } else {
                            updateReadStatus(true);
                            mVoicemailPlayer.play(mPlay, mTimer);
                        }
                    }
                }
            });
        }

        final Voicemail voicemail = getVoicemail();
        // Fetches only if the voicemail has text, none is cached yet and no fetch is pending, so
        // recreating the view during a fetch sends no second request.
        if (voicemail.mHasText && voicemail.mTranscription == null && mResultReceiver == null) {
            mResultReceiver = new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);

                    // A stale receiver does nothing; only the current one clears the field and
                    // reloads the transcription from the provider.
                    if (mResultReceiver == this) {
                        mResultReceiver = null;

                        safeRestartLoader(LOADER_VOICEMAIL_TRANSCRIPTION, null, VoicemailDetailsFragment.this);
                    }
                }
            };
            RequestExecutorService.sendRequest(new RequestLoadVoicemailTranscription(voicemail.mVoicemailId), mResultReceiver);
        }

        updateUi();
    }

    /**
     * Sets the flag on the argument voicemail, notifies the phone app without waiting for a
     * result, then restarts the update loader, whose VoicemailUpdater writes mIsRead as is_read.
     */
    private void updateReadStatus(boolean isRead) {
        getVoicemail().mIsRead = isRead;
        RequestExecutorService.sendRequest(
                RequestNotifyApp.getVoicemailReadNotification(getVoicemail().mVoicemailId),
                null
        );

        // Restart rather than init, so every call creates a new VoicemailUpdater and the write
        // runs again.
        safeRestartLoader(LOADER_VOICEMAIL_UPDATE, null, this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only devices with audio output get a player, and an existing one is kept.
        if (isAudioOutputAvailable(getContext()) && mVoicemailPlayer == null) {
            mVoicemailPlayer = new VoicemailPlayer(getContext(), getVoicemail());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Released on stop, so a new player is built on the next start.
        if (mVoicemailPlayer != null) {
            mVoicemailPlayer.release();
            mVoicemailPlayer = null;
        }
    }

    private void updateUi() {
        Voicemail voicemail = getVoicemail();

        // Calling is enabled only for a number PhoneUtils accepts as valid.
        mCall.setEnabled(PhoneUtils.isValidPhoneNumber(voicemail.mPhoneNumber));

        mTitle.setText(voicemail.getDisplayName(getContext()));
        mSubTitle.setText(voicemail.getFormattedDate());
        if (mTimer != null) {
            // The timer exists only in some layouts, hence the null check; the duration is
            // narrowed to int before formatting.
            mTimer.setText(TimeUtils.formatAudioDuration((int) voicemail.mDuration));
        }

        // The text is chosen in order: a non-blank transcription, then the loading label while a
        // fetch is pending, then the empty label. For example, a transcription of only spaces
        // trims to null and falls through to loading or empty.
        if (StringUtils.trimToNull(voicemail.mTranscription) != null) {
            mText.setText(voicemail.mTranscription);
        } else if (mResultReceiver != null) {
            mText.setText(net.evvotec.sipdata.R.string.label_voicemail_transcription_loading);
        } else {
            mText.setText(net.evvotec.sipdata.R.string.label_voicemail_transcription_empty);
        }
    }

    /**
     * Returns false below API 23 (M) and on devices without the audio output feature. Otherwise it
     * returns true only if some output device is a built-in speaker, so a device with only a
     * Bluetooth output gets false.
     */
    private static boolean isAudioOutputAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
                return false;
            }
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (ICallback) context;

            Voicemail voicemail = getVoicemail();
            // Reads a transcription already stored in the provider as soon as the fragment
            // attaches, independently of the network fetch in onViewCreated.
            if (voicemail.mHasText && TextUtil.isEmpty(voicemail.mTranscription)) {
                safeRestartLoader(LOADER_VOICEMAIL_TRANSCRIPTION, null, this);
            }
        } catch (Exception e) {
            throw new ClassCastException("Activity must implement VoicemailFragment.ICallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallback = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_VOICEMAIL_TRANSCRIPTION: {
                // Projects a single column, which is why onLoadFinished reads index 0. The
                // selection concatenates the integer id directly.
                return new CursorLoader(
                        getContext(),
                        SoftphoneContract.Voicemails.CONTENT_URI,
                        new String[]{
                                "transcription"
                        },
                        "_id==" + getVoicemail().mVoicemailId,
                        null,
                        null
                );
            }
            case LOADER_VOICEMAIL_UPDATE: {
                // This loader returns no cursor; it only performs the is_read update.
                return new VoicemailUpdater(getContext(), getVoicemail());
            }
        }

        // An unknown id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor and the null result of VoicemailUpdater both skip this block, so only a
        // found transcription row updates the UI.
        if (data != null && data.moveToFirst()) {
            Voicemail voicemail = getVoicemail();
            // Stores the text on the argument voicemail, which updateUi reads.
            voicemail.mTranscription = data.getString(0);

            updateUi();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing here
    }

    private Voicemail getVoicemail() {
        return (Voicemail) getArguments().getSerializable(ARG_VOICEMAIL);
    }

    /**
     * Runs the is_read update off the main thread and delivers a null Cursor, which onLoadFinished
     * ignores.
     */
    private static class VoicemailUpdater extends AsyncTaskLoader<Cursor> {

        private final Voicemail mVoicemail;

        public VoicemailUpdater(Context context, Voicemail voicemail) {
            super(context);

            mVoicemail = voicemail;
        }

        @Override
        public Cursor loadInBackground() {
            ContentValues values = new ContentValues();
            // Stored as 1 or 0.
            values.put("is_read", mVoicemail.mIsRead ? 1 : 0);

            // The id is passed as a selection argument bound to the placeholder.
            getContext().getContentResolver().update(
                    SoftphoneContract.Voicemails.CONTENT_URI,
                    values,
                    "_id == ?",
                    new String[]{
                            String.valueOf(mVoicemail.mVoicemailId)
                    }
            );
            return null;
        }
    }

    public interface ICallback {
        /**
         * Opens given voicemail on main app
         */
        void onOpenVoicemailOnPhone(int id);

        /**
         * Starts a call to given number
         */
        void onStartCall(String number);
    }
}
