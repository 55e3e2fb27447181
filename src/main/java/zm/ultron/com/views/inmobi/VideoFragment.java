/*
 * Builds a VideoView in code, picks its source from the fragment arguments and starts playback at
 * once. Completion and playback errors both call close(), which asks the hosting
 * Activity_WebViewInMobi to close the campaign. Touches report the click through the same
 * activity. getActivity() is cast to that activity, so a different host would throw.
 */
package zm.ultron.com.views.inmobi;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import android.support.v4.app.Fragment;

import java.io.File;

import zm.ultron.com.utill.ContentModel;
import zm.ultron.com.utill.NetworkModel;
import zm.ultron.com.views.Activity_WebViewInMobi;

/**
 * Plays a video ad: the downloaded file ("network_model") when it is there, else the content's URL
 * ("content_model"). A tap counts as the campaign's click; the campaign closes when the video ends
 * or can't play.
 */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView video = new VideoView(inflater.getContext());
        // Missing arguments are treated as an empty Bundle, so both lookups below return null.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        NetworkModel network = arguments.getParcelable("network_model");
        ContentModel content = arguments.getParcelable("content_model");
        // The local file is used only if its path is non-empty and names an existing regular file;
        // a path whose file was deleted falls back to the URL. With neither source, nothing is
        // set.
        if (network != null && !TextUtils.isEmpty(network.getLocalPath()) && new File(network.getLocalPath()).isFile()) {
            video.setVideoPath(network.getLocalPath());
        } else if (content != null && !TextUtils.isEmpty(content.getMediaUrl())) {
            video.setVideoURI(Uri.parse(content.getMediaUrl()));
        }
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                close();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                close();
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                return true;
            }
        });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Activity_WebViewInMobi activity = (Activity_WebViewInMobi) getActivity();
                // Only a finger lifting counts, and only until clickTracked is set. Returning true
                // consumes every touch.
                if (event.getAction() == MotionEvent.ACTION_UP && activity != null && !activity.clickTracked) {
                    activity.onCampaignClicked();
                }
                return true;
            }
        });
        video.start();
        return video;
    }

    private void close() {
        Activity_WebViewInMobi activity = (Activity_WebViewInMobi) getActivity();
        if (activity != null) {
            activity.closeCampaign();
        }
    }
}
