// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// Holds an image URL and loads it into an ImageView with Glide.
package com.twopai.baselibrary.recyclerview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {

    private final String url;

    public GlideImageLoader(String url) {
        this.url = url;
    }

    void displayImage(ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
