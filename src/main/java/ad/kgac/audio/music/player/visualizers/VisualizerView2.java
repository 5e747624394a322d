/*
 * Draws an externally supplied bitmap plus an optional centred caption. setBmp only stores the
 * bitmap, so it appears after redraw or another invalidate. showMessage and hideText change the
 * caption state and invalidate on their own. Each instance has its own paints, set up by every
 * constructor through initPaints.
 */
package ad.kgac.audio.music.player.visualizers;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView2 extends View
{
    /**
     * Temp Bitmap
     */

    public Bitmap bitmap;

    /**
     * Paint
     */
    public Paint linePaint = new Paint();

    public Paint textPaint = new Paint();

    String message;
    boolean messageVisible = false;


    public VisualizerView2(Context context)
    {
        super(context);

        initPaints();
    }

    private void initPaints()
    {
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.rgb(0, 128, 255));
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // HomeActivity.density is read once at construction, so it must already be set; for
        // example, a density of 2.0 gives 80 px text.
        textPaint.setTextSize(40 * HomeActivity.density);
    }

    public void showMessage(String message, boolean fadeMessage)
    {
        // The second argument becomes the visibility flag directly. Passing false stores the
        // message but keeps it hidden until a later call passes true.
        this.messageVisible = fadeMessage;
        this.message = message;
        invalidate();
    }

    public void redraw()
    {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

      if(bitmap != null)
      {
          // The bitmap is drawn at the left edge and shifted up by a thirteenth of the canvas
          // height using integer division. For example, a 1300 px canvas draws it from y = -100,
          // cutting off its top strip.
          canvas.drawBitmap(bitmap, 0, (canvas.getHeight() / 13) * -1, null);
      }

        if(messageVisible)
            canvas.drawText(message, (canvas.getWidth() / 2), (canvas.getHeight() * 16) / 17, textPaint);
    }

    public void setBmp(Bitmap bmp)
    {
        // This does not invalidate, so the old bitmap stays on screen until the next draw.
        this.bitmap = bmp;
    }
    public void hideText()
    {
        messageVisible = false;
        invalidate();
    }

    public VisualizerView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPaints();
    }

    public VisualizerView2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initPaints();
    }
}
