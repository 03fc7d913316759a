/*
 * Routes an RxJava Function input to the messages data manager. With type 0 it takes a list of
 * server ids and returns queryMessagesByServerIds for them; any other type takes a
 * CompanySmsGroupEntity.Group and returns saveSmsGroup for it, unchanged.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;

public final class DataManagerFunction implements Function {
    public final int type;
    public final IDataManagerMessages dataManager;

    public DataManagerFunction(IDataManagerMessages iDataManagerMessages, int type) {
        this.type = type;
        this.dataManager = iDataManagerMessages;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                List ids = (List) obj;
                return this.dataManager.queryMessagesByServerIds(ids);
            default:
                CompanySmsGroupEntity.Group group = (CompanySmsGroupEntity.Group) obj;
                return this.dataManager.saveSmsGroup(group);
        }
    }
}
