/*
 * Edit-view replacement (see Sticker): shows a StickerHelper's page, its pages one under
 * another, scrolled by `offset`. A touch selects the sticker under it and moves it, two fingers
 * scale and rotate it, a tap that selects a text (or taps the selected text again) asks to edit
 * it, and a drag on the page scrolls. While handwriting is on, a touch draws a stroke instead.
 */
package com.qixinginc.module.editview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EditView extends View {
    public StickerHelper stickerHelper;
    public float offset;
    public boolean handwriting;
    private final Matrix startMatrix = new Matrix();
    private float lastX, lastY, startDistance, startAngle;
    private boolean moved, wasSelected;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view the pages are laid out on. */
    public EditView getTargetContext() {
        return this;
    }

    public void setEditInfo(StickerHelper stickerHelper) {
        this.stickerHelper = stickerHelper;
        postInvalidate();
    }

    public void setHandwriting(boolean handwriting) {
        this.handwriting = handwriting;
        cancelEditing();
    }

    public void cancelEditing() {
        if (stickerHelper != null) {
            stickerHelper.selectedItem = null;
        }
        invalidate();
    }

    /** Keeps the scroll within the pages after they changed. */
    public void refresh() {
        if (stickerHelper != null) {
            float bottom = (stickerHelper.pageCount * stickerHelper.pageHeight) * scale() - getHeight();
            offset = Math.max(0, Math.min(offset, bottom));
        }
    }

    private float scale() {
        return getWidth() / (float) stickerHelper.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stickerHelper == null || stickerHelper.width == 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -offset);
        canvas.scale(scale(), scale());
        stickerHelper.draw(canvas);
        Sticker selected = stickerHelper.selectedItem;
        if (selected != null) {
            float[] corners = {0, 0, selected.width, 0, selected.width, selected.height, 0, selected.height};
            selected.matrix.mapPoints(corners);
            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(2);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerHelper == null) {
            return false;
        }
        float x = event.getX() / scale();
        float y = (event.getY() + offset) / scale();
        Sticker selected = stickerHelper.selectedItem;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                if (handwriting) {
                    stickerHelper.extra.begin(x, y);
                    break;
                }
                Sticker hit = stickerHelper.find(x, y);
                wasSelected = hit != null && hit == selected;
                if (hit == null) {
                    stickerHelper.activate(null);
                } else if (!wasSelected) {
                    stickerHelper.activate(hit);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() == 2) {
                    startMatrix.set(selected.matrix);
                    startDistance = distance(event);
                    startAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handwriting) {
                    stickerHelper.extra.extend(x, y);
                } else if (selected != null && event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2 / scale();
                    float midY = ((event.getY(0) + event.getY(1)) / 2 + offset) / scale();
                    float zoom = distance(event) / startDistance;
                    selected.matrix.set(startMatrix);
                    selected.matrix.postScale(zoom, zoom, midX, midY);
                    selected.matrix.postRotate(angle(event) - startAngle, midX, midY);
                    moved = true;
                } else if (Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) > 0) {
                    if (selected != null) {
                        selected.matrix.postTranslate((event.getX() - lastX) / scale(), (event.getY() - lastY) / scale());
                    } else {
                        offset -= event.getY() - lastY;
                        refresh();
                    }
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!handwriting && !moved && selected instanceof TextSticker && stickerHelper.listener != null) {
                    if (wasSelected) {
                        stickerHelper.listener.showAddTextDialog((TextSticker) selected);
                    } else {
                        stickerHelper.listener.onItemSelected((TextSticker) selected);
                    }
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
