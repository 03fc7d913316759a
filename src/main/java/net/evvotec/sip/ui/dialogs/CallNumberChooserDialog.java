/*
 * Shows a list dialog for choosing one of several phone numbers to call and reports the choice
 * through a listener. Builder puts the heading number and the number list into a Parcelable
 * Config, stores it in the fragment arguments under the key config, and adds the dialog through
 * the fragment's or the activity's FragmentManager. onCreateDialog reads Config back, sets a title
 * when a number is present and fills NumberAdapter with the items. A click logs the choice, passes
 * it to the listener and dismisses the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.heapanalytics.android.internal.HeapInternal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.mvp.model.contact.CallNumber;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sipdata.utils.db.MimeTypeUtil;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class CallNumberChooserDialog extends DialogFragment {

    /**
     * The logger is created the first time getLogger is called, not when the fragment is
     * constructed.
     */
    @NonNull
    private final Lazy logger$delegate = LazyKt.lazy(() -> LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE,
            AppFeature.User.Calls.INSTANCE));

    /**
     * Kept only in this field and not in the arguments bundle; set it with setListener on the
     * instance that show returns.
     */
    private OnNumberSelectedListener listener;

    private ILogger getLogger() {
        Lazy logger$delegate = this.logger$delegate;
        return (ILogger) logger$delegate.getValue();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws when the fragment is not attached to an activity, because the AlertDialog builder
        // needs it as context.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity is null");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog);
            Bundle arguments = getArguments();
            // Missing arguments or a missing config leave config null, which gives a dialog with
            // no title and an empty list.
            CallNumberChooserDialog.Config config = arguments != null
                    ? (CallNumberChooserDialog.Config) arguments.getParcelable(
                    "config")
                    : null;
            // The title resource is picked only for a non-empty number: null or "" yields 0 and no
            // title, while a number such as 100 is formatted into call_dialog_title.
            int dialogTitleIdentifier =
                    config != null && config.getPhoneNumber() != null && (
                            config.getPhoneNumber()).length() > 0 ? R.string.call_dialog_title
                            : 0;
            if (dialogTitleIdentifier != 0) {
                builder.setTitle(
                        builder.getContext().getString(dialogTitleIdentifier,
                                config != null ? config.getPhoneNumber() : null));
            }
            // A null item list falls back to an empty list, so the adapter always has a list to
            // show.
            final NumberAdapter adapter = new NumberAdapter(activity,
                    R.layout.list_item_phone_number,
                    config != null && config.getItems() != null
                            ? config.getItems() : Collections.<CallNumber>emptyList());

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(
                            dialog, which);
                    // When the item is null the listener is skipped, but the dialog is still
                    // dismissed below.
                    CallNumber it = adapter.getItem(which);
                    if (it != null) {
                        getLogger().info(
                                "[which:" + it + ']', null);
                        OnNumberSelectedListener listener = null;
                        if ((listener = CallNumberChooserDialog.this.listener) != null) {
                            listener.onNumberSelected(it);
                        }
                    }

                    dialog.dismiss();
                }
            });

            return builder.create();
        }
    }

    public final void setListener(@Nullable OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Dialog arguments holding the heading number and the list of numbers. Because it travels in a
     * Bundle, the fields are written and read in the same order: number, count, then each item.
     */
    public static final class Config implements Parcelable {
        @NonNull
        public static Creator<Config> CREATOR = new Creator() {
            @NonNull
            @Override
            public Object createFromParcel(@NonNull Parcel source) {
                return new Config(source);
            }

            @NonNull
            @Override
            public Object[] newArray(int size) {
                return new Config[size];
            }
        };
        @Nullable
        private String phoneNumber;
        @Nullable
        private List<CallNumber> items;

        @Override
        public int describeContents() {
            return 0;
        }

        @Nullable
        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final void setPhoneNumber(@Nullable String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Nullable
        public final List<CallNumber> getItems() {
            return this.items;
        }

        public final void setItems(@Nullable List<CallNumber> items) {
            this.items = items;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.phoneNumber);
            List<CallNumber> items = this.items;
            // The count is always written, 0 for a null list, so the reader knows how many items
            // follow; each CallNumber is written as a Serializable, so the cast requires the class
            // to implement it.
            dest.writeInt(items != null ? items.size() : 0);
            if (items != null) {
                for (CallNumber item : items) {
                    dest.writeSerializable((Serializable) item);
                }
            }

        }

        public Config() {
            this(null, null);
        }

        public Config(@Nullable String phoneNumber, @Nullable List<CallNumber> items) {
            this.phoneNumber = phoneNumber;
            this.items = items;
        }

        public Config(@NonNull Parcel parcel) {
            super();
            this.phoneNumber = parcel.readString();
            final int count = parcel.readInt();
            // A new list is always built, so a Config with null items comes back with an empty
            // list after a parcel round trip.
            this.items = new ArrayList<>();

            for (int i = 0; i < count; ++i) {
                final Object item = parcel.readSerializable();
                // Entries that are not CallNumber instances, nulls included, are dropped; for
                // example, a count of 3 with one null entry yields a list of 2.
                final CallNumber newNumber = (CallNumber) (item instanceof CallNumber
                        ? item : null);
                if (newNumber != null) {
                    List<CallNumber> items = this.items;
                    if (items != null) {
                        items.add(newNumber);
                    }
                }
            }
        }
    }

    public interface OnNumberSelectedListener {
        void onNumberSelected(@NonNull CallNumber callNumber);
    }

    /**
     * Shows each number as a lowercased type label followed by the formatted number.
     */
    static final class NumberAdapter extends ArrayAdapter<CallNumber> {
        private final int layoutResId;

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.getContext());
                convertView = inflater.inflate(this.layoutResId, parent, false);
            }

            CallNumber item = this.getItem(position);
            if (item != null) {
                String name;
                // A negative phone type marks an extension
                if (item.getType() >= 0) {
                    // Non-negative types are resolved through the display name for the Android
                    // phone data MIME type.
                    name = MimeTypeUtil.getTypeDisplayName(this.getContext(), "vnd.android.cursor.item/phone_v2",
                            item.getType());
                } else {
                    name = this.getContext()
                            .getString(R.string.phone_type_extension);
                }

                if (convertView != null) {
                    TextView nameView = (TextView) convertView.findViewById(R.id.text);
                    if (nameView != null) {
                        Context context = this.getContext();

                        // The label and the formatted number fill call_dialog_item_text, and a
                        // null label becomes an empty string.
                        Object[] args = new Object[2];
                        args[0] = name != null ? name.toLowerCase() : "";
                        args[1] = PhoneUtils.formatPhoneNumber(
                                item.getNumber());

                        HeapInternal.suppress_android_widget_TextView_setText(nameView,
                                context.getString(R.string.call_dialog_item_text,
                                        args));
                    }
                }

            }

            return convertView;
        }

        public NumberAdapter(@NonNull Context context, int layoutResId,
                             @NonNull List<CallNumber> data) {
            super(context, layoutResId, data);
            this.layoutResId = layoutResId;
        }
    }

    /**
     * Collects the dialog settings and shows the dialog; building from a fragment makes that
     * fragment the target and tries its fragment manager first.
     */
    public static final class Builder {
        @NonNull
        private final Config config;
        @Nullable
        private final Fragment fragment;
        @Nullable
        private final Activity activity;


        @NonNull
        public final CallNumberChooserDialog.Builder setNumber(@Nullable String phoneNumber) {
            this.config.setPhoneNumber(phoneNumber);
            return this;
        }

        @NonNull
        public final CallNumberChooserDialog.Builder setNumberItems(
                @NonNull List<UiPhone> items) {
            // Each UiPhone becomes a CallNumber with id -1L and a null last argument, keeping its
            // number and type, so two phones give a two-item list.
            Config config = this.config;
            List<CallNumber> numbers = new ArrayList<>(items.size());
            for (UiPhone phone : items) {
                numbers.add(new CallNumber(-1L, phone.getNumber(), phone.getType(), null));
            }
            config.setItems(new ArrayList<>(numbers));
            return this;
        }

        @NonNull
        public final CallNumberChooserDialog.Builder setItems(@NonNull List<CallNumber> items) {
            this.config.setItems(items);
            return this;
        }

        @NonNull
        public final CallNumberChooserDialog show() {
            Bundle fragmentArguments = new Bundle();
            fragmentArguments.putParcelable("config", (Parcelable) this.config);

            CallNumberChooserDialog dialog = new CallNumberChooserDialog();
            dialog.setArguments(fragmentArguments);
            FragmentManager manager = null;
            // The fragment's manager is tried first, and the activity's support manager is the
            // fallback, used only when the activity is a FragmentActivity.
            if (this.fragment != null) {
                manager = this.fragment.getFragmentManager();
            }
            if (manager == null) {
                Activity hostActivity = this.activity;
                manager = hostActivity instanceof FragmentActivity
                        ? ((FragmentActivity) hostActivity).getSupportFragmentManager() : null;
            }

            // With no manager the dialog is returned without being added, so it is never shown.
            if (manager != null) {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // The target fragment is null when the builder was made from an activity, and the
                // request code is 0.
                dialog.setTargetFragment(this.fragment, 0);
                fragmentTransaction.add((Fragment) dialog,
                        "CallNumberChooserDialog");
                fragmentTransaction.commit();
            }

            return dialog;
        }

        /**
         * No fragment is set here, so show can only use the activity's support manager.
         */
        public Builder(@NonNull Activity activity) {
            this.config = new Config(null, null);
            this.fragment = (Fragment) null;
            this.activity = activity;
        }

        public Builder(@NonNull Fragment targetFragment) {
            // The activity is read at construction time, so a fragment that is not yet attached
            // leaves the fallback activity null.
            this.activity = targetFragment.getActivity();
            Config config = new Config(null, null);
            this.config = config;
            this.fragment = targetFragment;
        }
    }

}
