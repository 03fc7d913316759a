/*
 * Dagger-generated factory for FileStorage. Each get() takes a context and a files utility from
 * their providers and builds a new storage from them.
 */
package net.evvotec.sip.data.datasource.storages.file;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.io.IFilesUtil;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileStorage_Factory implements Factory<FileStorage> {
    public final Provider<Context> contextProvider;

    public final Provider<IFilesUtil> utilProvider;

    public FileStorage_Factory(Provider<Context> contextProvider,
                               Provider<IFilesUtil> utilProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public FileStorage get() {
        // The order context, then util must match the FileStorage constructor. No result is
        // cached, so every call yields a separate FileStorage over whatever the providers return
        // then.
        return new FileStorage(contextProvider.get(), utilProvider.get());
    }
}
