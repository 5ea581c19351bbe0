/*
 * One animator update listener serves several gauge views: the kind number chooses the type that
 * target is cast to and how the animator's current value is applied on each frame. The animated
 * value must match the kind, Float for 0, 2 and the default branch and Int for 1, or the cast
 * throws.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import containers.ViewContainer
import delegates.ActionDelegate
import delegates.AlphaTargetHolder
import belvafen.sdprog.views.NewGauge
import belvafen.sdprog.views.RpmGauge
import fade.FadeGauge
import holders.GaugeHolder

class GaugeAnimatorListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The View argument is not used; this form always builds a kind-3 listener.
     */
    constructor(t: GaugeHolder, t2: View) : this(3, t)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val gauge = target as NewGauge
                val animVal = animator.animatedValue as Float
                gauge.currentValue = animVal
                gauge.postInvalidate()
            }
            1 -> {
                val gauge = target as RpmGauge
                val spd = gauge.fadePaint
                if (spd != null) {
                    // Needs an Int animator, such as one made with ofInt; if the paint is null,
                    // only the redraw happens.
                    spd.setAlpha(animator.animatedValue as Int)
                }
                gauge.postInvalidate()
            }
            2 -> {
                val gauge = target as FadeGauge
                val animFloat = animator.animatedValue as Float
                // Scales a 0–1 fraction to a paint alpha, e.g. 0.5 gives 127 after truncation.
                gauge.fadeTarget.setAlpha((255f * animFloat).toInt())
                gauge.fadeProgress = animFloat
            }
            3 -> {
                val wrapper = target as GaugeHolder
                val list = wrapper.container as ViewContainer
                (list.view.parent as View).invalidate()
            }
            else -> {
                // Any kind other than 0–3 lands here and sets the view alpha directly from the
                // Float value.
                val wrapper: AlphaTargetHolder = target as ActionDelegate
                val animFloat = animator.animatedValue as Float
                wrapper.targetView.setAlpha(animFloat)
            }
        }
    }
}
