/*
 * Lists the scaling modes an image can be drawn with, including NONE.
 */
package com.wellatra.library.groups.imageloader.model;

/**
 * des:图片缩放的模式
 */

public enum ScaleType{
    NONE,
    FIT_XY,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER,
    CENTER_INSIDE,
    CENTER_CROP,
    FOCUS_CROP,
    FIT_BOTTOM_START
}
