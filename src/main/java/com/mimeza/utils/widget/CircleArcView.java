/*
 * Draws a 160-degree stroked arc and spins the whole view with an endlessly repeating rotation
 * animation that starts on construction. The state field tracks the animator, so play() toggles
 * between running and paused, and stop() resets it.
 */
package com.mimeza.utils.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

//画圆弧
public class CircleArcView extends View {
    Paint paint;
    /**
     * These three values are the only ones ever stored in state.
     */
    private int STATE_STOP = 0;
    private int STATE_START = 1;
    private int STATE_PAUSE = 2;

    private int state;
    private ObjectAnimator objectAnimator;

    public CircleArcView(Context context) {
        super(context);
        init();
    }

    public CircleArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        // Stroke width is in pixels, and half of it extends outside the arc rectangle.
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#A9BF72FC"));
        paint.setAntiAlias(true);//抗锯齿

        startAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int arcLeng = 5;
        // The arc sits 5 pixels inside each edge, e.g. 5..95 in a 100 pixel view.
        RectF oval = new RectF(arcLeng, arcLeng, w - arcLeng, h - arcLeng);

        // Sweeps clockwise from the 3 o'clock position. With useCenter false, only the outline is
        // drawn, not a wedge to the centre.
        canvas.drawArc(oval, 0F, 160F, false, paint);
        invalidate();//重新绘制
    }

    private void startAnim() {
        this.state = STATE_STOP;
        // Animates the View rotation property from 0 to 360 over 1000 ms with linear timing, so
        // the view turns once per second and restarts at 0 after each turn.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());//匀速运动
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);//动画重复模式
        play();
    }

    /**
     * Cycles through the states: STOP starts, PAUSE resumes, START pauses. Right after
     * construction the state is START, so the first external call pauses the spin and the second
     * resumes it.
     */
    public void play() {
        if (state == STATE_STOP) {
            objectAnimator.start();
            state = STATE_START;
        } else if (state == STATE_PAUSE) {
            objectAnimator.resume();
            state = STATE_START;
        } else if (state == STATE_START) {
            objectAnimator.pause();
            state = STATE_PAUSE;
        }
    }

    /**
     * Ends the animation and sets the state to STOP, so the next play() starts again from the
     * beginning rather than resuming.
     */
    public void stop(){
        objectAnimator.end();
        state = STATE_STOP;
    }
}
