/*
 * A drawable that paints one string in a fixed color, size and typeface, forwarding alpha and
 * color filter to its paint.
 */
package com.bratanor.app.activity.helper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    public final String text;
    public final Paint paint;

    public TextDrawable(String text, int color, float textSize, Typeface typeface) {

        this.text = text;

        this.paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void draw(Canvas canvas) {
        // This overload takes x and y, so the whole string is drawn starting at x 0 on baseline y
        // 6 in canvas coordinates, without using getBounds.
        canvas.drawText(text, 0, 6, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // It is reported translucent since the glyphs leave most of the area uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
