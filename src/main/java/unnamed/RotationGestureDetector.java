/*
 * Tracks up to two touch pointers across MotionEvents. On each move where both pointers are
 * present, it measures how far the line between them turned since the previous move and notifies
 * the listener. Down events record positions and pointer IDs, and up events clear or promote the
 * IDs. Moves map the IDs to indices, compute the delta through computeRotation and angleDelta, and
 * save the new positions as the next baseline. The first move with both pointers after any down
 * event reports 0 and only records positions.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Detector for two-finger rotation. The reported angle is the change of the
 * angle between the two fingers since the previous move event.
 */
public class RotationGestureDetector {

    /**
     * Marks an empty pointer slot. It also equals the -1 that findPointerIndex returns for an
     * absent ID, so one constant serves both checks.
     */
    private static final int INVALID_POINTER_ID = -1;

    private OnRotateListener listener;

    /**
     * Last recorded positions of the two tracked pointers, used as the baseline for the next
     * move's angle.
     */
    private float fX, fY, sX, sY;

    /**
     * These hold pointer IDs from getPointerId, and they are mapped to indices with
     * findPointerIndex before getX(int) and getY(int) are read.
     */
    private int ptrID1, ptrID2;

    /**
     * Last reported rotation in degrees, between -180 and 180. angleDelta also writes it as a side
     * effect.
     */
    private float angle;

    /**
     * Set on each down event so that the next move reports 0 instead of a delta measured from the
     * positions recorded at the down.
     */
    private boolean rotationStarted;

    public RotationGestureDetector(OnRotateListener listener) {
        this.listener = listener;

        ptrID1 = INVALID_POINTER_ID;
        ptrID2 = INVALID_POINTER_ID;
    }

    public float getRotation() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fX = event.getX();
                fY = event.getY();
                ptrID1 = event.getPointerId(0);
                angle = 0;
                rotationStarted = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                sX = event.getX();
                sY = event.getY();
                // getActionIndex picks out the pointer that just went down. Its ID stays stable
                // across events, while its index can shift.
                ptrID2 = event.getPointerId(event.getActionIndex());
                angle = 0;
                rotationStarted = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // The index checks ensure both pointers exist in this event before they are
                // read.
                int index1 = ptrID1 == INVALID_POINTER_ID ? INVALID_POINTER_ID : event.findPointerIndex(ptrID1);
                int index2 = ptrID2 == INVALID_POINTER_ID ? INVALID_POINTER_ID : event.findPointerIndex(ptrID2);
                if (index1 != INVALID_POINTER_ID && index2 != INVALID_POINTER_ID) {
                    float nfX, nfY, nsX, nsY;
                    nfX = event.getX(index1);
                    nfY = event.getY(index1);
                    nsX = event.getX(index2);
                    nsY = event.getY(index2);
                    if (rotationStarted) {
                        angle = 0;
                        rotationStarted = false;
                    }else{
                        // The second pointer's coordinates are passed first, so the angle is that
                        // of the line from the first pointer to the second. Because the screen's y
                        // axis points down, a positive delta is a clockwise turn.
                        float calculatedAngle = computeRotation(sX, sY, fX, fY, nsX, nsY, nfX, nfY);
                        angle = calculatedAngle;
                    }

                    if (listener != null) {
                        listener.onRotate(this);
                    }

                    // Storing the current positions makes each reported angle relative to the
                    // previous move rather than to the gesture start.
                    fX = nfX;
                    fY = nfY;
                    sX = nsX;
                    sY = nsY;
                }
                break;

            case MotionEvent.ACTION_UP:
                ptrID1 = INVALID_POINTER_ID;
                // Only the first slot is cleared here. When a second finger lifts,
                // ACTION_POINTER_UP comes before this and has already emptied the second slot.
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == ptrID1) {
                    // If the first pointer lifted, the second one moves into its slot so that
                    // tracking continues. In both cases the second slot is emptied, and rotation
                    // pauses until another pointer goes down.
                    ptrID1 = ptrID2;
                }
                ptrID2 = INVALID_POINTER_ID;
                break;
        }
        // Every action is reported as handled, including ones the switch ignores.
        return true;
    }

    private float angleDelta(float deg1, float deg2) {
        // Example: deg1 170 and deg2 -170 give -340, which wraps to 20. Crossing the ±180 seam
        // therefore reads as a small turn rather than a near-full one.
        angle = (deg2 % 360) - (deg1 % 360);
        if (angle < -180) {
            angle += 360;
        } else if (angle > 180) {
            angle -= 360;
        }

        return angle;
    }

    private float computeRotation(float startX1, float startY1, float startX2,
                                  float startY2, float currentX1, float currentY1, float currentX2,
                                  float currentY2) {
        // atan2 returns radians from -π to π for the vector from the second point of each pair to
        // the first.
        float startRotation = (float) Math.atan2(startY1
                - startY2, startX1 - startX2);
        float currentRotation = (float) Math.atan2(currentY1
                - currentY2, currentX1 - currentX2);

        return angleDelta((float) Math.toDegrees(startRotation),
                (float) Math.toDegrees(currentRotation));
    }

    public interface OnRotateListener {

        boolean onRotate(RotationGestureDetector detector);

    }

    /**
     * Listener that does nothing and returns false. onTouchEvent ignores the returned value.
     */
    public static class SimpleOnRotateListener implements OnRotateListener {

        @Override
        public boolean onRotate(RotationGestureDetector detector) {
            return false;
        }
    }
}
