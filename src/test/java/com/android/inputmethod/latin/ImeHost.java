/*
 * Builds one live keyboard session that tests drive only by touch and then read back from the
 * editor. Fields run in declaration order before the constructor, so the service and its input
 * view already exist when the constructor lays them out under the editor and starts input. Nothing
 * the IME posts or delays happens until a caller idles or advances the main looper.
 */
package com.android.inputmethod.latin;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.inputmethod.keyboard.Key;
import com.android.inputmethod.keyboard.KeyboardView;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;

/**
 * Plays the system's part for the keyboard: an activity's editor, the app's LatinIME started on it,
 * and its input view shown under the editor, in a window with focus.
 */
class ImeHost {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final EditText editor = new EditText(activity);
    final LatinIME ime = Robolectric.buildService(
            com.mellaria.android.inputmethod.latin.ice_cream_sandwich.LatinIME.class).create().get();
    /**
     * The input view is made before any input starts; keyboard and strip are then looked up inside
     * it by id.
     */
    final View inputView = ime.onCreateInputView();
    final KeyboardView keyboard = (KeyboardView) inputView.findViewById(R.id.keyboard_view);
    final SuggestionsView strip = (SuggestionsView) inputView.findViewById(R.id.suggestions_view);

    ImeHost() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        root.addView(editor);
        root.addView(inputView);
        activity.setContentView(root);
        // The editor and its window both get focus before input starts, so the editor is the
        // focused field when the IME binds to it.
        editor.requestFocus();
        ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(true);
        // onCreateInputConnection fills info with the editor's type and options, and startInput
        // and onStartInputView then both receive that same info.
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper.
        ShadowLooper.idleMainLooper();
    }

    static void advance(long millis) {
        // Moves the looper clock forward by millis and runs the delayed tasks that fall due within
        // it, such as long-press or hide timers.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches each key with the given code on the keyboard view, down and up at its centre. */
    void type(int... codes) {
        // A code with no matching key is skipped silently, and every key sharing a code is
        // touched; the centre uses integer halves, so a key 75 wide at x 10 is hit at 47.
        for (int code : codes) {
            for (Key key : keyboard.getKeyboard().getKeys()) {
                if (key.code == code) {
                    touch(keyboard, MotionEvent.ACTION_DOWN, key.x + key.width / 2, key.y + key.height / 2);
                    touch(keyboard, MotionEvent.ACTION_UP, key.x + key.width / 2, key.y + key.height / 2);
                }
            }
        }
        // One idle after all codes, so the work queued by every touch runs together.
        idle();
    }

    void type(String letters) {
        // Each char is typed as its own code, so it must equal some key's code; each call idles on
        // its own.
        for (char c : letters.toCharArray())
            type((int) c);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool, so the view must not keep it after dispatch.
        event.recycle();
    }

    String text() {
        // The whole editor content, composing text included.
        return editor.getText().toString();
    }
}
