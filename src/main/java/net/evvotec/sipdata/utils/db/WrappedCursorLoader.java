package net.evvotec.sipdata.utils.db;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

/**
 * Class that helps running different tasks both before and after data query.
 */
public class WrappedCursorLoader extends CursorLoader {

    /**
     * Simple interface for particular tasks.
     */
    public interface Task {
        /**
         * @return true, if task was already executed
         */
        boolean isCompleted();

        /**
         * Execute current task.
         */
        void execute();
    }

    private final Task mTaskBeforeQuery;
    private final Task mTaskAfterQuery;

    public WrappedCursorLoader(Context context, QueryParams queryParams,
                               Task taskBeforeQuery, Task taskAfterQuery) {
        super(context, queryParams.uri, queryParams.projection, queryParams.selection,
                queryParams.selectionArgs, queryParams.sortOrder);
        mTaskBeforeQuery = taskBeforeQuery;
        mTaskAfterQuery = taskAfterQuery;
    }

    /**
     * Runs on the loader's background thread, so either task may block. Either task may be null.
     */
    @Override
    public Cursor loadInBackground() {
        // A reload repeats the task only while isCompleted stays false.
        if ((mTaskBeforeQuery != null) && !mTaskBeforeQuery.isCompleted()) {
            mTaskBeforeQuery.execute();
        }
        Cursor cursor = super.loadInBackground();
        // Runs after the query, whatever rows it returned; skipped if the query throws.
        if ((mTaskAfterQuery != null) && !mTaskAfterQuery.isCompleted()) {
            mTaskAfterQuery.execute();
        }

        return cursor;
    }
}
