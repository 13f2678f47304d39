/*
 * Packs suggestion words into rows and builds the panel's Keyboard from them. update measures each
 * word with the panel's own paint and fills rows greedily up to maxWidth. It then scales each row
 * so its keys add up to the width of the widest row. Each key's code is the word's index in the
 * list, and getKeyboard returns null until update has run.
 */
package com.android.inputmethod.latin;

import com.android.inputmethod.keyboard.Keyboard;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import java.util.ArrayList;

/**
 * Builds the more-suggestions panel's keyboard: the words from a given index on, in rows that fit
 * the widths and height given, each row's keys stretched to fill the panel's width.
 */
class MoreSuggestionsController {

    /**
     * Horizontal room in pixels added to each label's measured width.
     */
    private static final int KEY_PADDING = 24;

    private final MoreSuggestionsView panel;
    private Keyboard keyboard;

    MoreSuggestionsController(MoreSuggestionsView panel) {
        this.panel = panel;
    }

    void update(SuggestionList suggestions, int fromIndex, int maxWidth, int minWidth, int maxHeight) {
        int rowHeight = panel.getResources().getDimensionPixelSize(R.dimen.more_suggestions_row_height);
        // At least one row, even when maxHeight is smaller than one row.
        int maxRows = Math.max(1, maxHeight / rowHeight);

        // The indices of each row's words, and each row's natural width.
        ArrayList<ArrayList<Integer>> rows = new ArrayList<ArrayList<Integer>>();
        ArrayList<Integer> rowWidths = new ArrayList<Integer>();
        // Sized for the whole list, but only the indices from fromIndex on are filled.
        int[] keyWidths = new int[suggestions.size()];
        int width = minWidth;
        for (int i = fromIndex; i < suggestions.size(); ++i) {
            // A word wider than maxWidth is clamped to it, so that word fills a row on its own.
            int keyWidth = Math.min(maxWidth, panel.getLabelWidth(suggestions.getWord(i).toString()) + KEY_PADDING);
            keyWidths[i] = keyWidth;
            int last = rows.size() - 1;
            // Opens a new row when this key would overflow the current one. For example, with
            // maxWidth 300 and keys of 120, 150 and 80: 120+150=270 fits, but 270+80=350 does not,
            // so the 80 starts row two.
            if (last < 0 || rowWidths.get(last) + keyWidth > maxWidth) {
                // Once maxRows rows are full, the remaining words are dropped.
                if (rows.size() == maxRows)
                    break;
                rows.add(new ArrayList<Integer>());
                rowWidths.add(0);
                ++last;
            }
            rows.get(last).add(i);
            rowWidths.set(last, rowWidths.get(last) + keyWidth);
            // The panel is as wide as its widest row, but never narrower than minWidth.
            width = Math.max(width, rowWidths.get(last));
        }

        // With no words from fromIndex on, rows is empty and the keyboard has zero height.
        keyboard = new Keyboard(width, rows.size() * rowHeight);
        for (int row = 0; row < rows.size(); ++row) {
            ArrayList<Integer> indices = rows.get(row);
            // Stretches every row to the panel width. For example, width 300 and a row of 270 give
            // a scale of about 1.11, so 120 becomes about 133 and 150 about 167.
            float scale = (float) width / rowWidths.get(row);
            float x = 0;
            for (int index : indices) {
                float keyWidth = keyWidths[index] * scale;
                // addKey rounds both edges, so the stretched keys of a row meet without gaps.
                keyboard.addKey(index, suggestions.getWord(index).toString(), x, row * rowHeight, keyWidth, rowHeight);
                x += keyWidth;
            }
        }
    }

    Keyboard getKeyboard() {
        return keyboard;
    }
}
