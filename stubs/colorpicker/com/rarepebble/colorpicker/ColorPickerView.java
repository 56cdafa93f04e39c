// Stand-in for the ColorPickerView of the com.rarepebble.colorpicker library, which no package
// registry serves. Written from its only caller (ColourPickFragment): a view inflated from XML
// that shows a colour set with setColor and lets a touch on a hue strip pick another.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    private int stripTop() {
        return getHeight() * 3 / 4;
    }

    private int hueColor(float x) {
        float hue = Math.max(0f, Math.min(359.99f, 360f * x / Math.max(1, getWidth())));
        return Color.HSVToColor(new float[] {hue, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = stripTop();
        paint.setColor(color);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        for (int x = 0; x < getWidth(); x++) {
            paint.setColor(hueColor(x));
            canvas.drawRect(x, top, x + 1, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getY() < stripTop()) {
            return false;
        }
        setColor(hueColor(event.getX()));
        return true;
    }
}
