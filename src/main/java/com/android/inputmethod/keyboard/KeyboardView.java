/*
 * A View that draws a Keyboard's keys with colours and text sizes taken from the style, and turns
 * touch actions into key presses. Every touch goes through processTouch. It hit-tests the keyboard
 * after removing padding, updates pressedKey, reports releases to the listener and redraws; onDraw
 * reads the same pressedKey and dimmed state. Until setKeyboard is called, the view measures
 * itself by View's default rules and finds no key under any touch. One Paint serves both measuring
 * and drawing, so its text size is set again for each label before use.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.KeyboardStyleable;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

/**
 * Draws a keyboard's keys and reports the key under a released finger to its action listener.
 */
public class KeyboardView extends View {

    /**
     * The inset in pixels on every side of each key, so neighbouring keys show a 4-pixel gap.
     */
    private static final int KEY_GAP = 2;

    private Keyboard keyboard;
    private KeyboardActionListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int keyBackgroundColor;
    private final int keyTextColor;
    private final float keyLetterSize;
    private final float keyLabelSize;
    private final float backgroundDimAmount;

    /**
     * The key under a finger that is down or moving, drawn highlighted; null when no finger rests
     * on a key.
     */
    private Key pressedKey;
    private boolean dimmed;
    /** The pointer that a drag handed on from elsewhere is following. */
    int trackingPointerId;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.keyboardViewStyle);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes resolve from attrs first, then from the defStyle theme attribute; the
        // defaults below apply when neither sets a value.
        TypedArray a = context.obtainStyledAttributes(attrs, KeyboardStyleable.KeyboardView, defStyle, 0);
        keyBackgroundColor = a.getColor(KeyboardStyleable.KeyboardView_keyBackground, Color.DKGRAY);
        keyTextColor = a.getColor(KeyboardStyleable.KeyboardView_keyTextColor, Color.WHITE);
        keyLetterSize = a.getDimension(KeyboardStyleable.KeyboardView_keyLetterSize, 48);
        keyLabelSize = a.getDimension(KeyboardStyleable.KeyboardView_keyLabelSize, 28);
        backgroundDimAmount = a.getFloat(KeyboardStyleable.KeyboardView_backgroundDimAmount, 0.5f);
        int textStyle = a.getInt(KeyboardStyleable.KeyboardView_keyTextStyle, Typeface.NORMAL);
        // A TypedArray must not be used after recycle, so every value is read before it.
        a.recycle();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.defaultFromStyle(textStyle));
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        // Clears the press so that a key of the previous keyboard is never compared with the new
        // keyboard's keys.
        pressedKey = null;
        // A new measure is needed because the view's size follows the keyboard's size.
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Darkens the whole keyboard while a panel above it takes the user's attention.
     */
    public void dimEntireKeyboard(boolean dim) {
        dimmed = dim;
        invalidate();
    }

    /**
     * Width of a label as drawn on a key: one letter at the letter size, longer labels at the label
     * size.
     */
    public int getLabelWidth(String label) {
        setTextSizeFor(label);
        // Leaves the paint at this label's size; onDraw sets the size again before each label, so
        // drawing is not affected.
        return Math.round(paint.measureText(label));
    }

    private void setTextSizeFor(String label) {
        // One-character labels use the larger letter size and longer labels use the label size; an
        // empty label also takes the label size.
        paint.setTextSize(label.length() == 1 ? keyLetterSize : keyLabelSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a keyboard, the view falls back to View's default measuring.
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The measure specs are ignored: the view asks for the keyboard's exact size plus padding,
        // whatever the parent offers.
        setMeasuredDimension(keyboard.getWidth() + getPaddingLeft() + getPaddingRight(),
                keyboard.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            for (Key key : keyboard.getKeys()) {
                // Key rectangles are relative to the padded content area.
                int keyLeft = left + key.x + KEY_GAP;
                int keyTop = top + key.y + KEY_GAP;
                int keyRight = left + key.x + key.width - KEY_GAP;
                int keyBottom = top + key.y + key.height - KEY_GAP;
                paint.setColor(keyBackgroundColor);
                canvas.drawRect(keyLeft, keyTop, keyRight, keyBottom, paint);
                // An identity comparison, since pressedKey is always one of this keyboard's own
                // Key objects or null.
                if (key == pressedKey) {
                    // A pressed key is lightened so the finger's target shows.
                    paint.setColor(0x60ffffff);
                    canvas.drawRect(keyLeft, keyTop, keyRight, keyBottom, paint);
                }
                paint.setColor(keyTextColor);
                setTextSizeFor(key.label);
                // Centres the text vertically. Ascent is negative, so (height - ascent -
                // descent)/2 puts the text's middle at the key's middle; for example, height 100,
                // ascent -36 and descent 10 give a baseline of 63.
                float baseline = top + key.y + (key.height - paint.ascent() - paint.descent()) / 2;
                canvas.drawText(key.label, left + key.x + key.width / 2f, baseline, paint);
            }
        }
        if (dimmed) {
            // Drawn last, over everything, as black with an alpha taken from the dim amount; 0.5
            // gives round(127.5)=128.
            canvas.drawColor(Color.argb(Math.round(backgroundDimAmount * 255), 0, 0, 0));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels, and getActionMasked strips the pointer index
        // from pointer actions.
        return processTouch(event.getActionMasked(), (int) event.getX(), (int) event.getY());
    }

    /**
     * A finger down or moving presses the key under it; lifted on a key, that key's code goes to
     * the action listener.
     */
    boolean processTouch(int action, int x, int y) {
        // Hit-tests in keyboard coordinates by subtracting padding; the result is null when there
        // is no keyboard or the point misses every key.
        Key key = keyboard != null ? keyboard.getKey(x - getPaddingLeft(), y - getPaddingTop()) : null;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving off all keys clears the highlight, since key is then null.
                pressedKey = key;
                break;
            case MotionEvent.ACTION_UP:
            // Both a final pointer up and a non-final one clear the highlight and commit the key
            // found at the given point.
            case MotionEvent.ACTION_POINTER_UP:
                pressedKey = null;
                if (key != null && listener != null)
                    listener.onCodeInput(key.code);
                break;
            // Cancel and any other action clear the highlight without reporting a key.
            default:
                pressedKey = null;
                break;
        }
        // Redraws after every event so the highlight follows the finger; returning true claims the
        // whole gesture.
        invalidate();
        return true;
    }
}
