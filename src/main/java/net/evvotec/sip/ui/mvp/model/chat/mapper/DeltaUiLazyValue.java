/*
 * Computes one of several theme-dependent UI values on demand for a DeltaUiMapper. The kind passed
 * at construction selects which value invoke builds: a theme, one of three drawables, or a color.
 * Every kind except 0 reads the mapper's theme value, so that value must be obtainable when those
 * kinds run.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.R;

public final class DeltaUiLazyValue implements Function0<Object> {

    /**
     * 0 selects the theme, 1 to 3 the mention, own-mention and reply drawables, and any other
     * value the secondary-variant color.
     */
    public final int kind;
    public final DeltaUiMapper mapper;

    public DeltaUiLazyValue(DeltaUiMapper chatItemsMapper, int kind) {
        this.kind = kind;
        this.mapper = chatItemsMapper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeltaUiMapper deltaUiMapper = this.mapper;
                // Wraps the mapper's context with the application's theme resource id and returns
                // the resulting theme.
                return new ContextThemeWrapper(deltaUiMapper.context, deltaUiMapper.context.getApplicationInfo().theme).getTheme();
            case 1:
                DeltaUiMapper deltaUiMapper2 = this.mapper;
                // Drawables are loaded against the mapper's theme, so themed attributes in them
                // resolve from that theme.
                return ResourcesCompat.getDrawable(deltaUiMapper2.context.getResources(), R.drawable.ic_chat_mention, (Resources.Theme) deltaUiMapper2.theme.getValue());
            case 2:
                DeltaUiMapper deltaUiMapper3 = this.mapper;
                return ResourcesCompat.getDrawable(deltaUiMapper3.context.getResources(), R.drawable.ic_chat_mention_self, (Resources.Theme) deltaUiMapper3.theme.getValue());
            case 3:
                DeltaUiMapper deltaUiMapper4 = this.mapper;
                return ResourcesCompat.getDrawable(deltaUiMapper4.context.getResources(), R.drawable.ic_chat_reply, (Resources.Theme) deltaUiMapper4.theme.getValue());
            default:
                DeltaUiMapper deltaUiMapper5 = this.mapper;
                TypedValue typedValue = new TypedValue();
                ((Resources.Theme) deltaUiMapper5.theme.getValue()).resolveAttribute(R.attr.colorSecondaryVariant, typedValue, true);
                return Integer.valueOf(typedValue.data);
        }
    }
}
