// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (SimpleCropView is not served by
// any registry reached here). An ImageView that shows its bitmap fitted to the view with a crop frame over
// it: the frame keeps the aspect ratio of the crop mode (or a custom ratio), can be moved and resized by
// touch, and cropAsync cuts the framed part out of the bitmap (as a circle in CIRCLE mode).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Only part of SimpleCropView's API is kept here: the library's load, save and startCrop builders,
 * guide lines and animation are absent.
 */
public class CropImageView extends AppCompatImageView {

    /** Crop frame shapes; the id is what the app passes between screens. */
    public enum CropMode {
        FIT_IMAGE(0), RATIO_4_3(1), RATIO_3_4(2), SQUARE(3), RATIO_16_9(4), RATIO_9_16(5), FREE(6),
        CUSTOM(7), CIRCLE(8), CIRCLE_SQUARE(9);

        private final int id;

        CropMode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum RotateDegrees {
        /**
         * Only the 90-degree turn is defined here; SimpleCropView also has 180 and 270 degrees and
         * their negative turns.
         */
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int OVERLAY_COLOR = 0xAA000000;
    private static final float HANDLE_DP = 14f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final float density;

    private Bitmap source;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private boolean cropEnabled = true;
    private float initialFrameScale = 1f;
    private float minFrameSizeDp = 50f;
    private int outputMaxWidth;
    private int outputMaxHeight;
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates. */
    private final RectF frame = new RectF();
    private final Matrix imageMatrix = new Matrix();

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed on to ImageView, but none of SimpleCropView's own layout attributes,
     * such as crop mode, frame colour or handle size, are read; the library applies them from
     * attrs.
     */
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        super.setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        overlayPaint.setColor(OVERLAY_COLOR);
        overlayPaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    // ---- image ----

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        layoutImage();
    }

    /** Also reached by image loaders: any drawable is kept as a bitmap so it can be cropped. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (framePaint == null) {
            return; // called from the ImageView constructor
        }
        source = toBitmap(drawable);
        layoutImage();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
        setImageBitmap(rotated);
    }

    // ---- crop settings ----

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /** Switches to CUSTOM mode with the frame ratio ratioX : ratioY. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        customRatioX = ratioX;
        customRatioY = ratioY;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    /** Size of a fresh frame relative to the largest that fits, from 0.01 to 1. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = Math.max(0.01f, Math.min(1f, scale));
        resetFrame();
    }

    /** The frame cannot be made smaller than this on screen. */
    public void setMinFrameSizeInDp(int minDp) {
        minFrameSizeDp = minDp;
    }

    /** Cropped bitmaps larger than this are scaled down to fit, keeping their ratio; 0 = no limit. */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    /** The framed part in the bitmap's own pixels (the whole bitmap when cropping is off). */
    public RectF getActualCropRect() {
        if (source == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return new RectF();
        }
        if (!cropEnabled) {
            return new RectF(0, 0, source.getWidth(), source.getHeight());
        }
        float scale = source.getWidth() / imageRect.width();
        RectF rect = new RectF(
                (frame.left - imageRect.left) * scale,
                (frame.top - imageRect.top) * scale,
                (frame.right - imageRect.left) * scale,
                (frame.bottom - imageRect.top) * scale);
        rect.intersect(0, 0, source.getWidth(), source.getHeight());
        return rect;
    }

