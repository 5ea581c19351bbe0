/*
 * ViewPager that ignores all touch input: both touch handlers return false, so swiping never
 * changes pages and page changes have to come from code.
 */
package belvafen.sdprog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DeactivatedViewPager extends ViewPager {
    public DeactivatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionevent) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) {
        return false;
    }
}
