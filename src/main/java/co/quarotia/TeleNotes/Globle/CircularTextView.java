/*
 * Draws the text on a disc. onDraw first paints a circle filling the shorter side in the stroke
 * colour, then a smaller circle in the solid colour over it, so a ring strokeWidth pixels wide is
 * left around the edge; the text view then draws its text on top. Each setter stores its value and
 * calls invalidate, so the next draw uses it.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView drawn on a filled circle with a stroke ring. The stroke width is given in dp.
 */
public class CircularTextView extends AppCompatTextView {

    private float strokeWidth;
    private int strokeColor;
    private int solidColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(solidColor);

        // The radius fits the shorter side: a 120 by 80 view gets radius 40, centred at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, strokePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, circlePaint);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(int dp) {
        // The width is turned into pixels, so 2 dp at density 3.0 gives a 6-pixel ring.
        strokeWidth = dp * getContext().getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }

    public void setSolidColor(int color) {
        solidColor = color;
        invalidate();
    }
}