    /** Crops off the main thread and answers on the main thread. */
    public void cropAsync(CropCallback callback) {
        final Bitmap image = source;
        if (image == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("CropImageView has no image to crop"));
            }
            return;
        }
        final RectF cropRect = getActualCropRect();
        final boolean circle = cropEnabled && cropMode == CropMode.CIRCLE;
        final int maxWidth = outputMaxWidth;
        final int maxHeight = outputMaxHeight;
        new Thread(() -> {
            try {
                Bitmap cropped = limitSize(crop(image, cropRect, circle), maxWidth, maxHeight);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(cropped);
                    }
                });
            } catch (Throwable e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        }, "CropImageView-crop").start();
    }

    private static Bitmap crop(Bitmap image, RectF cropRect, boolean circle) {
        Rect area = new Rect();
        cropRect.round(area);
        if (!area.intersect(0, 0, image.getWidth(), image.getHeight()) || area.width() <= 0 || area.height() <= 0) {
            throw new IllegalStateException("crop area is empty");
        }
        Bitmap cropped = Bitmap.createBitmap(image, area.left, area.top, area.width(), area.height());
        if (!circle) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), paint);
        return round;
    }

    private static Bitmap limitSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = (float) maxWidth / bitmap.getWidth();
        }
        if (maxHeight > 0 && bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    // ---- layout and drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap into the view, centred, and puts a fresh frame on it. */
    private void layoutImage() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || viewWidth <= 0 || viewHeight <= 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min((float) viewWidth / source.getWidth(), (float) viewHeight / source.getHeight());
        float width = source.getWidth() * scale;
        float height = source.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - width) / 2f;
        float top = getPaddingTop() + (viewHeight - height) / 2f;
        imageRect.set(left, top, left + width, top + height);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    imageRect, Matrix.ScaleToFit.FILL);
            setImageMatrix(imageMatrix);
        }
        resetFrame();
    }

    /** width / height of the frame, or 0 for FREE. */
    private float frameRatio() {
        switch (cropMode) {
            case FIT_IMAGE:
                return source != null ? (float) source.getWidth() / source.getHeight() : 1f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case CUSTOM:
                return (float) customRatioX / customRatioY;
            case FREE:
                return 0f;
            default:
                return 1f;
        }
    }

    /** The largest frame of the mode's ratio inside the image, times the initial frame scale, centred. */
    private void resetFrame() {
        if (imageRect.isEmpty()) {
            invalidate();
            return;
        }
        float ratio = frameRatio();
        float width = imageRect.width();
        float height = imageRect.height();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        width *= initialFrameScale;
        height *= initialFrameScale;
        frame.set(imageRect.centerX() - width / 2f, imageRect.centerY() - height / 2f,
                imageRect.centerX() + width / 2f, imageRect.centerY() + height / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropEnabled || frame.isEmpty()) {
            return;
        }
        boolean round = cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (round) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(outside, overlayPaint);
        if (round) {
            canvas.drawOval(frame, framePaint);
        }
        canvas.drawRect(frame, framePaint);
        float radius = HANDLE_DP * density / 2f;
        canvas.drawCircle(frame.left, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.left, frame.bottom, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.bottom, radius, handlePaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropEnabled || frame.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchArea != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = touchArea != TOUCH_NONE;
                touchArea = TOUCH_NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return handled;
            default:
                return touchArea != TOUCH_NONE;
        }
    }

    private int hitTest(float x, float y) {
        float reach = HANDLE_DP * density;
        if (near(x, y, frame.left, frame.top, reach)) return TOUCH_LEFT_TOP;
        if (near(x, y, frame.right, frame.top, reach)) return TOUCH_RIGHT_TOP;
        if (near(x, y, frame.left, frame.bottom, reach)) return TOUCH_LEFT_BOTTOM;
        if (near(x, y, frame.right, frame.bottom, reach)) return TOUCH_RIGHT_BOTTOM;
        if (frame.contains(x, y)) return TOUCH_MOVE;
        return TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float reach) {
        return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Drags the touched corner to (x, y); the opposite corner stays, the ratio is kept unless FREE. */
    private void resizeFrame(float x, float y) {
        boolean left = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_LEFT_BOTTOM;
        boolean top = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_RIGHT_TOP;
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        float minSize = minFrameSizeDp * density;
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float width = Math.max(minSize, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = Math.max(minSize, Math.min(maxHeight, Math.abs(y - anchorY)));
        float ratio = frameRatio();
        if (ratio > 0) {
            if (width / ratio > maxHeight) {
                width = maxHeight * ratio;
            }
            height = width / ratio;
            if (height < minSize) {
                height = Math.min(minSize, maxHeight);
                width = height * ratio;
            }
        }
        frame.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
