/*
 * Reacts to a login-state flag from the data map: true reports that login finished, false reports
 * logout, deletes all local tables through ALL_TABLES_URI and resets the stored contacts update
 * time to zero.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.util.SharedPrefs;
import net.evvotec.sip.util.broadcast.LoginBroadcastReceiver;
import net.evvotec.sipdata.db.SoftphoneContract;

/**
 * Handles remotely sent login/logout operations
 */
public class LoginDataChangeHandler extends BaseDataChangeHandler {

    public LoginDataChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        // A null map does nothing.
        if (dataMap != null) {
            if (dataMap.getBoolean("extra_is_logged_in")) {
                //login
                LoginBroadcastReceiver.notifyLoginFinish();
            } else {
                //logout
                LoginBroadcastReceiver.notifyLogout();
                // A null selection deletes every row behind this URI.
                CallScapeWearApp.getAppContext().getContentResolver().delete(SoftphoneContract.ALL_TABLES_URI, null, null);
                // Zero matches the emptied tables, so the next contacts sync starts from no stored
                // time.
                SharedPrefs.getInstance().setContactsUpdateTime(0);
            }
        }
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
