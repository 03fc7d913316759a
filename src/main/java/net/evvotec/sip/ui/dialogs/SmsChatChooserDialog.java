/*
 * Shows a dialog that lists phone numbers so the user can pick one for an SMS chat. A Builder
 * gathers the numbers and a name into a Parcelable Config, stores it in the fragment arguments
 * under "config" and adds the dialog through the target fragment's or the activity's fragment
 * manager. onCreateDialog reads that Config back, fills a ChatChoiceAdapter with it and attaches
 * an ItemClickListener. That listener hands the chosen number to whatever getListener finds.
 */
package net.evvotec.sip.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heapanalytics.android.internal.HeapInternal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.mvp.model.contact.CallNumber;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sipdata.utils.db.MimeTypeUtil;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class SmsChatChooserDialog extends DialogFragment {

    // Metadata of the lazily created logger property.
    static final KProperty[] delegatedProperties;

    /**
     * Set only through setListener and held only in memory. A recreated dialog therefore starts
     * with it null and falls back to the target fragment or the activity.
     */
    private Listener listener;

    /**
     * Created on the first getLogger call and reused afterwards, tagged for the UI view level and
     * the messaging feature.
     */
    private final Lazy logger = LazyKt.lazy(() -> LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Messaging.INSTANCE));

    public interface Listener {
        /**
         * Receives the chosen number, or null when the tapped row had no item.
         */
        void onChatSelected(String number);
    }

    public static final class Builder {

        private final Activity activity;

        private final Fragment targetFragment;

        private final Config config;

        public Builder(Fragment targetFragment) {
            // Null when the fragment is not attached to an activity; show() then depends on the
            // fragment's own manager.
            Activity activity = targetFragment.getActivity();
            // Mask 3 leaves both name and numbers null until a setter fills them.
            Config config = new Config(null, null, 3);
            this.targetFragment = targetFragment;
            this.activity = activity;
            this.config = config;
        }

        /**
         * Turns each UiPhone into a CallNumber with id -1 and no label, replacing any numbers set
         * before. For example, three phones give three rows in the same order.
         */
        public final Builder setSummaries(List<UiPhone> items) {
            // Because items is a List, the capacity hint is always its size; the 10 applies only
            // to iterables that are not collections.
            Collection<CallNumber> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (UiPhone summary : items) {
                numbers.add(new CallNumber(-1L, summary.getNumber(), summary.getType(), null));
            }
            ArrayList<CallNumber> mutableList = new ArrayList<>(numbers);
            this.config.setNumbers(mutableList);
            return this;
        }

        public final Builder setNumbers(List<CallNumber> items) {
            // The list is stored as given, without a copy, and becomes the dialog's rows.
            this.config.setNumbers(items);
            return this;
        }

        public final Builder setName(String str) {
            this.config.setName(str);
            return this;
        }

        /**
         * Returns the dialog even when no fragment manager was found, in which case it is never
         * added or shown.
         */
        public final SmsChatChooserDialog show() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("config", this.config);
            SmsChatChooserDialog dialog = new SmsChatChooserDialog();
            dialog.setArguments(bundle);
            FragmentManager fragmentManager = null;
            if (this.targetFragment != null) {
                fragmentManager = this.targetFragment.getFragmentManager();
            }
            // The activity fallback applies only when there is no target fragment or it has no
            // manager, and only for a FragmentActivity.
            if (fragmentManager == null) {
                Activity activity = this.activity;
                if (!(activity instanceof FragmentActivity)) {
                    activity = null;
                }
                FragmentActivity activity2 = (FragmentActivity) activity;
                fragmentManager = activity2 != null ? activity2.getSupportFragmentManager() : null;
            }
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // This target fragment, possibly null, is what getListener checks second.
                dialog.setTargetFragment(this.targetFragment, 0);
                transaction.add(dialog, "SmsChatChooserDialog");
                // Commit only schedules the transaction, so the dialog appears after this method
                // returns, not during it.
                transaction.commit();
            }
            return dialog;
        }

        public Builder(Activity activity) {
            Config config = new Config(null, null, 3);
            this.targetFragment = null;
            this.activity = activity;
            this.config = config;
        }
    }

    /**
     * Each row shows R.string.sms_dialog_row filled with the number's type label and the formatted
     * number.
     */
    static final class ChatChoiceAdapter extends ArrayAdapter<CallNumber> {

        private final int layoutResId;

        public ChatChoiceAdapter(Context context, int layoutResId, List<CallNumber> data) {
            super(context, layoutResId, data);
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflates against the parent without attaching, as list adapters require; a
                // recycled view is reused as it is.
                view = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
            }
            CallNumber callNumber = getItem(position);
            if (callNumber != null && view != null) {
                TextView textView = (TextView) view.findViewById(R.id.text);
                if (textView != null) {
                    Context context = getContext();
                    Object[] formatArgs = new Object[2];
                    String typeLabel = MimeTypeUtil.getTypeDisplayName(getContext(), "vnd.android.cursor.item/phone_v2", callNumber.getType(), callNumber.getLabel());
                    // A null label becomes empty so that the row text does not contain the word
                    // null.
                    if (typeLabel == null) {
                        typeLabel = "";
                    }
                    formatArgs[0] = typeLabel;
                    formatArgs[1] = PhoneUtils.formatPhoneNumber((CharSequence) callNumber.getNumber());
                    HeapInternal.suppress_android_widget_TextView_setText(textView, context.getString(R.string.sms_dialog_row, formatArgs));
                }
            }
            return view;
        }
    }

    /**
     * Parcel layout is the name, then a count, then each CallNumber as a Serializable.
     * writeToParcel and the Parcel constructor must keep this order in step.
     */
    public static final class Config implements Parcelable {

        public static Parcelable.Creator<Config> CREATOR = new ConfigCreator();

        private String name;

        private List<CallNumber> numbers;

        public Config() {
            this(null, null, 3);
        }

        public Config(Parcel parcel) {
            this.name = null;
            this.numbers = null;
            this.name = parcel.readString();
            int readInt = parcel.readInt();
            ArrayList<CallNumber> arrayList = new ArrayList<>();
            for (int i = 0; i < readInt; i++) {
                Serializable readSerializable = parcel.readSerializable();
                // Entries that are null or not a CallNumber are skipped, so the list can be
                // shorter than the count. The result is never null, even if numbers was null when
                // written.
                if (!(readSerializable instanceof CallNumber)) {
                    readSerializable = null;
                }
                CallNumber callNumber = (CallNumber) readSerializable;
                if (callNumber != null) {
                    arrayList.add(callNumber);
                }
            }
            this.numbers = arrayList;
        }

        public final List<CallNumber> getNumbers() {
            return this.numbers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final void setNumbers(List<CallNumber> list) {
            this.numbers = list;
        }

        public final void setName(String str) {
            this.name = str;
        }

        static final class ConfigCreator implements Parcelable.Creator<Config> {
            ConfigCreator() {
            }

            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            List<CallNumber> list = this.numbers;
            // A null list is written as count 0 and is therefore read back as an empty list.
            dest.writeInt(list != null ? list.size() : 0);
            List<CallNumber> list2 = this.numbers;
            if (list2 != null) {
                for (CallNumber callNumber : list2) {
                    dest.writeSerializable(callNumber);
                }
            }
        }

        // Bits of defaultMask mark arguments that fall back to null.
        public Config(String str, List list, int defaultMask) {
            // With mask 2, name keeps str while numbers becomes null; with mask 3 both are null.
            this.name = (defaultMask & 1) != 0 ? null : str;
            this.numbers = (defaultMask & 2) != 0 ? null : list;
        }
    }

    static {
        // Registers the Kotlin reference for the lazily delegated logger property.
        PropertyReference1Impl loggerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SmsChatChooserDialog.class), "logger", "getLogger()Lnet/evvotec/sipdata/utils/log/ILogger;");
        Reflection.property1(loggerProperty);
        delegatedProperties = new KProperty[]{loggerProperty};
    }

    /**
     * Lookup order is the listener set on the dialog, then the target fragment if it implements
     * Listener, then the hosting activity if it does. Otherwise it returns null, and a tap only
     * logs and dismisses.
     */
    public static final Listener getListener(SmsChatChooserDialog smsChatChooserDialog) {
        Listener currentListener = smsChatChooserDialog.listener;
        Fragment targetFragment = null;
        if (currentListener != null) {
            return currentListener;
        }
        Fragment targetFragment2 = smsChatChooserDialog.getTargetFragment();
        if (targetFragment2 instanceof Listener) {
            targetFragment = targetFragment2;
        }
        Listener fragmentListener = (Listener) targetFragment;
        if (fragmentListener != null) {
            return fragmentListener;
        }
        Activity activity = smsChatChooserDialog.getActivity();
        return (Listener) (activity instanceof Listener ? activity : null);
    }

    public static final ILogger getLogger(SmsChatChooserDialog smsChatChooserDialog) {
        // LazyKt.lazy is synchronized by default, so concurrent first calls still build one
        // logger.
        return (ILogger) smsChatChooserDialog.logger.getValue();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity, R.style.BaseDialog);
            Bundle arguments = getArguments();
            Config argumentConfig = arguments != null ? (Config) arguments.getParcelable("config") : null;
            builder.setTitle(builder.getContext().getString(R.string.sms_dialog_title));
            List<CallNumber> numbers = argumentConfig != null ? argumentConfig.getNumbers() : null;
            if (numbers == null) {
                numbers = CollectionsKt.emptyList();
            }
            ChatChoiceAdapter chatChoiceAdapter = new ChatChoiceAdapter(fragmentActivity, R.layout.list_item_phone_number, numbers);
            // The click listener gets this same adapter, so a tapped position maps to the row that
            // was shown.
            builder.setAdapter(chatChoiceAdapter, new ItemClickListener(chatChoiceAdapter, fragmentActivity, this));
            return builder.create();
        }
        throw new IllegalStateException("Activity is null");
    }
}
