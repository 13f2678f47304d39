/*
 * The input method service that ties the keyboard, the composing word and the suggestion strip
 * together. onCreate loads the bundled word list, and onCreateInputView builds the keyboard and
 * registers this service as both the key listener and the strip's listener. Each key code lands in
 * onCodeInput, which edits the composing buffer, mirrors it into the editor as composing text and
 * refreshes suggestions; space and a picked suggestion both go through commitWord. Saved words are
 * stored as keys of a private preferences file and are read again on every lookup.
 */
package com.android.inputmethod.latin;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardView;
import com.android.inputmethod.keyboard.internal.KeyboardMetrics;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import compat.provider.EditorCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The input method: letters compose a word in the editor, the strip offers known words that begin
 * with it, and a committed word that is not known can be saved to the user's words.
 */
public class LatinIME extends InputMethodService implements SuggestionsListener, KeyboardActionListener {

    /** Preferences file whose keys are the words the user saved. */
    private static final String USER_WORDS = "user_words";
    /**
     * The cap covers the whole list, the typed word included.
     */
    private static final int MAX_SUGGESTIONS = 18;

    /**
     * Bundled words in file order, trimmed, with blank lines skipped; loaded once in onCreate.
     */
    private final ArrayList<String> words = new ArrayList<String>();
    /**
     * The letters typed since the last commit, kept equal to the editor's composing text.
     */
    private final StringBuilder composing = new StringBuilder();
    private SuggestionsView suggestionsView;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getResources().openRawResource(R.raw.words), "UTF-8"));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Blank lines are skipped and surrounding whitespace is trimmed; duplicate
                    // words are kept.
                    if (line.trim().length() > 0)
                        words.add(line.trim());
                }
            } finally {
                // Closing in finally releases the resource stream even when a read fails.
                reader.close();
            }
        } catch (IOException e) {
            // An unreadable list makes service creation fail instead of running with no words.
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateInputView() {
        View inputView = getLayoutInflater().inflate(R.layout.input_view, null);
        KeyboardView keyboardView = (KeyboardView) inputView.findViewById(R.id.keyboard_view);
        // The keyboard spans the full screen width; its height comes from the dimension resource.
        keyboardView.setKeyboard(Keyboard.createLetters(
                getResources().getDisplayMetrics().widthPixels, KeyboardMetrics.getKeyboardHeight(this)));
        keyboardView.setKeyboardActionListener(this);
        suggestionsView = (SuggestionsView) inputView.findViewById(R.id.suggestions_view);
        // suggestionsView is set only here, so onStartInputView and onCodeInput rely on the input
        // view having been created first.
        suggestionsView.setListener(this, inputView);
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // A new field starts with an empty word, so old letters are not carried into it.
        composing.setLength(0);
        suggestionsView.clearSuggestions();
    }

    @Override
    public void onCodeInput(int primaryCode) {
        InputConnection ic = getCurrentInputConnection();
        // Without an editor connection, the key is dropped.
        if (ic == null)
            return;
        // Any key withdraws a pending offer to save a word.
        suggestionsView.dismissAddWord();
        if (primaryCode == Keyboard.CODE_DELETE) {
            // Delete removes the last composing letter first; only when nothing is being composed
            // does it delete the character before the cursor.
            if (composing.length() > 0) {
                composing.setLength(composing.length() - 1);
                // A newCursorPosition of 1 keeps the cursor just after the composing text.
                ic.setComposingText(composing, 1);
                updateSuggestions();
            } else {
                // Deletes one character before the cursor and none after it.
                ic.deleteSurroundingText(1, 0);
            }
        } else if (primaryCode == Keyboard.CODE_SPACE) {
            // Space commits even an empty word, which still inserts a space.
            commitWord(ic, composing.toString());
        } else if (primaryCode == Keyboard.CODE_ENTER) {
            // Enter keeps the composed letters as typed, with no added space and no save offer,
            // then sends a newline.
            ic.finishComposingText();
            composing.setLength(0);
            suggestionsView.clearSuggestions();
            sendKeyChar('\n');
        } else {
            // Any other code is appended as a single char.
            composing.append((char) primaryCode);
            ic.setComposingText(composing, 1);
            updateSuggestions();
        }
    }

    @Override
    public void onPickSuggestion(int index, CharSequence word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null)
            commitWord(ic, word.toString());
    }

    /**
     * Commits the word and a space in place of the composing letters, then offers to save the word
     * if it is not known.
     */
    private void commitWord(InputConnection ic, String word) {
        // The word plus a space replaces the composing text in the editor.
        ic.commitText(word + " ", 1);
        composing.setLength(0);
        // Only a non-empty word missing from both lists brings up the save offer; otherwise the
        // strip is emptied.
        if (word.length() > 0 && !isKnownWord(word))
            suggestionsView.showHint(word);
        else
            suggestionsView.clearSuggestions();
    }

    @Override
    public boolean shouldAddWord(String word) {
        // Each saved word is a boolean key set to true; only the set of keys is ever read back.
        SharedPreferences.Editor editor = getSharedPreferences(USER_WORDS, MODE_PRIVATE).edit();
        editor.putBoolean(word, true);
        EditorCompat.apply(editor);
        return true;
    }

    private TreeSet<String> getUserWords() {
        // Reads the preferences again on every call and sorts the saved words alphabetically.
        return new TreeSet<String>(getSharedPreferences(USER_WORDS, MODE_PRIVATE).getAll().keySet());
    }

    private boolean isKnownWord(String word) {
        // An exact, case-sensitive match, so "Hello" does not count as "hello".
        return words.contains(word) || getUserWords().contains(word);
    }

    /**
     * The typed word first, then the known words that begin with it: the word list's, most common
     * first, then the user's.
     */
    private void updateSuggestions() {
        if (composing.length() == 0) {
            suggestionsView.clearSuggestions();
            return;
        }
        String typed = composing.toString();
        ArrayList<String> matches = new ArrayList<String>();
        // Bundled words are scanned before the saved ones, so they fill the limited slots first.
        matches.addAll(words);
        matches.addAll(getUserWords());
        ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
        // The typed word always takes slot 0, whether or not it is known.
        suggestions.add(new Suggestion(typed));
        for (String word : matches) {
            // Stops at 18 entries: the typed word plus at most 17 matches.
            if (suggestions.size() == MAX_SUGGESTIONS)
                break;
            // A word equal to the typed text is skipped because it already sits in slot 0; a word
            // found in both lists can appear twice.
            if (word.startsWith(typed) && !word.equals(typed))
                suggestions.add(new Suggestion(word));
        }
        suggestionsView.setSuggestions(new SuggestionList(suggestions));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the strip first, and the event is consumed when the strip reports that it
        // handled it.
        if (keyCode == KeyEvent.KEYCODE_BACK && suggestionsView != null && suggestionsView.handleBackPressed())
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
