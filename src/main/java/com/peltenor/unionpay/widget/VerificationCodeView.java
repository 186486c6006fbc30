/*
 * A captcha view. Each draw fills a light grey background, adds four randomly placed and coloured
 * lines, then centres the stored text in dark grey. The lines come out different on every redraw.
 */
package com.peltenor.unionpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a captcha text over a few random lines.
 */
public class VerificationCodeView extends View {

    private String mText = "";
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random mRandom = new Random();

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes the x passed to drawText the middle of the text, so w / 2 centres
        // it.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int size) {
        mPaint.setTextSize(size);
        invalidate();
    }

    public void setVerificationText(String text) {
        mText = text;
        invalidate();
    }

    public String getVerificationText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(235, 235, 235));
        mPaint.setStrokeWidth(2);
        // New random lines are made on every onDraw, so any invalidate, such as setting the text,
        // moves them.
        for (int i = 0; i < 4; i++) {
            // Each channel is below 200, so the lines stay darker than the 235 grey background.
            mPaint.setColor(Color.rgb(mRandom.nextInt(200), mRandom.nextInt(200), mRandom.nextInt(200)));
            // nextInt(w + 1) gives 0..w inclusive. It also keeps the bound at least 1 when the
            // view has not been laid out and w is 0, because nextInt(0) throws.
            canvas.drawLine(mRandom.nextInt(w + 1), mRandom.nextInt(h + 1), mRandom.nextInt(w + 1), mRandom.nextInt(h + 1), mPaint);
        }
        mPaint.setColor(Color.DKGRAY);
        // ascent is negative and descent positive, so this moves the baseline to centre the glyphs
        // vertically. With h 100, ascent -30 and descent 8, the baseline is 50 + 11 = 61.
        float baseline = h / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(mText, w / 2f, baseline, mPaint);
    }
}
