/*
 * newInstance stores the url in the fragment's arguments, and onCreateView reads it back, builds a
 * plain ImageView and loads the url into it through Glide tied to this fragment. Arguments are
 * restored when the fragment is recreated, so create it through newInstance.
 */
package com.evretor.luoluo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of ImageActivity's viewer: the photo at the "url" argument, fitted to the page.
 */
public class ImageChildFragment extends Fragment {

    public static ImageChildFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ImageChildFragment fragment = new ImageChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        Glide.with(this).load(getArguments().getString("url")).into(imageView);
        return imageView;
    }
}
