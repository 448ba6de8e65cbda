package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one bitmap over the photo. The user drags it by its body; while it is in edit, the handle
 * at its top-left corner deletes it and the one at its bottom-right corner scales and turns it.
 */
public class StickerView extends View {

    /**
     * Told when the sticker is touched or its delete handle is pressed.
     */
    interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView sticker);
    }

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    /**
     * Smallest width, in pixels, the bitmap can be scaled down to.
     */
    private static final float MIN_WIDTH = 24f;

    Bitmap bitmap;

    /**
     * Places the bitmap in the view: translation, scale and rotation.
     */
    final Matrix matrix = new Matrix();

    /**
     * Whether the border and handles show and work.
     */
    boolean inEdit;
    private boolean placed;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;
    private final float handleRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(3);
    }

    /**
     * Sets the bitmap to show; it is centred in the view at its first layout.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        placed = false;
        if (getWidth() > 0) {
            place();
        }
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Shows the border and handles, and lets them work, only while in edit.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the bitmap, shrunk to at most half the view's width.
     */
    private void place() {
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && bitmap != null && w > 0) {
            place();
        }
    }

    /**
     * Corners of the bitmap in view coordinates: top-left x, y, then bottom-right x, y.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * Centre of the bitmap in view coordinates.
     */
    private float[] center() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean nearPoint(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    /**
     * Whether (x, y) falls on the bitmap itself.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        float[] box = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(box);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(box[i], box[i + 1], box[(i + 2) % 8], box[(i + 3) % 8], borderPaint);
        }
        float r = handleRadius;
        // Delete handle: a red disc with a white cross.
        handlePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        canvas.drawCircle(c[0], c[1], r, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, handlePaint);
        canvas.drawLine(c[0] - r / 2, c[1] + r / 2, c[0] + r / 2, c[1] - r / 2, handlePaint);
        // Scale and turn handle: a blue disc with a white ring.
        handlePaint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        canvas.drawCircle(c[2], c[3], r, handlePaint);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(c[2], c[3], r / 2, handlePaint);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Touches away from the bitmap and its handles are not taken, so they reach the views below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && nearPoint(x, y, c[0], c[1])) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && nearPoint(x, y, c[2], c[3])) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    scaleAndTurn(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Scales and turns the bitmap about its centre so that the handle follows the finger from
     * (lastX, lastY) to (x, y).
     */
    private void scaleAndTurn(float x, float y) {
        float[] m = center();
        double before = Math.hypot(lastX - m[0], lastY - m[1]);
        double after = Math.hypot(x - m[0], y - m[1]);
        if (before > 0 && after > 0) {
            float scale = (float) (after / before);
            float[] values = new float[9];
            matrix.getValues(values);
            double width = Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]) * bitmap.getWidth();
            if (width * scale >= MIN_WIDTH) {
                matrix.postScale(scale, scale, m[0], m[1]);
            }
            double turn = Math.atan2(y - m[1], x - m[0]) - Math.atan2(lastY - m[1], lastX - m[0]);
            matrix.postRotate((float) Math.toDegrees(turn), m[0], m[1]);
        }
    }
}
