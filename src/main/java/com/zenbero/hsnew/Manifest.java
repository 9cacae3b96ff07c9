/*
 * Exposes a custom permission name as a string constant.
 */
package com.zenbero.hsnew;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenbero.hsnew.permission.JPUSH_MESSAGE"; 
    }
}
