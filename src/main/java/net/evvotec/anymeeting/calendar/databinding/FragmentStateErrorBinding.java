/*
 * Binds an error-state layout whose ConstraintLayout root must contain an icon ImageView and two
 * TextViews. It offers bind but no inflate, and FragmentMeetingDetailsBinding calls it on an
 * included view. Nested checks fall through to one throw when any of the three is missing.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.anymeeting.calendar.R;

public final class FragmentStateErrorBinding implements ViewBinding {

    public final ImageView iconImage;

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * The root comes last in this argument list. The first TextView is the title and the second
     * the message.
     */
    public FragmentStateErrorBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.messageText = textView2;
    }

    public static FragmentStateErrorBinding bind(View view) {
        // i is set just before each lookup, so the fall-through throw names the view that was not
        // found. For example, with title_text absent, i holds R.id.title_text.
        int i = R.id.icon_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
        if (imageView != null) {
            i = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (textView != null) {
                i = R.id.message_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.message_text);
                if (textView2 != null) {
                    return new FragmentStateErrorBinding(imageView, textView, textView2, (ConstraintLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
