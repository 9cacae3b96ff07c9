/*
 * Stand-in for PictureSelector (com.luck.picture.lib), not the real one. The options of one pick;
 * forResult starts the stand-in picker screen with them. Options that only shape the real
 * picker's grid, animations, sounds or crop frame are accepted and have nothing to change in the
 * stand-in's plain list.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int themeId;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop;
    private boolean compress;
    private int aspectRatioX;
    private int aspectRatioY;
    private int cropCompressQuality = 90;
    private int minimumCompressSize = 100;
    private boolean gif;
    private ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Like the grid options, previewImage, previewVideo, enablePreviewAudio, isCamera, synOrAsy,
     * glideOverride and previewEggs only return the model and reach nothing, whereas the real
     * picker uses them for its previews, camera entry, compression and thumbnails.
     */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    /** Opens the picker; its answer comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE,
                camera ? PictureSelectorActivity.MODE_CAMERA : PictureSelectorActivity.MODE_GALLERY);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeId);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SINGLE, selectionMode == PictureConfig.SINGLE);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP_QUALITY, cropCompressQuality);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_MIN_KB, minimumCompressSize);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, gif);
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, selectionMedia);
        selector.startForResult(intent, requestCode);
    }
}
