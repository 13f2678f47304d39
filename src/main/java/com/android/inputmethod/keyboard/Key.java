/*
 * An immutable record of one key's code, label and pixel rectangle, with a hit test that
 * Keyboard.getKey runs over every key.
 */
package com.android.inputmethod.keyboard;

/**
 * One key: the code it sends, the label drawn on it and its place in the keyboard, in pixels.
 */
public class Key {
    public final int code;
    public final String label;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Key(int code, String label, int x, int y, int width, int height) {
        this.code = code;
        this.label = label;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The test is half-open, so a point on the right or bottom edge belongs to the next key. For
     * example, x 0 and width 10 hold x 0 to 9, and two keys that share an edge never both claim a
     * point.
     */
    boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
