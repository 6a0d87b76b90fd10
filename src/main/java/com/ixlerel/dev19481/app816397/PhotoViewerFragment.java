/*
 * One page of the photo detail pager. newInstance packs the asset path, texts, caption flag and
 * viewer settings into the arguments bundle, which is the state that survives recreation.
 * onCreateView reads them back, has Glide load the asset within the settings' size bound, and
 * applies the caption flag without animation. setCaptionVisible writes the flag back into the
 * arguments first, so a page whose view is gone or not yet built shows the latest state once its
 * view is built.
 */
package com.ixlerel.dev19481.app816397;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo detail screen: the photo, and its title and caption in a panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";
    private static final String ARG_SETTINGS = "settings";

    private View captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionVisible, ViewerSettings settings) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        // ViewerSettings is Serializable, which is why it can go into the bundle and come back
        // after recreation.
        args.putSerializable(ARG_SETTINGS, settings);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ImageView photo = view.findViewById(R.id.photo);
        // The screen's context menu offers Set as wallpaper and Share for the photo.
        getActivity().registerForContextMenu(photo);
        // This requires arguments set through newInstance; getArguments returns null for a
        // fragment built any other way.
        ViewerSettings settings = (ViewerSettings) args.getSerializable(ARG_SETTINGS);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + args.getString(ARG_PATH)))
                .asBitmap().atMost()
                .override(settings.maxBitmapSize, settings.maxBitmapSize).dontTransform()
                .into(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // Passing false means the first show of a page never fades.
        setCaptionVisible(args.getBoolean(ARG_CAPTION_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference marks the view as gone, so setCaptionVisible only records the
        // flag until the next onCreateView.
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel, faded when animate; a page without a view yet takes the
     * state when it creates one.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        if (animate) {
            // fade_in plays when showing and fade_out when hiding. INVISIBLE rather than GONE
            // keeps the panel's space in the layout.
            captionPanel.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    visible ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
        captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
