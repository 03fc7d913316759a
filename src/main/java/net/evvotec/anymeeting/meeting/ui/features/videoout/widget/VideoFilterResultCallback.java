/*
 * Receives the Uri returned from an activity result launch and, when one is present, passes it to
 * the chooser's preview view model as a custom background.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class VideoFilterResultCallback implements ActivityResultCallback<Uri>
{
    public final OutgoingVideoFilterChooser chooser;

    public VideoFilterResultCallback(OutgoingVideoFilterChooser outgoingvideofilterchooser)
    {
        chooser = outgoingvideofilterchooser;
    }

    @Override
    public final void onActivityResult(Uri obj)
    {
        Uri uri = obj;
        OutgoingVideoFilterChooser outgoingvideofilterchooser = chooser;
        // A null Uri is ignored, so no custom background is set without a selection.
        if (uri != null)
        {
            outgoingvideofilterchooser.getPreviewViewModel().onCustomBackgroundSelected(uri);
        }
    }
}
