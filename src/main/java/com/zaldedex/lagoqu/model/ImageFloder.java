package com.zaldedex.lagoqu.model;

/**
 * One image folder found by PhotoGalleryActivity (not a JSON bean).
 */
public class ImageFloder {

    private String dir;
    private String firstImagePath;
    private int count;

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
