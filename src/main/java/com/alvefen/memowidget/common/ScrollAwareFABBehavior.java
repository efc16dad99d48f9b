/*
 * A CoordinatorLayout behavior for a FloatingActionButton that hides the button while content
 * scrolls toward its end and shows it again on a reverse scroll. onStartNestedScroll accepts
 * vertical nested scrolls so that onNestedScroll receives the consumed deltas. A positive
 * dyConsumed shrinks and fades the button, and a negative one restores it. mIsAnimatingOut is set
 * and cleared by the animation listeners and keeps repeated scroll events from restarting a hide
 * already in progress. API 14 and above use ViewCompat property animations; older versions use the
 * fab_out and fab_in view animations.
 */
package com.alvefen.memowidget.common;

import android.content.Context;
import android.os.Build;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.alvefen.memowidget.R;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

	private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
	/**
	 * True only from the start of a hide animation until it ends or is cancelled.
	 */
	private boolean mIsAnimatingOut = false;

	/**
	 * The (Context, AttributeSet) signature is what CoordinatorLayout needs to create the behavior
	 * from a layout_behavior attribute in XML.
	 */
	public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
		super();
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
			FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
		// The axes are compared with ==, so a scroll reporting both axes does not match here and
		// is decided by super.
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
				|| super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
			View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		// Positive dyConsumed means content scrolled toward its end; the flag and visibility
		// checks stop a second hide from starting on every scroll event.
		if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
			animateOut(child);
		} else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
			animateIn(child);
		}
	}

	private void animateOut(final FloatingActionButton button) {
		if (Build.VERSION.SDK_INT >= 14) {
			// Scales both axes and alpha to zero; withLayer draws the button on a hardware layer
			// for the duration of the animation.
			ViewCompat.animate(button).scaleX(0f).scaleY(0f).alpha(0f)
					.setInterpolator(INTERPOLATOR).withLayer()
					.setListener(new ViewPropertyAnimatorListener() {
						@Override
						public void onAnimationStart(View view) {
							ScrollAwareFABBehavior.this.mIsAnimatingOut = true;
						}

						@Override
						public void onAnimationEnd(View view) {
							ScrollAwareFABBehavior.this.mIsAnimatingOut = false;
							// INVISIBLE is applied only after the animation completes; unlike GONE
							// it keeps nested scroll callbacks coming, so the upward-scroll branch
							// can show the button again.
							view.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onAnimationCancel(View view) {
							// A cancelled hide clears the flag without making the button
							// INVISIBLE.
							ScrollAwareFABBehavior.this.mIsAnimatingOut = false;
						}
					}).start();
		} else {
			Animation anim = AnimationUtils.loadAnimation(button.getContext(), R.anim.fab_out);
			anim.setInterpolator(INTERPOLATOR);
			// The 200 ms duration is set in code, overriding whatever the fab_out resource
			// specifies.
			anim.setDuration(200);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					ScrollAwareFABBehavior.this.mIsAnimatingOut = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ScrollAwareFABBehavior.this.mIsAnimatingOut = false;
					button.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			button.startAnimation(anim);
		}
	}

	private void animateIn(FloatingActionButton button) {
		// Visibility is restored before animating so the scale-up is drawn. On the ViewCompat
		// path, the null listener drops the one set by animateOut, so a late end callback cannot
		// hide the button again.
		button.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= 14) {
			ViewCompat.animate(button).scaleX(1f).scaleY(1f).alpha(1f)
					.setInterpolator(INTERPOLATOR).withLayer().setListener((ViewPropertyAnimatorListener) null).start();
		} else {
			Animation anim = AnimationUtils.loadAnimation(button.getContext(), R.anim.fab_in);
			anim.setDuration(200);
			anim.setInterpolator(INTERPOLATOR);
			button.startAnimation(anim);
		}
	}
}
