/*
 * Hosts a contact or call log detail screen in a single fragment container. What it shows comes
 * from the launching intent's extras or data, and display and back navigation are left to a
 * router. Picking a number returns it to a calling activity, starts a call or falls back to
 * DialerUtils. Delete requests are stored as pending values and confirmed by dialog, then run as a
 * repository stream that finishes the activity. Dependencies come from a contact component built
 * from the user component holder, and the navigator is attached only between onResume and onPause.
 */
package net.evvotec.sip.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.heapanalytics.android.internal.HeapInternal;

import java.util.concurrent.TimeUnit;

import m.a0;

import net.serverdata.ringscape.R;
import net.evvotec.sip.business.interactor.contacts.ContactsInteractor;
import net.evvotec.sip.data.contacts.ContactManager;
import net.evvotec.sip.di.ComponentProvider;
import net.evvotec.sip.di.application.user.contact.ContactComponent;
import net.evvotec.sip.di.application.user.contact.ContactModule;
import net.evvotec.sip.domain.model.call.intent.CallIntentFactory;
import net.evvotec.sip.helpers.rx.BaseSubscriber;
import net.evvotec.sip.helpers.session.SessionHelper;
import net.evvotec.sip.ui.adapters.chat.ChatContactListener;
import net.evvotec.sip.ui.details.ContactDetailsView;
import net.evvotec.sip.ui.fragments.BaseChatFragment;
import net.evvotec.sip.ui.fragments.ChatFragment;
import net.evvotec.sip.ui.navigation.AppNavigator;
import net.evvotec.sip.ui.navigation.router.ContactRouter;
import net.evvotec.sip.utils.ui.DialerUtils;
import net.evvotec.sipdata.models.CallHistoryItem;
import net.evvotec.sipdata.models.CallLog;
import net.evvotec.sipdata.models.Contact;
import net.evvotec.sipdata.utils.NumberSelectedListener;
import net.evvotec.sipdata.utils.StringUtils;
import net.evvotec.sipdata.utils.log.LogTag;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.log.UiCategory;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

