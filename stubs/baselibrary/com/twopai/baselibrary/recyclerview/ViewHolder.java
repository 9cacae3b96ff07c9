// Stand-in for the twopai baselibrary (com.twopai.baselibrary), not the real library.
// A RecyclerView row holder that finds (and caches) views by id and sets text, visibility,
// backgrounds and images on them; the setters return the holder for chaining.
package com.twopai.baselibrary.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** Finds a view of this row, typed as the caller's variable. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /** Shows a drawable resource: as the image of an ImageView, else as the view's background. */
    public ViewHolder setImageByUrl(int viewId, int resId) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    /** Loads the loader's URL into the ImageView with Glide. */
    public ViewHolder setImageByUrl(int viewId, GlideImageLoader imageLoader) {
        ImageView imageView = getView(viewId);
        imageLoader.displayImage(imageView);
        return this;
    }
}
