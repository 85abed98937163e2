package com.teltarix.icontacts

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.AppBarLayout
import com.ncorti.slidetoact.SlideToActView

/**
 * 用于处理不同动画场景的 AnimatorUpdateListener。
 * 支持来自 AppBarLayout 和 SlideToActView 的更新。
 */
class AnimationUpdateHandler private constructor(
    @JvmField val animationType: Int,
    target: Any,
    view: Any
) : ValueAnimator.AnimatorUpdateListener {

    // 第一个目标（AppBar 动画为 MaterialShapeDrawable，SlideToAct 动画为 Drawable）
    @JvmField
    val primaryTarget: Any = target

    // 第二个目标（AppBarLayout for AppBar，SlideToActView for SlideToAct）
    @JvmField
    val secondaryTarget: Any = view

    /**
     * 构造函数：用于 AppBarLayout 动画。
     * @param layout AppBarLayout 引用
     * @param background 要同步高度的背景可绘制对象
     */
    constructor(layout: Any, background: MaterialShapeDrawable) : this(0, background, layout)

    /**
     * 构造函数：用于 SlideToActView 动画。
     * @param drawable 要动画的可绘制对象
     * @param reference SlideToActView 引用，以进行无效化
     */
    constructor(drawable: Drawable, reference: SlideToActView) : this(2, drawable, reference)

    /**
     * Type 0 comes from the AppBarLayout constructor and type 2 from the SlideToActView one. Any
     * non-zero type takes the drawable branch.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (animationType) {
            // Here animatedValue must be a Float, or the cast throws.
            0 -> {
                // AppBar 动画：同步更新背景和状态栏前景的高度
                val progress = animator.animatedValue as Float
                (primaryTarget as MaterialShapeDrawable).setElevation(progress)

                // The status bar foreground is updated only when it is a MaterialShapeDrawable.
                val appBarLayout = secondaryTarget as AppBarLayout
                (appBarLayout.statusBarForeground as? MaterialShapeDrawable)?.setElevation(progress)

                val iterator = appBarLayout.liftOnScrollListeners.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as AppBarLayout.LiftOnScrollListener)
                        .onUpdate(progress, (primaryTarget as MaterialShapeDrawable).resolvedTintColor)
                }
            }
            else -> {
                // SlideToAct 动画：更新 drawable 的 alpha 并无效化视图
                val drawable = primaryTarget as Drawable
                // animatedValue must be an Int, and Drawable alpha is expected in 0..255.
                drawable.alpha = animator.animatedValue as Int
                (secondaryTarget as SlideToActView).invalidate()
            }
        }
    }
}
