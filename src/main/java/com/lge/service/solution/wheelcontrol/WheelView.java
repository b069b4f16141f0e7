/*
 * Keeps the current index and rebuilds every child row through rebuildItems whenever the adapter,
 * its data, the row count, cyclic mode or the current item changes, asking the adapter for fresh
 * views each time. Touch handling turns vertical drag distance into whole-row steps and a tap into
 * a jump to the tapped row, and both go through setCurrentItem, which wraps or ignores
 * out-of-range indices and notifies listeners. The adapter must be set through setViewAdapter so
 * that observer registration follows it. An optional drawable is painted behind the middle row.
 */
package com.lge.service.solution.wheelcontrol;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lge.service.solution.wheeladapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visible-items rows from its adapter with the current item in the
 * middle row. Dragging moves the current item one row per row height, and tapping a row selects
 * it. A cyclic wheel wraps around both ends. Every change of the current item is reported to the
 * changing listeners.
 */
public class WheelView extends LinearLayout {
    /**
     * With five rows, the middle row is row 2.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    /**
     * Index into the adapter, kept within 0..count-1 by setCurrentItem and rebuildItems whenever
     * count > 0.
     */
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mIsCyclic = false;
    private int mWheelType;
    private Drawable mCenterDrawable;
    private boolean mIsCustomDrawable = false;

    /**
     * Touch state: the last Y position, the drag distance in pixels not yet turned into steps
     * (positive when the finger moves up), and whether a drag moved the wheel, which stops
     * ACTION_UP from treating the gesture as a tap.
     */
    private float mLastTouchY;
    private float mScrollDistance;
    private boolean mIsDragging;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    /**
     * Any data change or invalidation from the adapter rebuilds the rows, so adapter edits appear
     * once its observers are notified.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default; this turns it on so the centre drawable can be
        // painted.
        setWillNotDraw(false);
    }

    public void setWheelType(int wheelType) {
        mWheelType = wheelType;
    }

    public void setVisibleItems(int count) {
        // Clamped to at least one, so the row-height division in onTouchEvent never divides by
        // zero.
        mVisibleItems = Math.max(1, count);
        rebuildItems();
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        rebuildItems();
    }

    /**
     * Drawn behind the middle row while the custom drawable is on.
     */
    public void setCenterDrawable(Drawable drawable) {
        mCenterDrawable = drawable;
        invalidate();
    }

    public void setCustomDrawable(boolean isCustomDrawable) {
        mIsCustomDrawable = isCustomDrawable;
        invalidate();
    }

    /**
     * Unregisters from the old adapter first, so its later changes no longer rebuild this wheel.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        rebuildItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves straight to the item; the wheel has no scroll animation. An index outside the items
     * wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Example: with count 10, index -1 on a cyclic wheel becomes 9, while on a non-cyclic
        // wheel the call does nothing.
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            index = wrap(index, count);
        }
        // For the same index there is neither a rebuild nor a listener call.
        if (index == mCurrentItem) {
            return;
        }
        int oldValue = mCurrentItem;
        mCurrentItem = index;
        // Rows are rebuilt before listeners run, so a listener that reads the children sees the
        // new state.
        rebuildItems();
        notifyChangingListeners(oldValue, mCurrentItem);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the dividend's sign: -1 % 10 is -1, so count is added to give 9, and -11
        // likewise gives 9.
        int wrapped = index % count;
        return wrapped < 0 ? wrapped + count : wrapped;
    }

    /**
     * Lays out one row per visible item, the current item in the middle row. Rows past either end
     * of a non-cyclic wheel stay empty.
     */
    private void rebuildItems() {
        // Every row is discarded and requested again from the adapter with a null convertView.
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int oldValue = mCurrentItem;
        // When the data shrinks, the current item is clamped to the last index and the change is
        // reported below.
        if (mCurrentItem >= count) {
            mCurrentItem = count - 1;
        }
        // Example: with 5 visible rows and current item 7, row 0 shows item 5, the centre row 2
        // shows 7 and row 4 shows 9.
        int centerRow = mVisibleItems / 2;
        for (int row = 0; row < mVisibleItems; row++) {
            int index = mCurrentItem + row - centerRow;
            View view = null;
            if (mIsCyclic) {
                // On a cyclic wheel every row wraps, so with count 3 and 5 rows, current 0 shows
                // 1, 2, 0, 1, 2.
                view = mViewAdapter.getItem(wrap(index, count), null, this);
            } else if (index >= 0 && index < count) {
                view = mViewAdapter.getItem(index, null, this);
            }
            // An empty placeholder keeps the row slot, so the current item stays in the middle
            // even at the ends.
            if (view == null) {
                view = new View(getContext());
            }
            // Equal weights split any leftover height evenly among the rows.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (oldValue != mCurrentItem) {
            notifyChangingListeners(oldValue, mCurrentItem);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The middle child is the current item's row, matching centerRow in rebuildItems.
        View centerView = getChildAt(mVisibleItems / 2);
        if (mIsCustomDrawable && mCenterDrawable != null && centerView != null) {
            // Spans the full width and exactly the vertical extent of the middle row.
            mCenterDrawable.setBounds(0, centerView.getTop(), getWidth(), centerView.getBottom());
            mCenterDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An enabled wheel takes every touch away from its rows, so row views never receive
        // touches; a disabled wheel lets them through.
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        // Row height comes from the view height, for example 250 px / 5 rows = 50 px. It is 0
        // before layout, which the rowHeight > 0 checks guard against.
        int rowHeight = getHeight() / mVisibleItems;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = event.getY();
                mScrollDistance = 0;
                mIsDragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the wheel has it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up adds positive distance, which steps to higher indices.
                mScrollDistance += mLastTouchY - event.getY();
                mLastTouchY = event.getY();
                // Example: with rowHeight 50, a 130 px upward drag moves two items and leaves 30
                // px toward the next step. At the end of a non-cyclic wheel, setCurrentItem
                // ignores the step but the distance is still used up.
                while (rowHeight > 0 && Math.abs(mScrollDistance) >= rowHeight) {
                    int step = mScrollDistance > 0 ? 1 : -1;
                    mScrollDistance -= step * rowHeight;
                    mIsDragging = true;
                    setCurrentItem(mCurrentItem + step, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mIsDragging && rowHeight > 0) {
                    // The tapped row comes from the touch Y, clamped so a touch at the bottom edge
                    // maps to the last row. For example, y 180 with 50 px rows is row 3, one item
                    // past the centre.
                    int tappedRow = Math.min(mVisibleItems - 1, (int) (event.getY() / rowHeight));
                    if (tappedRow >= 0 && tappedRow != mVisibleItems / 2) {
                        setCurrentItem(mCurrentItem + tappedRow - mVisibleItems / 2, false);
                    }
                    // Runs for every tap, including taps on the centre row, so click listeners and
                    // accessibility see it.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is consumed and leaves the current item where the drag put it.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
