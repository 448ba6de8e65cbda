package mitatro.easycapture;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener for the horizontal view.
 */
final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * View to show the items on.
     */
    private Clap_HorizontalView view;

    /**
     * Generates a new gesture listener for the view.
     *
     * @param    view    View to show the items on.
     */
    HorizontalGestureListener(Clap_HorizontalView view) {
        this.view = view;
    }

    /**
     * Let scrolling work.
     *
     * @param   event   Event information.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        // The result of handleDown() is passed back to GestureDetector as whether the down event
        // was consumed.
        return view.handleDown();
    }

    /**
     * Action on long press.
     *
     * @param   event   Event information.
     */
    @Override
    public final void onLongPress(MotionEvent event) {

        //Cycle through all showed items.
        for (int i = 0; i < view.getChildCount(); i++) {

            //Skip if no click was for given child.
            View child = view.getChildAt(i);
            // Children are tested in screen coordinates. The first child whose bounds hold the
            // touch handles it, and the loop stops there.
            if (!isTouchInView(event, child)) {
                continue;
            }

            //Perform click action for given view.
            if (view.onItemLongClickListener != null) {
                // Child i maps to adapter position leftViewIndex + 1 + i, so with leftViewIndex 4,
                // child 0 is item 5. The same value is passed as the position and to getItemId.
                view.onItemLongClickListener.onItemLongClick(view, child, view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
            }

            //Stop cycling.
            break;

        }

    }

    /**
     * On scroll gesture.
     *
     * @param   event1      Event information.
     * @param   event2      Event information.
     * @param   distanceX   Distance that was dragged in x.
     * @param   distanceY   Distance that was dragged in y.
     */
    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {

        //Calculate how many we scrolled.
        synchronized (view) {

            //Calculate scroll distance.
            view.nextX += (int) distanceX;

            //Layout elements again.
            view.requestLayout();

            // The nextX update above holds the view's lock, the same one
            // HorizontalDataObserver.onChanged takes. distanceX is positive when the finger moves
            // left. The int cast truncates toward zero, so 3.7 adds 3 and the fraction is lost.
            return true;

        }

    }

    /**
     * Screen was normally released.
     *
     * @param   event   Event information.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {

        //Cycle through all showed items.
        for (int i = 0; i < view.getChildCount(); i++) {

            //Skip if no click was for given child.
            View child = view.getChildAt(i);
            if (!isTouchInView(event, child)) {
                continue;
            }

            //Perform click action for given view.
            if (view.onItemClickListener != null) {
                view.onItemClickListener.onItemClick(view, child, view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
            }
            // This fires after the click listener, for the same child. A tap reaches at most one
            // child.
            if (view.onItemSelectedListener != null) {
                view.onItemSelectedListener.onItemSelected(view, child, view.leftViewIndex + 1 + i, view.adapter.getItemId(view.leftViewIndex + 1 + i));
            }

            //Stop cycling.
            return true;

        }

        //Continue with other actions.
        return true;

    }

    /**
     * Fling gesture, consumed without further action.
     *
     * @param   event       Event information.
     * @param   event2      Event information.
     * @param   velocityX   Velocity in x.
     * @param   velocityY   Velocity in y.
     */
    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        // Returning true marks the fling as consumed. No momentum scroll is started, so movement
        // comes only from onScroll.
        return true;
    }

    /**
     * Checks if a touch interacted with a given view.
     *
     * @param   event   Touch event to check.
     * @param   view    View to check.
     */
    private static boolean isTouchInView(MotionEvent event, View view) {

        //Fetch position of the view on the screen and save in rectangle.
        Rect viewRect = new Rect();
        // getLocationOnScreen is paired with getRawX and getRawY, which are both in screen
        // coordinates, so the parent's position does not affect the test.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a 50x40 view at (100, 200) gives 100..150 by 200..240. Rect.contains includes
        // the left and top edges but not the right and bottom, so x 150 is outside. The raw floats
        // are truncated to int first.
        viewRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

        //Return if rectangle contains the touch.
        return viewRect.contains((int) event.getRawX(), (int) event.getRawY());

    }

}
