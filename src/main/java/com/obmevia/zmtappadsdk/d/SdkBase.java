/*
 * Empty class whose Class object ImageLoader2.getInstance uses as the lock for creating its
 * singleton.
 */
package com.obmevia.zmtappadsdk.d;

public class SdkBase {
}
