/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenbero.hsnew;

public class DataBindingInfo {
}
