// Stand-in for the old support library's android.support.v7.widget.AppCompatAutoCompleteTextView
// (com.android.support:appcompat-v7), which com.splitwise:tokenautocomplete 3.0.2 extends. The
// app is on AndroidX, so this is the AndroidX widget under the old name; only the constructors
// that TokenCompleteTextView calls are declared, every other member is inherited.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public AppCompatAutoCompleteTextView(Context context) {
        super(context);
    }

    public AppCompatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
