/*
 * Lays the content at full row width and the menu just past its right edge, and reveals the menu
 * by scrolling the whole group through scrollX. Child views get taps until the finger moves
 * horizontally past the touch slop and more than vertically. From then on this view takes the
 * gesture, keeps the list from intercepting, follows the finger and snaps open or closed on
 * release. onInterceptTouchEvent and onTouchEvent share downX, downY, downScrollX and dragging,
 * and each resets them on ACTION_DOWN.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

/**
 * A list row with a slide menu: the content fills the row and the menu waits to its right. A
 * horizontal swipe to the left reveals the menu, a swipe back or a tap hides it again. A tap on a
 * closed row goes to the list as an item click.
 */
public class SlideItem extends ViewGroup {

    private View content;
    private View menu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;

    public SlideItem(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View content, View menu) {
        // Drops the old children and any open scroll, so a reused row starts closed.
        removeAllViews();
        scrollTo(0, 0);
        this.content = content;
        this.menu = menu;
        addView(content);
        addView(menu);
    }

    private int menuWidth() {
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            // Content gets exactly the given width unless the parent leaves it unspecified. Its
            // height is fixed only by a positive layout height, otherwise it wraps.
            int contentWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int contentHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(contentWidthSpec, contentHeightSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        if (menu != null) {
            // The menu takes its natural width but exactly the content's height, so it lines up
            // with the row.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The group's size is the content's alone; the menu lies outside it and shows only by
        // scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (menu != null) {
            // Placed from width to width plus menu width, so a scrollX of menuWidth() brings it
            // fully into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getRawX() - downX);
        // More horizontal than vertical is required so vertical list scrolling still reaches the
        // list.
        return dx > touchSlop && dx > Math.abs(ev.getRawY() - downY);
    }

    private void startDrag() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        // True only once dragging starts: taps reach the children, and the remaining moves go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                downScrollX = getScrollX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    // Moving left opens further. With downScrollX 0 and the finger 150 px left, x
                    // is 150, then clamped to 0..menuWidth().
                    int x = downScrollX - (int) (ev.getRawX() - downX);
                    scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                }
                return true;
            // Without a drag, a release on an open row only closes it, and one on a closed row
            // becomes an item click.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps to the nearer end. With a 200 px menu, scrollX 150 opens to 200 and 90
                    // closes to 0.
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                } else if (getScrollX() != 0) {
                    scrollTo(0, 0);
                } else {
                    clickItem();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Hands a tap on the row to the list, as the list does for a plain row.
     */
    private void clickItem() {
        ViewParent parent = getParent();
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            // INVALID_POSITION means the row is not among the list's current children, so no click
            // is sent.
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(this, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
