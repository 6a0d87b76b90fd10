/*
 * Mutable static limits, starting at 2048 pixels per side, that ViewerSettings reads.
 */
package com.ixlerel.dev19481.app816397;

/**
 * The largest bitmap the GPU draws; the default is safe on every device until
 * MaxTextureSizeLinearLayout has measured it.
 */
public class MaxTextureSize {
    public static int width = 2048;
    public static int height = 2048;
}
