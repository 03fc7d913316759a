/*
 * A phone-number entry field with contact suggestions. It wraps a TextInputLayout and an
 * AutoCompleteTextView and switches between two displays: the user's own number, with formatting
 * and validation watchers attached, while the field has focus, and a fixed default text when it
 * does not. Focus changes, clicks and suggestion picks all go through setUserTextVisible, which
 * swaps the watchers and the text. The formatting watcher reports each edit back through
 * onPhoneChanged, which stores it in number. Callers set the values with setNumber and choose
 * free-text or phone entry with setInputMode.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.sip.utils.ui.PhoneValidatorTextWatcher;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher;

public class ContactsEditText extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, PhoneNumberFormattingTextWatcher.OnPhoneChangedListener {
    public TextInputLayout inputLayout;
    public AutoCompleteTextView inputField;
    /**
     * number is the user's value, kept up to date by onPhoneChanged. defaultNumber is the text
     * shown whenever the user's value is hidden.
     */
    public String number = "", defaultNumber;
    /**
     * True while the field shows and edits number. False while it shows defaultNumber.
     */
    public boolean userTextVisible = false;
    /**
     * An optional outside listener. onItemClick forwards suggestion picks to it before switching
     * the display back.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Reports formatted edits to this view through onPhoneChanged. It is attached only while
     * userTextVisible is true.
     */
    public final PhoneNumberFormattingTextWatcher phoneFormatWatcher = new PhoneNumberFormattingTextWatcher(this, true);
    /**
     * Its maxLength and filterNonPhoneChars are set by setMaxLength.
     */
    public final PhoneValidatorTextWatcher phoneValidatorWatcher = new PhoneValidatorTextWatcher();

    public static void applyUserTextVisible(ContactsEditText view, boolean visible) {
        view.setUserTextVisible(visible);
    }

    /**
     * Callers can run this with the current value to re-render, as setNumber does. Both branches
     * leave the watchers in a known state.
     */
    private void setUserTextVisible(boolean visible) {
        userTextVisible = visible;

        if (visible) {
            // Watchers are removed before being added so each stays attached once, even when this
            // runs again while already visible, as setNumber does.
            inputField.removeTextChangedListener(phoneFormatWatcher);
            inputField.removeTextChangedListener(phoneValidatorWatcher);
            inputField.addTextChangedListener(phoneFormatWatcher);
            inputField.addTextChangedListener(phoneValidatorWatcher);
            inputField.setCursorVisible(true);
            // The watchers are already attached here, so restoring number goes through formatting
            // and validation.
            inputField.setText(number);
            // Puts the caret after the restored text.
            inputField.setSelection(inputField.getText().length());
        } else {
            inputField.removeTextChangedListener(phoneFormatWatcher);
            inputField.removeTextChangedListener(phoneValidatorWatcher);
            inputField.setCursorVisible(false);
            // Both watchers are removed first, so neither one processes the default text.
            inputField.setText(defaultNumber);
        }
        // Cleared after every switch, whichever branch ran.
        phoneFormatWatcher.stopFormatting = false;
    }

    public ContactsEditText(Context context) {
        super(context);
        initViews(context);
    }

    public ContactsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContactsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        addView(LayoutInflater.from(context).inflate(2131558454, this, false));
        inputLayout = findViewById(2131363507);
        inputField = findViewById(2131362002);
        inputField.setOnClickListener(this);
        inputField.setOnItemClickListener(this);
        // Focus drives the display: gaining focus shows the editable number, and losing it shows
        // the default text.
        inputField.setOnFocusChangeListener((v, hasFocus) -> applyUserTextVisible(this, hasFocus));
    }

    @Override
    public final void onPhoneChanged(String newValue) {
        number = newValue;
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }
    
    public String getNumber() {
        return number;
    }

    @Override
    public final void onClick(View view) {
        // Taking focus also fires the focus listener. The explicit call covers a field that
        // already had focus but was showing the default text.
        inputField.requestFocus();
        if (!userTextVisible) {
            setUserTextVisible(true);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        setUserTextVisible(false);
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        inputField.setAdapter(adapter);
    }

    public void setError(String error) {
        // Appends TextUtil.SPACE to the message. A null error is appended as the text "null".
        inputLayout.setError(new StringBuilder().append(error).append(TextUtil.SPACE).toString());
    }

    public void setHint(int stringResId) {
        inputLayout.setHint(getContext().getString(stringResId));
    }

    /**
     * Mode 0 is free text with no length limit and no phone-character filter. Every other value
     * selects phone input with a limit of 25.
     */
    public void setInputMode(int inputMode) {
        switch (inputMode) {
            case 0:
                setMaxLength(-1);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            default:
                setMaxLength(25);
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
    }

    public void setInputType(int inputType) {
        inputField.setInputType(inputType);
    }

    /**
     * A limit of zero or less also turns off the non-phone-character filter. For example, -1 from
     * setInputMode(0) disables both.
     */
    public void setMaxLength(int maxLength) {
        phoneValidatorWatcher.maxLength = maxLength;
        phoneValidatorWatcher.filterNonPhoneChars = maxLength > 0;
    }

    /**
     * Re-runs setUserTextVisible with the current mode, so the new text shows right away in
     * whichever display is active.
     */
    public void setNumber(@NonNull String newValue, String defaultValue) {
        number = newValue;
        defaultNumber = defaultValue;
        setUserTextVisible(userTextVisible);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
