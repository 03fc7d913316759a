/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): what a JobService is told
 * about the job it runs.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    /** The name the job was scheduled under. */
    String getTag();

    /** The job's arguments; may be null. */
    Bundle getExtras();
}
