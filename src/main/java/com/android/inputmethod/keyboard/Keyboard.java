/*
 * Holds an ordered list of keys within a fixed pixel size, and builds the letter layout.
 * createLetters works out each key's position in float units and passes it to addKey, which rounds
 * it into a Key. getKey then scans the keys in insertion order for hit tests, and KeyboardView
 * reads the same list to draw.
 */
package com.android.inputmethod.keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of keys laid out in a width and height given in pixels.
 */
public class Keyboard {
    public static final int CODE_DELETE = -5;
    public static final int CODE_SPACE = ' ';
    public static final int CODE_ENTER = '\n';

    private static final String[] LETTER_ROWS = { "qwertyuiop", "asdfghjkl", "zxcvbnm" };

    private final int width;
    private final int height;
    private final ArrayList<Key> keys = new ArrayList<Key>();

    public Keyboard(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The letters a to z in three rows, then a row of delete, space and enter. Widths are counted
     * in tenths of the keyboard, so each letter of the top row takes one tenth.
     */
    public static Keyboard createLetters(int width, int height) {
        Keyboard keyboard = new Keyboard(width, height);
        // Four equal rows, with the remainder of height/4 left unused at the bottom; a height of
        // 403 gives rows of 100.
        int rowHeight = height / 4;
        float unit = width / 10f;
        for (int row = 0; row < LETTER_ROWS.length; ++row) {
            String letters = LETTER_ROWS[row];
            // Centres the shorter rows: the 9-letter row starts half a unit in, and the 7-letter
            // row one and a half units in.
            float left = (10 - letters.length()) * unit / 2;
            for (int i = 0; i < letters.length(); ++i) {
                char c = letters.charAt(i);
                keyboard.addKey(c, String.valueOf(c), left + i * unit, row * rowHeight, unit, rowHeight);
            }
        }
        // The bottom row spans exactly ten units: delete takes 2, space 6 and enter 2.
        int bottom = 3 * rowHeight;
        keyboard.addKey(CODE_DELETE, "Del", 0, bottom, 2 * unit, rowHeight);
        keyboard.addKey(CODE_SPACE, "Space", 2 * unit, bottom, 6 * unit, rowHeight);
        keyboard.addKey(CODE_ENTER, "Enter", 8 * unit, bottom, 2 * unit, rowHeight);
        return keyboard;
    }

    /**
     * Adds a key whose edges are rounded to whole pixels, so keys placed side by side meet.
     */
    public void addKey(int code, String label, float x, int y, float keyWidth, int keyHeight) {
        // The width comes from rounding both edges, not the width itself. For example, x 10.5 and
        // width 10.5 give left round(10.5)=11 and right round(21.0)=21, so the width is 10 and a
        // next key placed at 21 starts exactly where this one ends.
        keys.add(new Key(code, label, Math.round(x), y, Math.round(x + keyWidth) - Math.round(x), keyHeight));
    }

    public List<Key> getKeys() {
        return keys;
    }

    /**
     * Returns the key that holds the point, or null where there is none.
     */
    public Key getKey(int x, int y) {
        // A linear scan, so if rectangles overlap, the key added first wins.
        for (Key key : keys) {
            if (key.contains(x, y))
                return key;
        }
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
