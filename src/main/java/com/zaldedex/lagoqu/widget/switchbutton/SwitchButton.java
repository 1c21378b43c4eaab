/*
 * Paints a CompoundButton as a pill-shaped track with a round thumb, letting CompoundButton's
 * click handling flip the checked state. onDraw reads isChecked on every frame, and setChecked and
 * the colour setters invalidate so the change shows on the next one. Colours given as resource ids
 * are resolved at once into colour ints.
 */
package com.zaldedex.lagoqu.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zaldedex.lagoqu.R;

/**
 * A switch drawn as a rounded track with a round thumb, left when off and right when on. A tap
 * toggles it; the colours are set by the caller.
 */
public class SwitchButton extends CompoundButton {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mBackColor;
    private int mThumbColor = Color.WHITE;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick, where CompoundButton toggles the state.
        setClickable(true);
        mBackColor = getResources().getColor(R.color.ksw_md_solid_normal);
    }

    public void setBackColorRes(int backColorRes) {
        mBackColor = getResources().getColor(backColorRes);
        invalidate();
    }

    public void setThumbColorRes(int thumbColorRes) {
        mThumbColor = getResources().getColor(thumbColorRes);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Invalidated after super so the redraw sees the new state.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 × 28 dp, e.g. 100 × 56 px at density 2, within the parent's limits.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mBackColor);
        // A corner radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // Thumb inset by a tenth of the height: h = 56 gives radius 22.4, centred h/2 from the
        // chosen end.
        float inset = h / 10;
        float radius = h / 2 - inset;
        float cx = isChecked() ? w - h / 2 : h / 2;
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, h / 2, radius, mPaint);
    }
}
