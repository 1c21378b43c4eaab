package com.zaldedex.lagoqu.widget.CircleImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {

    private Path mPath = new Path();
    private float mCornerRadius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adds the outline the content is clipped to, for a view of width w and height h.
     */
    protected void addClip(Path path, int w, int h) {
        path.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        addClip(mPath, getWidth(), getHeight());
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
