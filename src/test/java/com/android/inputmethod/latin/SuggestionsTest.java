/*
 * Tests the suggestion strip over the keyboard and its pop-up panel of further words. The strip's
 * words are read and hit by child index, where words and dividers alternate, so word k sits at
 * child 2k. Gestures are built from raw touches on the strip plus looper advances, and the panel
 * is reached through the last pop-up the application showed. Dimming is checked by the red level
 * of the keyboard's top-left pixel, which must drop while the panel is open and come back when it
 * closes.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.keyboard.Key;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuggestionsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host and starts with an
     * empty editor.
     */
    private final ImeHost host = new ImeHost();
    private final ViewGroup stripWords = (ViewGroup) host.strip.findViewById(R.id.suggestions_strip);

    private List<String> stripTexts() {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < stripWords.getChildCount(); ++i) {
            // Only TextViews count, so the dividers between words are skipped.
            if (stripWords.getChildAt(i) instanceof TextView)
                texts.add(((TextView) stripWords.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Centre of the strip's i-th view (words and dividers alternate), in the strip's coordinates. */
    private float[] centre(int child) {
        View view = stripWords.getChildAt(child);
        // x is the child's left inside the word group plus half its width, used as strip
        // coordinates; y is half the child's height.
        return new float[] { view.getLeft() + view.getWidth() / 2f, view.getHeight() / 2f };
    }

    private void tapStrip(int child) {
        float[] p = centre(child);
        ImeHost.touch(host.strip, MotionEvent.ACTION_DOWN, p[0], p[1]);
        ImeHost.touch(host.strip, MotionEvent.ACTION_UP, p[0], p[1]);
        ImeHost.idle();
    }

    private void longPressStrip(int child) {
        float[] p = centre(child);
        ImeHost.touch(host.strip, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // The finger stays down while time moves 50 ms past the long-press timeout, so the delayed
        // long press runs; the caller must later send UP or MOVE.
        ImeHost.advance(ViewConfiguration.getLongPressTimeout() + 50);
    }

    private static PopupWindow latestPopup() {
        // Null when no pop-up has been shown since the test began.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static MoreSuggestionsView panel() {
        return (MoreSuggestionsView) latestPopup().getContentView().findViewById(R.id.more_suggestions_view);
    }

    private int keyboardShade() {
        Bitmap bitmap = Bitmap.createBitmap(host.keyboard.getWidth(), host.keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        host.keyboard.draw(new Canvas(bitmap));
        // Only the red channel of the pixel at (0, 0) is read, and a darker overlay lowers it.
        return Color.red(bitmap.getPixel(0, 0));
    }

    @Test
    public void stripShowsTypedWordThenKnownWordsAndTapCommitsOne() {
        host.type("th");
        assertEquals(Arrays.asList("th", "the", "that"), stripTexts());
        // Child 4 is the third word, "that", and the tap commits it with a trailing space in place
        // of the composed "th".
        tapStrip(4);
        assertEquals("that ", host.text());

        // A null or empty list leaves the strip as it was.
        host.type("an");
        List<String> shown = stripTexts();
        host.strip.setSuggestions(null);
        host.strip.setSuggestions(SuggestionList.EMPTY);
        assertEquals(shown, stripTexts());
    }

    @Test
    public void longPressOpensPanelWithTheRestAndTapOnPanelWordCommitsIt() {
        host.type("th");
        int undimmed = keyboardShade();
        longPressStrip(2);
        // Lifting the finger after the long press leaves the panel open.
        ImeHost.touch(host.strip, MotionEvent.ACTION_UP, centre(2)[0], centre(2)[1]);
        assertTrue(latestPopup().isShowing());
        assertTrue(keyboardShade() < undimmed);

        List<Key> keys = panel().getKeyboard().getKeys();
        SuggestionList suggestions = host.strip.getSuggestions();
        assertTrue(keys.size() > 1);
        // The panel holds the suggestions from index 3 on, the ones past the strip's three words,
        // in the same order.
        for (int i = 0; i < keys.size(); ++i)
            assertEquals(suggestions.getWord(3 + i), keys.get(i).label);

        Key key = keys.get(1);
        // Key 1 is suggestion 4; these touches go to the panel view itself, in the panel's own
        // coordinates.
        ImeHost.touch(panel(), MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f);
        ImeHost.touch(panel(), MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f);
        assertEquals(key.label + " ", host.text());
        assertFalse(latestPopup().isShowing());
        assertEquals(undimmed, keyboardShade());
    }

    @Test
    public void dragFromLongPressOrSlideUpIntoPanelCommitsTheWordReleasedOn() {
        host.type("th");
        // Long press on the typed word, then a drag onto panel key 0, which commits suggestion 3.
        longPressStrip(0);
        dragIntoPanelAndRelease(0);
        assertEquals(host.strip.getSuggestions().getWord(3) + " ", host.text());

        // A finger sliding up out of the strip opens the panel without a long press.
        host.type("th");
        float[] p = centre(2);
        ImeHost.touch(host.strip, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // A y of -10 lies above the strip's top edge.
        ImeHost.touch(host.strip, MotionEvent.ACTION_MOVE, p[0], -10);
        assertTrue(latestPopup().isShowing());
        dragIntoPanelAndRelease(2);
        // Key 2 is suggestion 5; only the text after the first space is compared, because the
        // first word is already committed.
        assertEquals(host.strip.getSuggestions().getWord(5) + " ", host.text().substring(host.text().indexOf(' ') + 1));
    }

    private void dragIntoPanelAndRelease(int keyIndex) {
        MoreSuggestionsView panel = panel();
        Key key = panel.getKeyboard().getKeys().get(keyIndex);
        // The panel key's centre is moved into the strip's frame by the panel's translateX(0) and
        // translateY(0), since the moves still go to the strip where the finger went down.
        float x = key.x + key.width / 2f - panel.translateX(0);
        float y = key.y + key.height / 2f - panel.translateY(0);
        ImeHost.touch(host.strip, MotionEvent.ACTION_MOVE, x, y);
        ImeHost.touch(host.strip, MotionEvent.ACTION_UP, x, y);
        ImeHost.idle();
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void tapOutsideOrBackClosesPanelAndUndimsKeyboard() {
        host.type("th");
        int undimmed = keyboardShade();
        longPressStrip(2);
        // A down at (-10, -10) on the pop-up's root lies outside its content and closes it.
        ImeHost.touch(latestPopup().getContentView().getRootView(), MotionEvent.ACTION_DOWN, -10, -10);
        assertFalse(latestPopup().isShowing());
        assertEquals(undimmed, keyboardShade());

        // Ends the first long press, whose finger is still down, before the next one starts.
        ImeHost.touch(host.strip, MotionEvent.ACTION_UP, 0, 0);
        longPressStrip(2);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back returns true when it closes the panel, and false once nothing is left to close.
        assertTrue(host.ime.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(latestPopup().isShowing());
        assertEquals(undimmed, keyboardShade());
        assertFalse(host.ime.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void longPressWithNothingMoreOpensNoPanel() {
        host.type("zz");
        longPressStrip(0);
        // After "zz" nothing lies past the strip, so no pop-up is ever shown and the latest is
        // null.
        assertEquals(null, latestPopup());
    }

    @Test
    public void unknownCommittedWordCanBeSavedAndIsSuggestedFromThenOn() {
        // Committing an unknown word with a space offers to save it; the next letter, or a known
        // word, hides the offer.
        host.type("qwx ");
        assertTrue(host.strip.isAddWordShowing());
        host.type("a");
        assertFalse(host.strip.isAddWordShowing());
        host.type(" the ");
        assertFalse(host.strip.isAddWordShowing());

        host.type("zorbly");
        // Tapping child 0, the typed word, commits it and offers to save it; a second tap on child
        // 0 saves it and shows a confirmation that hides after HIDE_DELAY_MILLIS.
        tapStrip(0);
        assertTrue(host.strip.isAddWordShowing());
        tapStrip(0);
        assertFalse(host.strip.isAddWordShowing());
        TextView preview = (TextView) latestPopup().getContentView();
        assertEquals(host.activity.getString(R.string.added_word, "zorbly"), preview.getText().toString());
        assertTrue(latestPopup().isShowing());
        ImeHost.advance(HideHandler.HIDE_DELAY_MILLIS);
        assertFalse(latestPopup().isShowing());

        // A second host sees the saved word, so it outlasts the first IME; after "zor" it shows as
        // the second word, child 2, and typing it out raises no offer.
        ImeHost next = new ImeHost();
        next.type("zor");
        ViewGroup words = (ViewGroup) next.strip.findViewById(R.id.suggestions_strip);
        assertEquals("zorbly", ((TextView) words.getChildAt(2)).getText().toString());
        next.type("bly ");
        assertFalse(next.strip.isAddWordShowing());
    }

    @Test
    public void wordsAreShrunkThenEllipsizedToFitTheirWidth() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        String word = "suggestion";
        int width = Math.round(paint.measureText(word));

        // At twice the measured width the word fits unchanged at scale 1.
        assertEquals(word, SuggestionsView.ellipsizeText(word, width * 2, paint));
        assertEquals(1.0f, paint.getTextScaleX(), 0f);
        assertEquals(1.0f, SuggestionsView.getTextScaleX(word, width * 2, paint), 0f);

        // At 90% of the width the word fits only when squeezed: the scale lands in [0.7, 0.95) and
        // ellipsizeText leaves it on the paint, while getTextScaleX resets the paint to 1.
        assertEquals(word, SuggestionsView.ellipsizeText(word, width * 9 / 10, paint));
        assertTrue(paint.getTextScaleX() < 0.95f && paint.getTextScaleX() >= 0.7f);
        float scale = SuggestionsView.getTextScaleX(word, width * 9 / 10, paint);
        assertTrue(scale < 0.95f && scale >= 0.7f);
        assertEquals(1.0f, paint.getTextScaleX(), 0f);

        // At half the width even 0.7 is not enough, so the word is cut with an ellipsis and the
        // paint stays at 0.7.
        CharSequence cut = SuggestionsView.ellipsizeText(word, width / 2, paint);
        assertNotEquals(word, cut.toString());
        assertTrue(cut.toString().contains("\u2026"));
        assertEquals(0.7f, paint.getTextScaleX(), 0f);
    }
}
