/*
 * Decodes an image file into a bitmap that can be sampled down and turned upright. loadBitmap
 * first reads only the dimensions to choose a power-of-two sample size. It then decodes the pixels
 * and rotates them by the angle readDegrees takes from the EXIF orientation tag. Files that cannot
 * be decoded give null.
 */
package com.zaldedex.lagoqu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.lang.ref.SoftReference;

public class ImageUtils {
    /** Longest side after sampling down, when compress is set. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file, sampled down (by powers of two) to about MAX_SIDE when compress is
     * set, and turned upright per its EXIF orientation. Null when the file cannot be decoded.
     */
    public static SoftReference<Bitmap> loadBitmap(String path, boolean compress) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (compress) {
            // Doubles the sample while halving again would still leave the long side at 1280 or
            // more. Example: 4000×3000 gives sample 2, which decodes to 2000×1500 since 4000/4 is
            // below 1280. The long side ends below 2560. For an unreadable file the sizes are -1,
            // so sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The second decode is null for unreadable or non-image files.
        if (bitmap == null) {
            return null;
        }
        int degrees = readDegrees(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same bitmap, which must not be recycled because it is
            // the one returned.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return new SoftReference<Bitmap>(bitmap);
    }

    private static int readDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored and all other orientations give
            // 0, and so does a failure to read EXIF.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
