/*
 * Dagger factory that builds LicenseStorage on a FileStorage obtained from FileStorage_Factory,
 * which it holds directly instead of through a Provider.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.file.FileStorage;
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseStorage_Factory implements Factory<LicenseStorage> {
    public final FileStorage_Factory fileStorageFactory;

    public LicenseStorage_Factory(FileStorage_Factory fileStorage_Factory) {
        this.fileStorageFactory = fileStorage_Factory;
    }

    /**
     * Asks the file storage factory once per call and casts the result to FileStorage, so a value
     * of another type would fail here with a ClassCastException.
     */
    @Override // javax.inject.Provider
    public LicenseStorage get() {
        FileStorage fileStorage = (FileStorage) this.fileStorageFactory.get();
        return new LicenseStorage(fileStorage);
    }
}
