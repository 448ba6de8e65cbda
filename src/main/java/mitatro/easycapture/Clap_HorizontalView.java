package mitatro.easycapture;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows the views of its adapter side by side in one row and scrolls them sideways. Only the
 * items that are at least partly visible are kept as children.
 */
public class Clap_HorizontalView extends AdapterView<ListAdapter> {

    /**
     * Adapter that makes the item views.
     */
    ListAdapter adapter;

    /**
     * Adapter position of the item just left of the first child, -1 when child 0 is item 0.
     */
    int leftViewIndex = -1;

    /**
     * Adapter position of the item just right of the last child.
     */
    private int rightViewIndex = 0;

    /**
     * Scroll position of the last layout.
     */
    private int currentX;

    /**
     * Scroll position the next layout moves to.
     */
    int nextX;

    /**
     * Largest scroll position, known once the last item has been laid out.
     */
    private int maxX = Integer.MAX_VALUE;

    /**
     * Left edge of the first child.
     */
    private int displayOffset = 0;

    /**
     * Set when the adapter's data changed; the next layout rebuilds the children.
     */
    private boolean dataChanged = false;

    /**
     * Turns touches into scrolls and taps.
     */
    private GestureDetector gestureDetector;

    /**
     * Listens to the adapter's data.
     */
    private DataSetObserver dataObserver = new HorizontalDataObserver(this);

    /**
     * Told of taps, long presses and selections of items by HorizontalGestureListener.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemSelectedListener onItemSelectedListener;

    public Clap_HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    /**
     * Marks the data of the view as changed or not.
     */
    static void setDataChanged(Clap_HorizontalView view, boolean changed) {
        view.dataChanged = changed;
    }

    /**
     * Drops every child and goes back to the start of the row.
     */
    synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    /**
     * A touch went down: it is taken so that scrolls and taps follow.
     */
    boolean handleDown() {
        return true;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not kept by this view.
     */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }

        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }

        if (nextX >= maxX) {
            nextX = maxX;
        }
        if (nextX < 0) {
            nextX = 0;
        }

        int dx = currentX - nextX;
        removeHiddenItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // The end of the row may have been found only now: lay out again to stop there.
        if (nextX > maxX) {
            post(new LayoutRunnable(this));
        }
    }

    /**
     * Adds a child at viewPos (-1 is the end) and measures it to the view's height.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Adds the items that come into view on either side once the row moves by dx.
     */
    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int edge = last != null ? last.getRight() : 0;
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, null, this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = Math.max(0, currentX + edge - getWidth());
            }
            rightViewIndex++;
        }

        View first = getChildAt(0);
        edge = first != null ? first.getLeft() : 0;
        while (edge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, null, this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    /**
     * Removes the children that leave the view once the row moves by dx.
     */
    private void removeHiddenItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Places the children one after another from the moved left edge.
     */
    private void positionItems(int dx) {
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

}
