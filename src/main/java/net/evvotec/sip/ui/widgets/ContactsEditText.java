/*
 * Phone-number entry field built from an inflated TextInputLayout and AutoCompleteTextView,
 * holding two texts: the editable number and a display label, hiddenText. setUserTextVisible
 * switches between them. The editable mode attaches the formatting and validating watchers and
 * shows the number; the label mode detaches them and shows hiddenText. A click switches to
 * editable mode, and picking a suggestion hides the keyboard and switches back to the label. The
 * formatter reports each change through onPhoneChanged, which stores the number and clears any
 * error.
 */
package net.evvotec.sip.ui.widgets;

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

import net.serverdata.ringscape.R;
import net.evvotec.sip.utils.ui.PhoneValidatorTextWatcher;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher;

public class ContactsEditText extends FrameLayout
    implements View.OnClickListener, AdapterView.OnItemClickListener,
    PhoneNumberFormattingTextWatcher.OnPhoneChangedListener
{
    public TextInputLayout textInputLayout;
    public AutoCompleteTextView autoCompleteText;

    /**
     * True while the field shows the editable number rather than hiddenText.
     */
    public boolean userTextVisible = false;
    public String hiddenText;

    public AdapterView.OnItemClickListener itemClickListener;

    public final PhoneValidatorTextWatcher phoneValidator = new PhoneValidatorTextWatcher();
    public final PhoneNumberFormattingTextWatcher phoneFormatter =
        new PhoneNumberFormattingTextWatcher(this, true);

    /**
     * Starts empty and is updated by setNumber and by each onPhoneChanged callback from the
     * formatter.
     */
    public String number = "";

    public ContactsEditText(Context context)
    {
        super(context);
        initViews(context);
    }

    public ContactsEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ContactsEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // Gives other classes access to the private visibility toggle.
    public static void updateUserTextVisible(ContactsEditText editText, boolean visible)
    {
        editText.setUserTextVisible(visible);
    }

    /**
     * Each edit clears a previously shown error and collapses the error area.
     */
    @Override
    public final void onPhoneChanged(String number)
    {
        this.number = number;
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    //
    // Text visibility hidden<->visible toggle
    //

    private void setUserTextVisible(boolean userTextVisible)
    {
        this.userTextVisible = userTextVisible;

        if (userTextVisible)
        {
            // Both watchers are removed before they are added so repeated toggles never register
            // them twice, which would run each one twice per edit. TextView calls watchers in the
            // order added, so the formatter runs before the validator.
            autoCompleteText.removeTextChangedListener(phoneFormatter);
            autoCompleteText.removeTextChangedListener(phoneValidator);
            autoCompleteText.addTextChangedListener(phoneFormatter);
            autoCompleteText.addTextChangedListener(phoneValidator);
            autoCompleteText.setCursorVisible(true);
            autoCompleteText.setText(number);
            autoCompleteText.setSelection(autoCompleteText.getText().length());
        }
        else
        {
            // The watchers come off before hiddenText is set, so the label is not passed to them.
            autoCompleteText.removeTextChangedListener(phoneFormatter);
            autoCompleteText.removeTextChangedListener(phoneValidator);
            autoCompleteText.setCursorVisible(false);
            autoCompleteText.setText(hiddenText);
        }

        phoneFormatter.stopFormatting = false;
    }

    public final void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the layout's root becomes this view's only
        // child.
        View view = inflater.inflate(R.layout.contacts_suggestion_view, this, false);
        addView(view);
        textInputLayout = findViewById(R.id.text_hint);
        autoCompleteText = findViewById(R.id.autocomplete_text);

        autoCompleteText.setOnClickListener(this);
        autoCompleteText.setOnItemClickListener(this);
        autoCompleteText.setOnFocusChangeListener(new PhoneClickListener(this));
    }

    //
    // Text manipulation
    //

    public void setMaxLength(int maxLength)
    {
        // Any value of 0 or less turns the limit off; setInputMode passes -1 for text mode.
        boolean enabled = maxLength > 0;
        phoneValidator.maxLength = maxLength;
        phoneValidator.maxLengthEnabled = enabled;
    }

    public void setHint(int animateStep)
    {
        textInputLayout.setHint(getContext().getString(animateStep));
    }

    public void setError(String text)
    {
        textInputLayout.setError(am.webrtc.StringBuilderUtil.newBuilder(text).append(TextUtil.suffix)
            .toString());
    }

    /**
     * Stores both texts, then re-applies the current mode so the field shows whichever text
     * belongs to it.
     */
    public void setNumber(@NonNull String number, String text)
    {
        this.number = number;
        hiddenText = text;
        setUserTextVisible(userTextVisible);
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T adapter)
    {
        autoCompleteText.setAdapter(adapter);
    }

    /**
     * Kept here and forwarded from onItemClick, because the view's own item listener is this
     * class, which also hides the keyboard.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    //
    // OnClick listeners
    //

    @Override
    public final void onClick(View v)
    {
        autoCompleteText.requestFocus();
        setUserTextVisible(true);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The outside listener runs first, so it can call setNumber before the field switches to
        // the label, which then shows the new hiddenText.
        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(parent, view, position, id);
        }

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        setUserTextVisible(false);
    }

    /**
     * Any nonzero mode means phone entry: a 25-character cap and a phone keyboard. 0 means free
     * text with no length limit and no suggestions.
     */
    public void setInputMode(int mode)
    {
        if (mode != 0)
        {
            setMaxLength(25);
            setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else
        {
            setMaxLength(-1);
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    public void setInputType(int type)
    {
        autoCompleteText.setInputType(type);
    }

    public String getNumber()
    {
        return number;
    }
}
