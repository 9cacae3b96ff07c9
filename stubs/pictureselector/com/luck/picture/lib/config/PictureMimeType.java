/*
 * Stand-in for PictureSelector (com.luck.picture.lib), not the real one. Media kinds: 1 image,
 * 2 video, 3 audio; pictureToVideo tells the kind of a MIME type such as "image/jpeg".
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