public class ContactActivity extends BaseActivity implements NumberSelectedListener, ContactScreen,

        ChatContactListener, ContactDetailsView.Listener, ComponentProvider<ContactComponent>,
        BaseChatFragment.Listener {

    private static final int DIALOG_DELETE_BY_NUMBER = 114;
    private static final int DIALOG_DELETE_CALL_LOG = 115;


    /**
     * Stays -1 until a call log deletion is requested; it is read only when that confirmation
     * arrives.
     */
    private long pendingCallId = -1;
    private String pendingPhoneNumber;
    /**
     * Cached after the first build, so inject and later getActivityComponent calls share one
     * component.
     */
    private ContactComponent activityComponent;

    ContactManager contactInteractor;
    ContactsInteractor contactsRepository;
    CallIntentFactory contactIntentFactory;
    ContactRouter presenter;
    NavigatorHolder navigationHelper;

    /**
     * Fragments go into the same container id that getFragmentContainerId reports.
     */
    private Navigator navigator = new AppNavigator(this, R.id.fragment);

    private final Logger screenTracker =
            LoggerFactory.INSTANCE.getDefaultLogger(UiCategory.INSTANCE, LogTag.Feature.Contacts.INSTANCE);

    /**
     * Assigned in the subscribe handler of a deletion stream and read again in its finish handler.
     */
    private a0 subscription = null;
    private ProgressDialog progressDialog;

    /**
     * Each identifier is added only when usable: a positive contact id, a non-null server id or a
     * non-empty jid. With none of them, onCreate falls back to the intent data or finishes.
     */
    public static Intent newIntent(Context context, long contactId, String serverId, String jid) {
        Intent intent = new Intent(context, ContactActivity.class);
        if (contactId > 0) {
            intent.putExtra("extra_contact_id", contactId);
        }
        if (serverId != null) {
            intent.putExtra("extra_contact_server_id", serverId);
        }
        if (!StringUtils.isEmpty((CharSequence) jid)) {
            intent.putExtra("extra_contact_jid", jid);
        }
        return intent;
    }

    public static Intent newCallLogIntent(Context context, CallHistoryItem callLog) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("extra_contact_call_log", callLog);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        // When no component can be built, getActivityComponent restarts the session and this
        // screen sets neither content nor result.
        ContactComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            // Cancelled is the default result, so a caller only sees RESULT_OK after
            // onContactPicked returns a number.
            setResult(RESULT_CANCELED);
            screenTracker.trackScreen(null);
            setContentView(R.layout.activity_with_fragment);
            // Skipped on recreation, since the fragment manager restores the fragment already
            // shown.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                // A call log extra wins over contact identifiers, which win over the intent data;
                // an intent with none of these closes the screen.
                if (intent.hasExtra("extra_contact_call_log")) {
                    CallHistoryItem callHistoryItem =
                            (CallHistoryItem) intent.getSerializableExtra("extra_contact_call_log");
                    CallLog callLog = callHistoryItem.getCallLog();
                    if (callLog != null && callLog.timestamp != null) {
                        eventTracker.trackCallLog(callLog);
                    }
                    presenter.showCallLog(callHistoryItem);
                } else if (intent.hasExtra("extra_contact_id")
                        || intent.hasExtra("extra_contact_server_id")
                        || intent.hasExtra("extra_contact_jid")) {
                    // Missing extras arrive as -1 or null, so the router gets whichever
                    // identifiers were supplied; an intent with only a jid passes -1, null and
                    // that jid.
                    long contactId = intent.getLongExtra("extra_contact_id", -1);
                    String serverId = intent.getStringExtra("extra_contact_server_id");
                    String jid = intent.getStringExtra("extra_contact_jid");
                    presenter.showContact(contactId, serverId, jid);
                } else if (intent.getData() != null) {
                    presenter.showContactByUri(intent.getData());
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void startCallByNumber(String number) {
        pendingPhoneNumber = number;
        showConfirmDialog(DIALOG_DELETE_BY_NUMBER, new Bundle());
    }

    @Override
    public void requestDeleteCallLog(long callLogId) {
        pendingCallId = callLogId;
        showConfirmDialog(DIALOG_DELETE_CALL_LOG, new Bundle());
    }

    @Override
    public void onContactPicked(String number, String dtmfCode) {
        // A null or empty number is ignored.
        if (!StringUtils.isEmpty((CharSequence) number)) {
            // When started for a result, the number and DTMF code go back to the caller instead of
            // being dialled.
            if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("result_phone_number", number);
                intent.putExtra("result_dtmf_code", dtmfCode);
                setResult(RESULT_OK, intent);
                finish();
            } else if (canMakeCall(number)) {
                startService(contactIntentFactory.createCallIntent(this, number, dtmfCode));
            } else {
                DialerUtils.dial(this, number);
            }
        }
    }

    @Override
    public void openMainWithPhone(String phone) {
        eventTracker.trackEvent(ChatFragment.TAG);
        Intent intent = MainActivity.newPhoneIntent(this, phone);
        // Clear-top with new-task brings an existing main activity forward with this intent rather
        // than stacking another one, and this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void openMainWithServerId(String contactServerId) {
        eventTracker.trackEvent(ChatFragment.TAG);
        Intent intent = MainActivity.newServerIdIntent(this, contactServerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFragmentFinished(Fragment dialogFragment, String tag) {
        presenter.back();
    }

    @Override
    public boolean onDialogConfirmed(androidx.fragment.app.b dialogFragment, int dialogId) {
        // Show the progress dialog only if the deletion takes longer than half a second.
        m.c0.b onSubscribe = (m.c0.b<a0>) subscriber -> subscription = m.c_2.b(500L, TimeUnit.MILLISECONDS)
                .a(rx.android.c.a.a())
                .d(() -> progressDialog = ProgressDialog.show(this, null,
                        getString(R.string.label_deleting), true, false, null));

        // Runs when the deletion stream ends; any exception from dismiss is printed and ignored,
        // so the activity still finishes.
        m.c0.a onFinished = () -> {
            d.b.a.a.a.a(subscription);

            ProgressDialog dialog = progressDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                progressDialog = null;
            }
            finish();
        };

        // Both deletions share the same subscribe and finish handlers and return true; any other
        // dialog id goes to the base class.
        switch (dialogId) {
            case DIALOG_DELETE_BY_NUMBER:
                // Uses the number stored by startCallByNumber; the empty BaseSubscriber subclass
                // adds no handling of its own.
                contactsRepository.deleteByNumber(pendingPhoneNumber)
                        .a(rx.android.c.a.a())
                        .b(onSubscribe)
                        .c(onFinished)
                        .a(new BaseSubscriber() {
                        });
                return true;
            case DIALOG_DELETE_CALL_LOG:
                // Uses the id stored by requestDeleteCallLog.
                d.a.a.a.a.a(contactsRepository.deleteCallLog(pendingCallId)
                        .a(rx.android.c.a.a())
                        .b(onSubscribe)
                        .c(onFinished));
                return true;
            default:
                return super.onDialogConfirmed(dialogFragment, dialogId);
        }
    }

    @Override
    public ContactComponent getActivityComponent() {
        // Built once per activity; while the holder is not ready, the session is restarted and
        // null is returned, so each later call tries again.
        if (activityComponent == null) {
            ensureUserComponentHolder();
            if (userComponentHolder.isReady()) {
                activityComponent = userComponentHolder.getUserComponent().contactComponent(new ContactModule());
            } else {
                SessionHelper.restart(this);
            }
        }
        return activityComponent;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment;
    }

    @Override
    public void onContactOptionSelected(Contact contact, Contact.Option options) {
        // Server contacts are keyed by server id, device contacts by local id.
        if (contact.isServerContact()) {
            d.a.a.a.a.a(contactsRepository.saveServerContactOption(contact.getServerId(), options.value,
                    options.type));
        } else {
            d.a.a.a.a.a(contactsRepository.saveContactOption(contact.getId(), options.value,
                    options.type));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        HeapInternal.capture_android_app_Activity_onOptionsItemSelected(this, item);
        // The action bar's home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Detached while paused and attached again in onResume, so router commands reach this
        // activity only while it is in the foreground.
        navigationHelper.removeNavigator();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(R.drawable.ic_back);
            actionBar.c(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationHelper.setNavigator(navigator);
    }
}
