/*
 * A View that configures two paints and records the canvas size each time it draws, without
 * drawing anything itself. Every field is static, so all instances share them. Constructing any
 * instance reconfigures the shared paints, and the latest onDraw of any instance sets viewWidth
 * and viewHeight. setWaveData ignores its bytes and only schedules a redraw, which refreshes those
 * sizes.
 */
package ad.kgac.audio.music.player.visualizers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View
{
    /**
     * Drawing variables
     */
    public static float viewWidth;
    public static float viewHeight;

    public static float barWidth;
    public static float barSpacing;
    public static float barMinHeight;
    public static float barMaxHeight;

    public static float scale;
    public static float offset;

    public static int barCount;

    public static float amplitude;
    public static int sampleCount;
    public static float smoothing;

    /**
     * logMax is ln 64, and logRatio is ln 4 / ln 64 = 2/6, about 0.333, which is log base 64 of 4.
     */
    public static double logMax = Math.log(64);
    public static double TWO_PI = Math.PI * 2;
    public static double HALF = 0.5;
    public static double logRatio = Math.log(4) / logMax;
    public static float gap;
    public static float threshold;

    /**
     * Temp Bitmap
     */
    public static Bitmap.Config bitmapConfig;
    public static Bitmap bitmap;

    /**
     * Paint
     */
    public static Paint primaryPaint = new Paint();
    public static Paint secondaryPaint = new Paint();


    public VisualizerView(Context context)
    {
        super(context);
        initPaints();
    }

    private void initPaints()
    {

        primaryPaint.setStrokeWidth(1);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(Color.rgb(0, 128, 255));
        // SRC_OVER is ordinary alpha blending of new pixels over what is already drawn.
        primaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        secondaryPaint.setStrokeWidth(1);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(Color.rgb(255, 128, 0));

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The canvas size in pixels is written to static fields, so it can be read through the
        // class, and each draw overwrites the value left by any other instance.
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
    }

    public VisualizerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setWaveData(byte[] waveData)
    {
        invalidate();
    }

}
