package net.evvotec.sip.data.datasource.storages.cache;

public class GlobalCache implements IGlobalCache {
    public boolean flag;
    public String pendingValue;

    @Override
    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final void setPendingValue(String value) {
        this.pendingValue = value;
    }

    // Returns the stored value and clears it, so it is handed out only once.
    @Override
    public final String takePendingValue() {
        String result = this.pendingValue;
        // Clearing before returning means a second call gives null until setPendingValue runs
        // again.
        this.pendingValue = null;
        return result;
    }
}
