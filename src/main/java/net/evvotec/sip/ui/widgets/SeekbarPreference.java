/*
 * Preference that reads a minimum and a suffix from XML attributes and acts as a seek bar
 * listener, pushing any lower progress back up to that minimum. init runs from every constructor.
 * Without attributes, minProgress stays 0 and suffix stays null.
 */
package net.evvotec.sip.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.preference.Preference;

import net.evvotec.sip.AppStyleables;
import net.evvotec.sipdata.util.StringUtils2;

public class SeekbarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    /**
     * Lower bound enforced in onProgressChanged; read from attribute index 2, with a default of 0.
     */
    private int minProgress;
    /**
     * Either a space followed by the attribute text, or a single space when the attribute is empty
     * or absent.
     */
    private String suffix;

    @TargetApi(21)
    public SeekbarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public SeekbarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SeekbarPreference(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                // The indexes passed below are positions in the AppStyleables.SEEKBAR_PREFERENCE
                // array.
                typedArray = getContext().obtainStyledAttributes(attrs, AppStyleables.SEEKBAR_PREFERENCE);
                this.minProgress = typedArray.getInt(2, 0);
                typedArray.getInt(1, 10);
                typedArray.getInt(0, 0);
                String suffixText = typedArray.getString(3);
                // Example: a suffix of "%" is stored as " %".
                this.suffix = !StringUtils2.isEmpty(suffixText) ? " " + suffixText : " ";
            } finally {
                // A TypedArray must be recycled, and the finally block does this even if a read
                // throws.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int min = this.minProgress;
        // Example: with a minimum of 5, dragging to 2 sets progress to 5. SeekBar then calls back
        // with 5, which passes the check.
        if (progress < min) {
            seekBar.setProgress(min);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
