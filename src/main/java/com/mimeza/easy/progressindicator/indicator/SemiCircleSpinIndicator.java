/*
 * Loading indicator that draws a 120-degree arc and spins its target view. draw strokes the arc
 * from -60 to +60 degrees, centred on the right-hand side, inside the full bounds and without
 * lines to the centre. createAnimation builds one endless rotation and returns it in a
 * single-element list.
 */
package com.mimeza.easy.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Rotation through 180 to 360 over 600 ms, repeated without end.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(getTarget(),
                "rotation", 0, 180, 360);
        rotate.setDuration(600);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        // Started here, so the caller receives an animator that is already running.
        rotate.start();
        animators.add(rotate);
        return animators;
    }
}
