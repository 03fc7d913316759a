/*
 * A Function0 that bundles three separate lazy tasks behind a variant number, each reading the
 * three captured objects differently. One runs a callback and then removes a suggestion, one
 * fetches a logger from LoggerFactory, and one builds a ManualRollingPolicy for a log file.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.log.logger.JsonPlatformLogger;
import net.evvotec.sipdata.utils.log.util.ManualRollingPolicy;

public final class LoggingSupplierFunction implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoggingSupplierFunction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // The captured callback runs first, then the suggestion is removed and view visibility
            // is recomputed from the shortened list.
            case 0:
                ((Function0) this.first).invoke();
                SuggestionsPresenter presenter = (SuggestionsPresenter) this.second;
                presenter.suggestions.remove((UiSuggestion) this.third);
                presenter.updateViewVisibility();
                return Unit.INSTANCE;
            case 1:
                return LoggerFactory.INSTANCE.getLogger((Context) this.first, (AppSoftwareLevel) this.second, (AppFeature) this.third);
            // Calling getClass on the logger throws NullPointerException if it is null; the logger
            // is not otherwise used.
            default:
                ((JsonPlatformLogger) this.first).getClass();
                // The prefix gets "_%i.log" appended; for example, "app" gives the pattern
                // "app_%i.log".
                String fileNamePattern = ((String) this.second) + "_%i.log";
                return new ManualRollingPolicy((File) this.third, fileNamePattern);
        }
    }
}
