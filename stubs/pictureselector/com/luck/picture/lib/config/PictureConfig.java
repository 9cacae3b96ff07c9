/*
 * Stand-in for PictureSelector (com.luck.picture.lib), not the real one: the selection modes and
 * the default request code.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
