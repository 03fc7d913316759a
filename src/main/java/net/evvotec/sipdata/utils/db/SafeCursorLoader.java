/*
 * Cursor loader built from a QueryParams object that catches any failure of the background query,
 * wraps it in an ExceptionWithErrorCode and reports it with the loader's id to an optional
 * listener, then returns a null cursor instead of throwing.
 */
package net.evvotec.sipdata.utils.db;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import java.lang.ref.WeakReference;

import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode;

public class SafeCursorLoader extends CursorLoader {

    /**
     * Held weakly so the loader does not keep the listener alive; once it has been collected,
     * errors are no longer reported.
     */
    private final WeakReference<CursorLoaderErrorListener> mErrorListenerRef;

    public SafeCursorLoader(Context context, QueryParams queryParams,
                            CursorLoaderErrorListener errorListener) {
        super(context, queryParams.uri, queryParams.projection, queryParams.selection,
                queryParams.selectionArgs, queryParams.sortOrder);
        mErrorListenerRef = new WeakReference<>(errorListener);
    }

    @Override
    public Cursor loadInBackground() {
        try {
            return super.loadInBackground();
        } catch (Throwable throwable) {
            ExceptionWithErrorCode exception = new ExceptionWithErrorCode(throwable);
            exception.category = 4;
            CursorLoaderErrorListener errorListener = mErrorListenerRef.get();
            if (null != errorListener) {
                errorListener.onCursorLoaderError(getId(), exception);
            }
        }
        return null;
    }

    public interface CursorLoaderErrorListener {
        void onCursorLoaderError(int loaderId, ExceptionWithErrorCode exception);
    }
}
