/*
 * Holds data-binding field ids; its only id, _all, is zero.
 */
package com.zenbero.hsnew;

public class BR {
    public static final int _all = 0;
}
