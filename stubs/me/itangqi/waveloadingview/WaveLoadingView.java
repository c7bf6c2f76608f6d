/*
 * Paints a flat, still fill up to progress percent of the height under a centred title, where the
 * library view draws a moving wave.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the wave loading view: fills its lower part to the progress percentage in the wave
 * colour and shows the centre title above it.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;
    public int waveColor = Color.parseColor("#3F51B5");
    public String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.parseColor("#ECEFF1"));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(waveColor);
        canvas.drawRect(0, height - height * progress / 100f, width, height, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerTitle, width / 2f, (height + paint.getTextSize()) / 2f, paint);
    }
}
