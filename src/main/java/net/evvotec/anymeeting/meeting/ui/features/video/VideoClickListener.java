/*
 * Sends clicks from video views to static VideoFragment handlers, with the action code fixed in
 * the constructor choosing which one runs.
 */
package net.evvotec.anymeeting.meeting.ui.features.video;

import android.view.View;

public final class VideoClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final VideoFragment fragment;

    @Override
    public final void onClick(View view)
    {
        // Only code 0 toggles fullscreen; every other code triggers the retry handler.
        switch (action)
        {
        case 0:
            VideoFragment.toggleFullscreen(fragment, view);
            return;

        default:
            VideoFragment.handleRetryClick(fragment, view);
            return;
        }
    }

    public VideoClickListener(VideoFragment videofragment, int i)
    {
        action = i;
        fragment = videofragment;
    }

}
