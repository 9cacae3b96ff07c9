/*
 * Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector), not the real one. A host
 * for picking images: openGallery/openCamera build a request whose forResult starts the stand-in
 * picker screen (PictureSelectorActivity), which answers with the chosen images; the previews open
 * the same screen to show a picked file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The images the picker answered with (empty when there is no answer). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            ArrayList<LocalMedia> result =
                    data.getParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT_SELECTION);
            if (result != null) {
                return result;
            }
        }
        return new ArrayList<>();
    }

    /** Shows the picked images, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW);
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_PREVIEW_MEDIA, new ArrayList<>(medias));
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_POSITION, position);
        activity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        startPathPreview(path);
    }

    public void externalPictureAudio(String path) {
        startPathPreview(path);
    }

    private void startPathPreview(String path) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW_PATH);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_PATH, path);
        activity.startActivity(intent);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }
}
