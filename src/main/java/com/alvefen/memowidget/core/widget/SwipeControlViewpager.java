package com.alvefen.memowidget.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.ScaledScroller2;

/**
 * SwipeControlViewpager
 *
 * 스와이프 사용 여부와 스크롤 지속 시간을 조절할 수 있는 ViewPager 확장 클래스입니다.
 * - 리플렉션으로 기본 Scroller를 교체하여 페이지 전환 지속 시간을 조정
 */
public final class SwipeControlViewpager extends ViewPager {

    private boolean pagingEnabled = true;
    /**
     * Stays null when the reflection in initScroller fails.
     */
    private ScaledScroller2 scroller;

    public SwipeControlViewpager(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            // Private ViewPager fields are looked up by name; if either name is absent,
            // getDeclaredField throws and the stock scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is static, hence get(null); reusing it keeps ViewPager's own easing
            // curve.
            scroller = new ScaledScroller2(getContext(), (Interpolator) interpolatorField.get(null));
            // Done in the constructor so the replacement is in place before any page scroll.
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // 리플렉션에 실패하면 기본 Scroller를 그대로 사용합니다.
            return;
        }
    }


    /**
     * 스와이프가 허용된 경우에만 터치 이벤트를 가로챕니다. 처리 중 IllegalArgumentException이 발생하면 false를 반환합니다.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 스와이프 컨트롤을 사용하는 경우에만 터치 이벤트를 처리합니다.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Disabling only blocks touch paging; setCurrentItem is not overridden and still moves
        // pages.
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * 스와이프 컨트롤 활성화 여부를 설정합니다.  True로 설정하면 스와이프 컨트롤을 사용하고,
     * False로 설정하면 사용하지 않습니다.
     *
     * @param enabled True 스와이프 사용.
     *            False 스와이프 사용 안함.
     */
    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * 스크롤 애니메이션 지속 시간 배율을 설정합니다. Scroller가 교체되지 않았으면 아무 일도 하지 않습니다.
     *
     * @param s Scroller 지속 시간 배율.
     */
    public final void setScrollDurationFactor(double s) {
        if (scroller != null) {
            scroller.setScaleFactor(s);
        }
    }
}
