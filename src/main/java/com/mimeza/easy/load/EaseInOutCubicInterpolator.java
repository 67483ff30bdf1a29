/*
 * Ease-in-out cubic timing curve: slow start, fast middle and slow end, symmetric around t = 0.5,
 * where it returns 0.5.
 */
package com.mimeza.easy.load;

import android.animation.TimeInterpolator;

/**
 * 加速减速的 基准曲线
 */
public class EaseInOutCubicInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        float doubled = t * 2.0F;
        if (doubled < 1.0F) {
            return 0.5F * doubled * doubled * doubled;
        }
        float shifted = doubled - 2.0F;
        return 0.5F * shifted * shifted * shifted + 1.0F;
    }

}
