/*
 * Dagger factory that builds a new FilesUtil around the injected Context, logging through the
 * module's logger each time it does so.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.io.FilesUtil;
import net.evvotec.sip.utils.io.IFilesUtil;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideFilesUtilFactory implements Factory<IFilesUtil> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideFilesUtilFactory(UtilsModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final IFilesUtil get() {
        Context context = contextProvider.get();
        // The Context is resolved before this log line, so a failing Context provider prevents
        // both the log entry and the construction.
        module.logger.log("[UtilsModule.provideFilesUtil]");
        return new FilesUtil(context);
    }
}
