/*
 * A layout helper, not a View. It reads the SuggestionsView style once and fills a strip ViewGroup
 * with word views, dividers and optional info views that the caller supplies. layoutSuggestions
 * either places up to countInStrip words, each fitted to an equal share of the width, or places
 * the single save offer. Both forms record suggestionCount and canShowMore for the caller. Views
 * are only ever added here, so the caller clears the strip and parent first, because a view that
 * still has a parent cannot be added again.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.KeyboardStyleable;
import com.mellaria.android.inputmethod.latin.ice_cream_sandwich.R;

import java.util.ArrayList;

/**
 * Lays out the strip: as many suggestions as the style allows, divided and fitted to their share of
 * the width, or the offer to save a word. It reads the SuggestionsView style.
 */
class SuggestionsStripView {

    /**
     * One view, inflated without a parent, is reused for every save offer.
     */
    final TextView addWordView;
    final int textColor;
    /**
     * Read as a fraction with base 1, and 1.0 when the style leaves it unset.
     */
    final float widthRatio;
    /**
     * The panel's height limit: maxRows rows of the row-height dimension, so 2 rows of 48 px give
     * 96.
     */
    final int moreSuggestionsHeight;
    /**
     * A pixel offset from the more_suggestions_bottom_gap dimension, truncated to an integer.
     */
    final int moreSuggestionsOffset;
    /**
     * How many words the strip shows; 0 while the save offer is up.
     */
    int suggestionCount;
    /**
     * True when the list holds more words than the strip shows.
     */
    boolean canShowMore;

    /**
     * Raw lists indexed by suggestion slot; each must hold at least countInStrip entries.
     */
    private final ArrayList wordViews;
    private final ArrayList dividerViews;
    private final ArrayList infoViews;
    /**
     * The colour for slot 0, the typed word; later slots use textColor.
     */
    private final int colorTypedWord;
    private final int countInStrip;

    SuggestionsStripView(Context context, AttributeSet attrs, int defStyle,
            ArrayList wordViews, ArrayList dividerViews, ArrayList infoViews) {
        this.wordViews = wordViews;
        this.dividerViews = dividerViews;
        this.infoViews = infoViews;

        TypedArray a = context.obtainStyledAttributes(attrs, KeyboardStyleable.SuggestionsView, defStyle, 0);
        colorTypedWord = a.getColor(KeyboardStyleable.SuggestionsView_colorTypedWord, 0xffffffff);
        textColor = a.getColor(KeyboardStyleable.SuggestionsView_colorSuggested, 0xffbdc1c6);
        // Three words by default.
        countInStrip = a.getInt(KeyboardStyleable.SuggestionsView_suggestionsCountInStrip, 3);
        int maxRows = a.getInt(KeyboardStyleable.SuggestionsView_maxMoreSuggestionsRow, 2);
        widthRatio = a.getFraction(KeyboardStyleable.SuggestionsView_minMoreSuggestionsWidth, 1, 1, 1.0f);
        a.recycle();

        Resources res = context.getResources();
        // Uses the style's row count, 2 by default.
        moreSuggestionsHeight = maxRows * res.getDimensionPixelSize(R.dimen.more_suggestions_row_height);
        moreSuggestionsOffset = res.getDimensionPixelOffset(R.dimen.more_suggestions_bottom_gap);

        addWordView = (TextView) LayoutInflater.from(context).inflate(R.layout.suggestion_word, null);
    }

    void layoutSuggestions(SuggestionList suggestions, ViewGroup strip, SuggestionsView parent, int width) {
        // Never more words than the list holds; an empty list places nothing and leaves the count
        // at 0.
        int count = Math.min(suggestions.size(), countInStrip);
        for (int i = 0; i < count; ++i) {
            // Divider i goes before word i, so divider 0 is never used.
            if (i > 0)
                strip.addView((View) dividerViews.get(i));

            TextView word = (TextView) wordViews.get(i);
            word.setTextColor(i == 0 ? colorTypedWord : textColor);
            // Each word gets an equal integer share of the width; 1080 pixels and 3 words give 360
            // each.
            fit(word, suggestions.getWord(i), width / count, strip);

            // Info text is added only when getSuggestionText returns non-null, and it goes into
            // the parent rather than the strip.
            CharSequence info = SuggestionsView.getSuggestionText(suggestions, i);
            if (info != null) {
                TextView infoView = (TextView) infoViews.get(i);
                infoView.setText(info);
                parent.addView(infoView);
            }
        }
        suggestionCount = count;
        // For example, 5 suggestions with 3 in the strip give a count of 3 and canShowMore true; 2
        // suggestions give 2 and false.
        canShowMore = suggestions.size() > count;
    }

    /**
     * Shows the offer to save the word, which travels as the view's tag.
     */
    void layoutSuggestions(CharSequence word, ViewGroup strip, int width) {
        // The raw word is kept as the tag, apart from the quoted display text that may be
        // shortened, so a tap can save the word itself.
        addWordView.setTag(word);
        addWordView.setTextColor(colorTypedWord);
        fit(addWordView, "Touch to save \"" + word + "\"", width, strip);
        // No word slots and no panel while the offer is shown.
        suggestionCount = 0;
        canShowMore = false;
    }

    private static void fit(TextView view, CharSequence text, int width, ViewGroup strip) {
        // The text room excludes the view's horizontal padding.
        int maxWidth = width - view.getPaddingLeft() - view.getPaddingRight();
        // Fitting takes two steps, both measured with the view's own paint against maxWidth:
        // ellipsizeText chooses the text, and getTextScaleX chooses its horizontal scale.
        CharSequence fitted = SuggestionsView.ellipsizeText(text, maxWidth, view.getPaint());
        view.setTextScaleX(SuggestionsView.getTextScaleX(fitted, maxWidth, view.getPaint()));
        view.setText(fitted);
        strip.addView(view);
        // Equal weights of 1 let the word views share the strip's width evenly.
        SuggestionsView.setWeightAndHeight(view, 1.0f, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
