/*
 * Covers three small views and the generated data-binding classes. widgets checks the spinner
 * indicator's drawn arc and rotation animation, the cubic interpolator at five points and
 * CustomVideoView's measured size. dataBinding inflates every layout whose name matches a pattern
 * and checks each binding's class name, its bind path and its view fields, and then checks the
 * error and id-name lookups.
 */
package com.mimeza.easy;

import android.content.Context;
import android.databinding.*;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;

import com.mimeza.easy.load.EaseInOutCubicInterpolator;
import com.mimeza.easy.progressindicator.indicator.SemiCircleSpinIndicator;
import com.mimeza.easy.view.CustomVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;

import static android.view.View.MeasureSpec.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void widgets() {
        // With the choreographer paused, animation frames advance only as the looper is idled, so
        // fifteen 10 ms idles are 150 ms of animation.
        ShadowChoreographer.setPaused(true);
        View target = new View(app);
        target.layout(0, 0, 80, 40);
        SemiCircleSpinIndicator ind = new SemiCircleSpinIndicator();
        ind.setTarget(target);
        Canvas c = new Canvas();
        ind.draw(c, new Paint());
        // The arc's oval spans the target's full 80x40 bounds.
        assertEquals(new RectF(0, 0, 80, 40), shadowOf(c).getDrawnArc(0).oval);
        ind.createAnimation();
        for (int i = 0; i < 15; i++) shadowOf(Looper.getMainLooper()).idleFor(10, MILLISECONDS);
        // After 150 ms the target has turned past 30 degrees.
        assertTrue(target.getRotation() > 30);

        EaseInOutCubicInterpolator e = new EaseInOutCubicInterpolator();
        float[] t = {0, .25f, .5f, .75f, 1};
        for (int i = 0; i < 5; i++) t[i] = e.getInterpolation(t[i]);
        // Ease-in-out cubic: 0.25 gives 4 * 0.25^3 = 0.0625, and 0.75 gives 1 - (2 - 2 * 0.75)^3 /
        // 2 = 1 - 0.0625 = 0.9375, symmetric around 0.5.
        assertArrayEquals(new float[]{0, .0625f, .5f, .9375f, 1}, t, 1e-6f);

        FrameLayout parent = new FrameLayout(app);
        CustomVideoView video = new CustomVideoView(app);
        parent.addView(video);
        parent.measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(200, EXACTLY));
        // Under exact specs of 300 and 200 the view measures exactly 300x200.
        assertEquals("300x200", video.getMeasuredWidth() + "x" + video.getMeasuredHeight());
    }

    @Test
    public void dataBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            // Only names starting with app_, plus protocol_layout and scan_main, are inflated; 11
            // such layouts must exist.
            if (!f.getName().matches("app_.*|protocol_layout|scan_main")) continue;
            ViewDataBinding b = DataBindingUtil.inflate(inflater, f.getInt(null), null, false);
            String name = "";
            n++;
            // Each underscore-separated part is capitalised, e.g. app_x5_layout gives AppX5Layout,
            // so the expected class is AppX5LayoutBinding.
            for (String w : f.getName().split("_"))
                name += Character.toUpperCase(w.charAt(0)) + w.substring(1);
            assertEquals(name + "Binding", b.getClass().getSimpleName());
            // Binding an already-inflated view must yield the same binding class as inflating
            // through DataBindingUtil.
            assertEquals(b.getClass(), DataBindingUtil.bind(inflater.inflate(f.getInt(null), null)).getClass());
            // Every public View field of the binding must be filled, named in the failure message.
            for (Field v : b.getClass().getFields())
                if (View.class.isAssignableFrom(v.getType())) assertNotNull(v.getName(), v.get(b));
        }
        assertEquals(11, n);
        View wrong = new View(app);
        // A layout tag naming no known layout makes bind throw.
        wrong.setTag("layout/nothing_0");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(wrong));
        assertEquals("_all", DataBindingUtil.convertBrIdToString(BR._all));
        assertNull(DataBindingUtil.convertBrIdToString(1));
    }
}
