/*
 * Shows a strip of word suggestions above the keyboard. A tap picks a suggestion, and a long press
 * opens a larger panel of further suggestions in a popup. setListener must be called first,
 * because the listener and keyboard view it supplies are used by clicks, by add-word handling and
 * by the panel. setSuggestions and showHint clear the strip and pass layout to the strip view,
 * which uses the static sizing helpers here to fit text. While the panel is open,
 * dispatchTouchEvent uses the state field to decide whether a drag goes to the panel's touch
 * handler or the panel stays open as a modal popup.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.input.compat.MotionEventCompat;

import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardView;
import com.android.inputmethod.keyboard.MoreKeysListener;
import com.android.inputmethod.keyboard.MoreSuggestionsTouchHandler;
import com.android.inputmethod.keyboard.internal.KeyboardMetrics;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import java.util.ArrayList;

public class SuggestionsView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives picked suggestions and add-word requests; it is set through setListener and read
     * without a null check.
     */
    SuggestionsListener listener;

    private ViewGroup suggestionsStrip;
    /**
     * Starts as the EMPTY list so that size checks in onClick and getSuggestionText work before
     * any suggestions arrive.
     */
    SuggestionList suggestions = SuggestionList.EMPTY;

    /**
     * Looked up in setListener; showMoreSuggestions dims it, so that method needs setListener to
     * have run.
     */
    KeyboardView keyboardView;

    private final HideHandler hideHandler = new HideHandler(this);

    private final KeyboardActionListener keyboardActionListener = new SuggestionsKeyboardListener(this);
    private final MoreKeysListener moreKeysListener = new SuggestionsMoreKeysListener(this);

    /**
     * Panel touch mode: 0 means no tracking, 1 means the panel was just opened and the finger has
     * not yet moved past modalTolerance, and 2 means a drag is being forwarded to the panel's
     * touch handler.
     */
    private int state = 0;
    /**
     * Finger position when the panel opened, copied from touchX and touchY in showMoreSuggestions.
     */
    private int downX, downY;
    /**
     * Last touch position seen while no panel tracking is active, recorded by dispatchTouchEvent.
     */
    private int touchX, touchY;

    /**
     * Pixel distance from the down position that a finger may move before a long press turns into
     * a drag over the panel.
     */
    private final int modalTolerance;

    private SuggestionsStripView stripView; // strip
    private PopupWindow previewPopup; // preview popup
    private TextView previewText; // preview view

    private MoreSuggestionsView moreSuggestionsView; // more suggestions panel
    private PopupWindow moreSuggestionsPopup; // more suggestions popup
    private View moreSuggestionsContainer; // more suggestions container

    /**
     * Three parallel lists of 18 entries each, built in the constructor; an entry's index is both
     * its slot in the strip and its suggestion index.
     */
    private ArrayList wordViews = new ArrayList();
    private ArrayList infoViews = new ArrayList();
    private ArrayList dividerViews = new ArrayList();

    private GestureDetector gestureDetector;
    private MoreSuggestionsController moreSuggestionsController;

    static final boolean DEBUG = DebugFlags.ENABLED;

    public static int getStripHeight(Context context)
    {
        return KeyboardMetrics.getKeyboardHeight(context);
    }

    public SuggestionsView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.suggestionsViewStyle );
    }

    public SuggestionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.suggestions_strip, this, true);

        // preview popup
        previewPopup = new PopupWindow(context);
        previewText = (TextView) inflater.inflate(R.layout.suggestion_preview, null);
        previewPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        previewPopup.setContentView(previewText);
        previewPopup.setBackgroundDrawable(null);

        suggestionsStrip = (ViewGroup) findViewById(R.id.suggestions_strip);

        // Builds 18 slots of word, divider and info views; word and divider views carry their slot
        // index as a tag, so onClick can map either one back to a suggestion.
        for (int i = 0; i < 18; ++i) {
            TextView word = (TextView) inflater.inflate(R.layout.suggestion_word, null);
            word.setTag(i);
            word.setOnClickListener(this);
            word.setOnLongClickListener(this);
            wordViews.add(word);

            View divider = inflater.inflate(R.layout.suggestion_divider, null);
            divider.setTag(i);
            divider.setOnClickListener(this);
            dividerViews.add(divider);

            TextView info = (TextView) inflater.inflate(R.layout.suggestion_info, null);
            infoViews.add(info);
        }

        // The strip view receives the three lists and does the placing on each layout; its
        // add-word view is also routed to onClick here.
        stripView = new SuggestionsStripView(context, attrs, defStyle, wordViews, dividerViews, infoViews);
        stripView.addWordView.setOnClickListener(this);

        moreSuggestionsContainer = inflater.inflate(R.layout.more_suggestions, null);
        moreSuggestionsView = (MoreSuggestionsView) moreSuggestionsContainer.findViewById(R.id.more_suggestions_view);
        moreSuggestionsController = new MoreSuggestionsController(moreSuggestionsView);

        moreSuggestionsPopup = new PopupWindow(context);
        moreSuggestionsPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreSuggestionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreSuggestionsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Focusable and outside-touchable, so the panel takes key focus and closes when the user
        // touches outside it.
        moreSuggestionsPopup.setFocusable(true);
        moreSuggestionsPopup.setOutsideTouchable(true);
        moreSuggestionsPopup.setOnDismissListener(
                new MoreSuggestionsDismissListener(this));

        Resources res = context.getResources();
        modalTolerance = res.getDimensionPixelOffset(R.dimen.more_suggestions_modal_tolerance);

        // gestureListener is set by a field initializer, and field initializers run before the
        // constructor body, so it is already non-null here.
        gestureDetector = new GestureDetector(context,gestureListener);
    }

    /**
     * Sums the width of each character, rounding each one as round(w + 0.5), so 3.2 px counts as
     * 4. The paint's typeface is switched to match a bold span and restored before returning.
     */
    private static int measureTextWidth(CharSequence text, TextPaint paint) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        Typeface tf = paint.getTypeface();
        paint.setTypeface(getTypefaceFor(text));

        int length = text.length();

        int sum = 0;
        float widths[] = new float[length];
        int n = paint.getTextWidths(text, 0, length, widths);
        for (int i = 0; i < n; ++i) {
            sum += Math.round(widths[i] + 0.5f);
        }

        paint.setTypeface(tf);
        return sum;
    }

    /**
     * Places the preview popup directly above parent, with the left edges aligned; for example, a
     * parent at window y 300 and a 40 px tall preview give y 260. A popup that is already showing
     * is moved rather than reopened, and hideHandler is scheduled each time. Empty text shows
     * nothing.
     */
    private void showPreview(View parent, CharSequence text) {

        if (TextUtils.isEmpty(text))
            return;

        TextView view = previewText;
        view.setTextColor(stripView.textColor);
        view.setText(text);

        // measure
        view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int[] pos = new int[2];
        parent.getLocationInWindow(pos);

        int x = pos[0];
        int y = pos[1] - view.getMeasuredHeight();

        PopupWindow pw = previewPopup;
        if (pw.isShowing())
            pw.update(x,y,pw.getWidth(),pw.getHeight());
        else
            pw.showAtLocation(this, Gravity.NO_GRAVITY, x, y);

        view.setVisibility(View.VISIBLE);

        hideHandler.schedule();
    }

    /**
     * Only the first StyleSpan of a SpannableString counts: BOLD maps to the default bold face,
     * and any other style, including bold italic, maps to the default face.
     */
    private static Typeface getTypefaceFor(CharSequence text) {
        Typeface tf;

        if (!(text instanceof SpannableString))
            return Typeface.DEFAULT;

        // see if there is a boldspan on the text..
        StyleSpan[] spans = ((SpannableString)text).getSpans(0, text.length(), StyleSpan.class);
        if (spans.length == 0) {
            return Typeface.DEFAULT;
        }

        switch (spans[0].getStyle()) {
            case Typeface.BOLD:
                tf = Typeface.DEFAULT_BOLD;
                break;
            default:
                tf = Typeface.DEFAULT;
                break;
        }

        return tf;
    }

    final void dismissPreview() {
        previewPopup.dismiss();
    }

    /**
     * Returns null whenever DEBUG is off or the index is past the end of the list; otherwise it
     * returns the suggestion's text, and empty text also gives null.
     */
    static CharSequence getSuggestionText(SuggestionList suggestions, int index) {
        if (!DEBUG || index >= suggestions.size())
            return null;

        Suggestion s = suggestions.getSuggestion(index);
        if (s != null) {
            String text = s.getText();
            if (!TextUtils.isEmpty(text))
                return text;
        }

        return null;
    }

    /**
     * Changes only LinearLayout params, where a width of 0 lets the weight alone split the row;
     * views with other params are left untouched.
     */
    static void setWeightAndHeight(View view, float weight, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linlp = (LinearLayout.LayoutParams) lp;
            linlp.weight = weight;
            linlp.width = 0;
            linlp.height = height;
        }
    }

    /**
     * Resets the paint to scale 1 and returns, without applying it, the horizontal scale that fits
     * the text; for example, 125 px of text in 100 px gives 0.8, and text that fits gives 1.
     */
    static float getTextScaleX(CharSequence text, int maxWidth, TextPaint paint) {
        float scaleX = 1.0f;
        paint.setTextScaleX(scaleX);

        int w = measureTextWidth(text, paint);

        if (w > maxWidth) {
            scaleX = ((float) maxWidth) / w;
        }

        return scaleX;
    }

    /**
     * Asks the listener whether to add the word and, only if it agrees, shows the added-word
     * message as a preview above the add-word view.
     */
    private void onAddWord(CharSequence word) {
        if (listener.shouldAddWord(word.toString())) {
            Context context = getContext();
            String text = context.getString(R.string.added_word, word);
            showPreview(stripView.addWordView, text);
        }
    }

    /**
     * Fits text by shrinking it horizontally, but never below 0.7; past that point the middle is
     * cut out. For example, 200 px of text in 100 px of room gives 0.5, so the text is ellipsized
     * to about 142 px and drawn at 0.7, which is about 100 px. The chosen scale stays set on the
     * paint for the caller to draw with.
     */
    static CharSequence ellipsizeText(CharSequence text, int maxWidth, TextPaint paint) {
        if (text == null)
            return null;

        paint.setTextScaleX(1.0f);
        int w = measureTextWidth(text, paint);

        if (w > maxWidth) {
            float scaleX = ((float) maxWidth) / w;

            if (scaleX < 0.7f) {
                text = TextUtils.ellipsize(text, paint, maxWidth / 0.7f, TextUtils.TruncateAt.MIDDLE);
                scaleX = 0.7f;
            }

            paint.setTextScaleX(scaleX);
        }

        return text;
    }

    /**
     * Returns true only if the panel was showing, which lets handleBackPressed consume the back
     * key only in that case.
     */
    final boolean dismissMoreSuggestions() {
        boolean wasOpen = false;
        PopupWindow popup = moreSuggestionsPopup;
        if (popup.isShowing()) {
            popup.dismiss();
            wasOpen = true;
        }

        return wasOpen;
    }

    /**
     * Opens the panel only when the strip reports that it can show more. The panel gets the view
     * width minus the container's horizontal padding, for example 480 − (8 + 8) = 464, plus that
     * width scaled by the strip's widthRatio. It is anchored at the horizontal centre,
     * moreSuggestionsOffset above the top.
     */
    final boolean showMoreSuggestions() {
        SuggestionsStripView sv = stripView;
        if (!sv.canShowMore)
            return false;

        int width = getWidth();
        int padding = moreSuggestionsContainer.getPaddingLeft() + moreSuggestionsContainer.getPaddingRight();
        int maxWidth = width - padding;

        MoreSuggestionsController msvController = moreSuggestionsController;
        int count = sv.suggestionCount;
        msvController.update(suggestions, count, maxWidth, (int)(maxWidth * sv.widthRatio), sv.moreSuggestionsHeight);
        moreSuggestionsView.setKeyboard(msvController.getKeyboard());

        moreSuggestionsContainer.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        moreSuggestionsView.show(
                this,
                moreKeysListener,
                width / 2,
                -sv.moreSuggestionsOffset,
                moreSuggestionsPopup,
                keyboardActionListener);

        // Starts drag tracking from the position of the touch that caused the long press.
        state = 1;
        downX = touchX;
        downY = touchY;

        KeyboardView kv = keyboardView;
        kv.dimEntireKeyboard(true);

        // Clears the pressed look that the long press leaves on the word views.
        for (int i = 0; i < count; ++i) {
            TextView w = (TextView) wordViews.get(i);
            w.setPressed(false);
        }

        return true;
    }

    /**
     * Drops the current word views and lets the strip view lay out the hint text across the full
     * width.
     */
    public void showHint(CharSequence text) {
        clearSuggestions();
        stripView.layoutSuggestions(text, suggestionsStrip, getWidth());
    }

    /**
     * The add-word view counts as showing only when it is the first child of the strip.
     */
    public boolean isAddWordShowing() {
        if (suggestionsStrip.getChildCount() > 0) {
            return suggestionsStrip.getChildAt(0) == stripView.addWordView;
        }
        else
            return false;
    }

    public boolean dismissAddWord() {
        if (isAddWordShowing()) {
            clearSuggestions();
            return true;
        }

        return false;
    }

    public void setListener(SuggestionsListener listener, View inputView) {
        this.listener = listener;
        keyboardView = (KeyboardView) inputView.findViewById(R.id.keyboard_view);
    }

    /**
     * A null or empty list is ignored, leaving the previous suggestions on screen.
     */
    public void setSuggestions(SuggestionList suggestions) {

        if (suggestions == null || suggestions.size() == 0) {
            return;
        }

        clearSuggestions();
        this.suggestions = suggestions;
        stripView.layoutSuggestions(this.suggestions, suggestionsStrip, this, getWidth());
    }

    public SuggestionList getSuggestions() {
        return suggestions;
    }

    /**
     * Removes every child of this layout, not just the strip's contents, then puts the strip back
     * and closes the panel.
     */
    public void clearSuggestions() {
        suggestionsStrip.removeAllViews();
        removeAllViews();
        addView(suggestionsStrip);
        dismissMoreSuggestions();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = true;

        // Panel routing applies only while the popup is open and tracking has not ended; a tap
        // release in state 1 sets state 0, and after that touches take the normal path.
        if (moreSuggestionsPopup.isShowing() && state != 0) {
            MoreSuggestionsView panel = moreSuggestionsView;

            final int action = event.getAction();
            final long eventTime = event.getEventTime();

            final int index = MotionEventCompat.getActionIndex(event);
            final int pointerId = MotionEventCompat.getPointerId(event, index);

            // A handler is obtained on each event for this pointer, and the coordinates are
            // translated into the panel's own space before they are passed on.
            final MoreSuggestionsTouchHandler handler = MoreSuggestionsTouchHandler.create(pointerId, panel);

            final int touchX = (int) MotionEventCompat.getX(event, index);
            final int touchY = (int) MotionEventCompat.getY(event, index);

            final int translatedX = panel.translateX(touchX);
            final int translatedY = panel.translateY(touchY);

            if (state == 1) {
                // deltaX is absolute but deltaY is signed upward: with a tolerance of 10 and downY
                // of 50, a finger at y 35 (deltaY 15) starts a drag, while one at y 70 (deltaY
                // −20) stays in state 1.
                int deltaX = Math.abs(touchX - downX);
                int deltaY = downY - touchY;

                if (deltaX < modalTolerance && deltaY < modalTolerance) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                        // Finger hasn't moved much - means the user just tapped and released his
                        // finger again so keep the more suggestions panel open (modal mode)
                        state = 0;
                    }
                }
                else {
                    state = 2;
                    // The handler gets a down event made up at the current position, since the
                    // real down went to the strip before the panel existed.
                    handler.onDown(translatedX, translatedY, SystemClock.uptimeMillis(), panel);
                }

                result = true;
            }
            else {
                handler.onTouch(action, translatedX, translatedY, eventTime, panel);
                result = true;
            }
        }
        else {

            // The position is saved so that a long press starting here knows where the finger went
            // down; touches the gesture detector does not consume reach the word views' click and
            // long-click listeners.
            touchX = (int)event.getX();
            touchY = (int)event.getY();

            result = gestureDetector.onTouchEvent(event);
            if (!result)
                result = super.dispatchTouchEvent(event);
        }

        return result;
    }

    public boolean handleBackPressed() {
        return dismissMoreSuggestions();
    }

    @Override
    public void onClick(View view) {

        // check if it's the "add word" button
        if (view == stripView.addWordView) {
            // The add-word view's tag is read as the word to add, and the strip is cleared
            // afterward whatever the listener answers.
            onAddWord((CharSequence) view.getTag());
            clearSuggestions();
            return;
        }

        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int index = (Integer)tag;
            // Slots beyond the current list length are ignored, since all 18 views exist whatever
            // the suggestion count.
            if (index < suggestions.size()) {
                CharSequence text = suggestions.getWord(index);
                listener.onPickSuggestion(index, text);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending hides and closes the preview so that the popup is not left showing after
        // this view leaves its window.
        hideHandler.cancel();
        dismissPreview();
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long press only when the panel actually opened.
        return showMoreSuggestions();
    }

    private final GestureDetector.OnGestureListener gestureListener = new MyGestureListener(this);

}
