/*
 * Turns a stream of touch events into scale, drag and fling callbacks on a listener. Each event
 * goes first to the platform ScaleGestureDetector, which reports pinch factors, and then to
 * handleDragEvent. handleDragEvent tracks one active pointer, starts a drag only once movement
 * reaches the touch slop, and reports a fling on lift if the velocity is high enough. The pointer
 * id and index, the last position and the velocity tracker carry over between events, so events
 * must arrive in order, starting with a down event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class ScaleAndDragDetector
{
    /**
     * Set once movement from the down position reaches touchSlop; only the next down event clears
     * it.
     */
    private boolean isDragStarted;
    private final float touchSlop;
    private final float minFlingVelocity;
    /**
     * Obtained on down and recycled on up or cancel; null between gestures.
     */
    private VelocityTracker velocityTracker;
    private ScaleDragListener listener;
    private final ScaleGestureDetector scaleDetector;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId;
    /**
     * Position of the active pointer within the latest event. It is recomputed after each event
     * because pointer indices shift as pointers are added and removed.
     */
    private int activePointerIndex;
    private float lastX;
    private float lastY;
    
    ScaleAndDragDetector(final Context context, final ScaleDragListener listener) {
        this.activePointerId = -1;
        this.activePointerIndex = 0;
        final ViewConfiguration value = ViewConfiguration.get(context);
        this.minFlingVelocity = value.getScaledMinimumFlingVelocity();
        this.touchSlop = value.getScaledTouchSlop();
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            public boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
                final float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is rejected. Returning false leaves the event
                // unhandled, so the detector keeps measuring from the last accepted span instead
                // of restarting from this one.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A factor of zero is still passed on; only negative factors are dropped.
                if (scaleFactor >= 0.0f) {
                    ScaleAndDragDetector.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                }
                return true;
            }
            
            public boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
                return true;
            }
            
            public void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
            }
        });
    }
    
    private float getPointerX(final MotionEvent motionEvent) {
        // activePointerIndex can be -1 when findPointerIndex did not find the pointer, so on an
        // exception the position falls back to the event's first pointer.
        try {
            return motionEvent.getX(this.activePointerIndex);
        }
        catch (Exception ex) {
            return motionEvent.getX();
        }
    }
    
    private float getPointerY(final MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.activePointerIndex);
        }
        catch (Exception ex) {
            return motionEvent.getY();
        }
    }
    
    private boolean handleDragEvent(final MotionEvent motionEvent) {
        // Masking with 0xFF keeps only the action code: 0 is down, 1 up, 2 move, 3 cancel, and 6 a
        // non-primary pointer going up.
        switch (motionEvent.getAction() & 0xFF) {
            case 6: {
                final int b = PointerUtils.actionIndex(motionEvent.getAction());
                // If the lifted pointer was the tracked one, tracking moves to another pointer and
                // its position becomes the new baseline, so the next move does not jump.
                if (motionEvent.getPointerId(b) == this.activePointerId) {
                    int index;
                    // If index 0 is lifted, the pointer at index 1 takes over; for any other
                    // lifted index, index 0 takes over.
                    if (b == 0) {
                        index = 1;
                    }
                    else {
                        index = 0;
                    }
                    this.activePointerId = motionEvent.getPointerId(index);
                    this.lastX = motionEvent.getX(index);
                    this.lastY = motionEvent.getY(index);
                    break;
                }
                break;
            }
            case 3: {
                // Cancel drops the tracker without computing a fling.
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case 2: {
                final float pointerX = this.getPointerX(motionEvent);
                final float pointerY = this.getPointerY(motionEvent);
                final float lastX = pointerX - this.lastX;
                final float lastY = pointerY - this.lastY;
                // Until the drag starts, lastX and lastY stay at the down position, so the slop is
                // measured from there. With touchSlop 8, a total move of dx 6 and dy 8 gives a
                // distance of 10 and starts the drag.
                if (!this.isDragStarted) {
                    this.isDragStarted = (Math.sqrt(lastX * lastX + lastY * lastY) >= this.touchSlop);
                }
                if (this.isDragStarted) {
                    this.listener.onDrag(lastX, lastY);
                    // The baseline advances only while dragging, so each onDrag receives the
                    // change since the previous move.
                    this.lastX = pointerX;
                    this.lastY = pointerY;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(motionEvent);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                this.activePointerId = -1;
                if (this.isDragStarted && this.velocityTracker != null) {
                    this.lastX = this.getPointerX(motionEvent);
                    this.lastY = this.getPointerY(motionEvent);
                    this.velocityTracker.addMovement(motionEvent);
                    // The argument 1000 gives velocities in pixels per second, the same unit as
                    // minFlingVelocity from ViewConfiguration.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    final float xVelocity = this.velocityTracker.getXVelocity();
                    final float yVelocity = this.velocityTracker.getYVelocity();
                    // Either axis reaching the threshold triggers a fling, and both velocities are
                    // negated before they are passed on.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -xVelocity, -yVelocity);
                    }
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case 0: {
                // A down event always starts a new gesture: it tracks the first pointer and resets
                // the drag state.
                this.activePointerId = motionEvent.getPointerId(0);
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                }
                this.lastX = this.getPointerX(motionEvent);
                this.lastY = this.getPointerY(motionEvent);
                this.isDragStarted = false;
                break;
            }
        }
        // With no active pointer, pointer id 0 is looked up; a -1 result is handled by the
        // fallback in getPointerX and getPointerY.
        this.activePointerIndex = motionEvent.findPointerIndex((this.activePointerId != -1) ? this.activePointerId : 0);
        return true;
    }
    
    public boolean isDragging() {
        return this.isDragStarted;
    }
    
    public boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }
    
    /**
     * Both detectors see every event. An IllegalArgumentException from either is swallowed, and
     * the event is still reported as handled.
     */
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        try {
            this.scaleDetector.onTouchEvent(motionEvent);
            return this.handleDragEvent(motionEvent);
        }
        catch (IllegalArgumentException ex) {
            return true;
        }
    }
}
