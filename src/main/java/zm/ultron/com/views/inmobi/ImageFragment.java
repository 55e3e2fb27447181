/*
 * Builds a single ImageView in code and loads the ad's media URL into it with Glide. A tap reports
 * the click to the hosting Activity_WebViewInMobi, opens the click URL in an outside app and
 * closes the campaign. getActivity() is cast to that activity, so the fragment must be hosted
 * there.
 */
package zm.ultron.com.views.inmobi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

import zm.ultron.com.utill.ContentModel;
import zm.ultron.com.views.Activity_WebViewInMobi;

/**
 * Shows an image ad ("content_model"). A tap counts as the campaign's click, opens the ad's click
 * URL and closes the campaign.
 */
public class ImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With no arguments or no content_model, the image stays empty, yet a tap still reports
        // the click and closes the campaign.
        final ContentModel content = getArguments() == null ? null : (ContentModel) getArguments().getParcelable("content_model");
        if (content != null) {
            Glide.with(image).load(content.getMediaUrl()).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is null once the fragment is detached, and the tap then does nothing.
                Activity_WebViewInMobi activity = (Activity_WebViewInMobi) getActivity();
                if (activity == null) {
                    return;
                }
                activity.onCampaignClicked();
                if (content != null && !TextUtils.isEmpty(content.getClickUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getClickUrl())));
                }
                activity.closeCampaign();
            }
        });
        return image;
    }
}
