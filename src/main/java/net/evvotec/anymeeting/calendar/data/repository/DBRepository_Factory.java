/*
 * Produces a DBRepository on each get() by pulling a MeetingsDao and a DbDataMapper from their
 * providers, in that order.
 */
package net.evvotec.anymeeting.calendar.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.data.model.mapper.DbDataMapper;
import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DBRepository_Factory implements Factory<DBRepository> {
    public final Provider<MeetingsDao> daoProvider;
    public final Provider<DbDataMapper> mapperProvider;

    public DBRepository_Factory(Provider<MeetingsDao> daoProvider, Provider<DbDataMapper> mapperProvider) {
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override // javax.inject.Provider
    public final DBRepository get() {
        // Unlike the other mapper factories, the DbDataMapper comes through a provider, so that
        // provider's binding decides whether it is shared.
        return new DBRepository(this.daoProvider.get(), this.mapperProvider.get());
    }
}
