/*
 * Types a sentence and checks composing, commit on space, delete and enter against the editor
 * text.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.BaseInputConnection;

import com.android.inputmethod.keyboard.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypingTest {

    @Test
    public void keysComposeCommitDeleteAndBreakLines() {
        ImeHost host = new ImeHost();
        host.type("the quick brown fox jumps over the lazy dog");
        assertEquals("the quick brown fox jumps over the lazy dog", host.text());
        // Only "dog", from index 40 of the 43 characters, is still composing, because each earlier
        // space committed its word.
        assertEquals(40, BaseInputConnection.getComposingSpanStart(host.editor.getText()));

        host.type(Keyboard.CODE_SPACE);
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(host.editor.getText()));
        host.type("xy");
        // One delete removes the composed "y", leaving "x" composing after the space.
        host.type(Keyboard.CODE_DELETE);
        assertEquals("the quick brown fox jumps over the lazy dog x", host.text());
        // The last composed letter goes, then the space before the cursor.
        host.type(Keyboard.CODE_DELETE, Keyboard.CODE_DELETE);
        assertEquals("the quick brown fox jumps over the lazy dog", host.text());

        host.type(Keyboard.CODE_ENTER);
        // The newline lands because ImeHost makes the editor multi-line.
        assertEquals("the quick brown fox jumps over the lazy dog\n", host.text());
    }
}
