/*
 * A KeyboardView shown inside a PopupWindow that acts as its own action listener. show records the
 * real listener and the dismiss callback, places the popup, and stores the content origin that
 * translateX and translateY use to map strip coordinates into panel coordinates. A released key
 * reaches onCodeInput, which passes the index on and then asks for the panel to close.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardView;
import com.android.inputmethod.keyboard.MoreKeysListener;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

/**
 * The panel of suggestions that did not fit the strip, one key a word, shown in a popup above the
 * strip. Its keys' codes are the words' indices in the suggestion list.
 */
public class MoreSuggestionsView extends KeyboardView implements KeyboardActionListener {

    /**
     * The listener that actually receives picks; null until show runs.
     */
    private KeyboardActionListener actionListener;
    private MoreKeysListener moreKeysListener;
    /**
     * The top-left of the panel's content, container padding included, in the parent's
     * coordinates; set by show.
     */
    private int originX;
    private int originY;

    public MoreSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.moreSuggestionsViewStyle);
    }

    /**
     * Opens the popup, centred on pointX and with its bottom at pointY, both in the parent's
     * coordinates, and kept inside the parent's width. Its container must have been measured.
     */
    void show(View parent, MoreKeysListener moreKeysListener, int pointX, int pointY,
            PopupWindow window, KeyboardActionListener listener) {
        this.actionListener = listener;
        this.moreKeysListener = moreKeysListener;
        // The view listens to itself so that every pick is followed by a dismiss request.
        setKeyboardActionListener(this);

        // The popup's content is this view's parent, and its measured size decides the placement.
        View container = (View) getParent();
        int width = container.getMeasuredWidth();
        // Centres the popup on pointX, then clamps it to the parent. For example, with a parent
        // 1080 wide and a panel 400 wide, pointX 1000 gives 800, clamped to 680, and pointX 100
        // gives -100, clamped to 0.
        int x = Math.max(0, Math.min(pointX - width / 2, parent.getWidth() - width));
        // The bottom edge sits at pointY, so y is negative when the popup rises above the parent.
        int y = pointY - container.getMeasuredHeight();
        // The container's padding is added so that translated points land in this view's
        // coordinates.
        originX = x + container.getPaddingLeft();
        originY = y + container.getPaddingTop();

        int[] location = new int[2];
        parent.getLocationInWindow(location);
        window.setContentView(container);
        // The offsets are shifted from the parent's coordinates into window coordinates, which
        // showAtLocation expects with NO_GRAVITY.
        window.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
    }

    /** Maps an x in the parent's coordinates into this panel's. */
    int translateX(int x) {
        return x - originX;
    }

    int translateY(int y) {
        return y - originY;
    }

    @Override
    public void onCodeInput(int primaryCode) {
        // The pick goes out before the panel is asked to close.
        actionListener.onCodeInput(primaryCode);
        moreKeysListener.onDismissMoreKeysPanel();
    }
}
