/*
 * Holds, for each keyboard styleable, an int array of attribute ids and int constants giving
 * positions within that array. A constant named Prefix_attr is an index into the array named
 * Prefix, so KeyboardTheme_keyboardViewStyle = 2 selects KeyboardTheme[2] = 2130771970. Each array
 * lists ascending consecutive ids. The ids also run on without gaps from one array to the next,
 * from 2130771968 in KeyboardTheme up to 2130772088 in LatinKeyboard. Only constants and arrays
 * are declared here; nothing is computed at run time.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

/**
 * Attribute ids and attribute indices of the keyboard styleables.
 */
public final class KeyboardStyleable {

    /**
     * Indices into KeyboardTheme are declared out of numeric order, but together they cover
     * positions 0 to 10 exactly once, one per entry of the 11-element array.
     */
    public static final int KeyboardTheme_keyboardViewStyle = 2;
    public static final int KeyboardTheme_suggestionsStripBackgroundStyle = 6;
    public static final int KeyboardTheme_miniKeyboardViewStyle = 4;
    public static final int KeyboardTheme_miniKeyboardPanelStyle = 5;
    public static final int KeyboardTheme_moreSuggestionsViewStyle = 8;
    public static final int KeyboardTheme_suggestionsViewStyle = 7;
    public static final int KeyboardTheme_miniKeyboardStyle = 3;
    public static final int KeyboardTheme_keyboardStyle = 0;
    public static final int KeyboardTheme_latinKeyboardStyle = 1;
    public static final int KeyboardTheme_suggestionBackgroundStyle = 9;
    public static final int KeyboardTheme_suggestionPreviewBackgroundStyle = 10;

    /**
     * Eleven consecutive ids, 2130771968 to 2130771978; position i holds 2130771968 + i, so
     * KeyboardTheme_suggestionPreviewBackgroundStyle = 10 gives 2130771978. Reordering or
     * inserting an id would leave every index constant after it pointing at a different id.
     */
    public static final int[] KeyboardTheme = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975, 2130771976, 2130771977, 2130771978};

    /**
     * Indices into KeyboardView cover 0 to 34 with no gaps or repeats, keyBackground = 0 being the
     * first entry and keyTextStyle = 34 the last; a new attribute needs both a new array entry and
     * an index equal to its position.
     */
    public static final int KeyboardView_verticalCorrection = 29;
    public static final int KeyboardView_moreKeysLayout = 30;
    public static final int KeyboardView_shadowColor = 31;
    public static final int KeyboardView_shadowRadius = 32;
    public static final int KeyboardView_backgroundDimAmount = 33;
    public static final int KeyboardView_keyHintLabelColor = 16;
    public static final int KeyboardView_keyUppercaseLetterInactivatedColor = 17;
    public static final int KeyboardView_keyUppercaseLetterActivatedColor = 18;
    public static final int KeyboardView_keyHintLetterColor = 15;
    public static final int KeyboardView_keyTextInactivatedColor = 14;
    public static final int KeyboardView_keyTextColor = 13;
    public static final int KeyboardView_keyPopupHintLetterPadding = 11;
    public static final int KeyboardView_keyUppercaseLetterPadding = 12;
    public static final int KeyboardView_keyHintLetterPadding = 10;
    public static final int KeyboardView_keyLabelHorizontalPadding = 9;
    public static final int KeyboardView_keyHintLabelRatio = 7;
    public static final int KeyboardView_keyHintLetterRatio = 6;
    public static final int KeyboardView_keyUppercaseLetterRatio = 8;
    public static final int KeyboardView_keyLabelRatio = 5;
    public static final int KeyboardView_keyLargeLetterRatio = 4;
    public static final int KeyboardView_keyLetterRatio = 3;
    public static final int KeyboardView_keyLabelSize = 2;
    public static final int KeyboardView_keyLetterSize = 1;
    public static final int KeyboardView_keyBackground = 0;
    public static final int KeyboardView_keyPreviewLayout = 19;
    public static final int KeyboardView_keyPreviewBackground = 20;
    public static final int KeyboardView_keyPreviewLeftBackground = 21;
    public static final int KeyboardView_keyPreviewRightBackground = 22;
    public static final int KeyboardView_keyPreviewBackgroundWidth = 23;
    public static final int KeyboardView_keyPreviewBackgroundHeight = 24;
    public static final int KeyboardView_keyPreviewTextColor = 25;
    public static final int KeyboardView_keyPreviewOffset = 26;
    public static final int KeyboardView_keyPreviewHeight = 27;
    public static final int KeyboardView_keyPreviewTextRatio = 28;
    public static final int KeyboardView_keyTextStyle = 34;

    /**
     * 35 ids from 2130771979 to 2130772013, one per KeyboardView_ index; keyPreviewLayout = 19
     * picks 2130771979 + 19 = 2130771998.
     */
    public static final int[] KeyboardView = {
            2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984,
            2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
            2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002,
            2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
            2130772009, 2130772010, 2130772011, 2130772012, 2130772013};

    /**
     * 25 ids, 2130772026 to 2130772050, indexed by the Keyboard_ constants near the end of the
     * class (Keyboard_themeId = 0 through Keyboard_iconPreviewTabKey = 24), not by the
     * Keyboard_Key_, Keyboard_Case_ or other longer-prefixed ones.
     */
    public static final int[] Keyboard = new int[] {
            2130772026, 2130772027, 2130772028,
            2130772029, 2130772030, 2130772031,
            2130772032, 2130772033, 2130772034,
            2130772035, 2130772036, 2130772037,
            2130772038, 2130772039, 2130772040,
            2130772041, 2130772042,
            2130772043, 2130772044,
            2130772045, 2130772046, 2130772047,
            2130772048, 2130772049, 2130772050};

    /**
     * The only index into Keyboard_Include, whose single entry sits at position 0.
     */
    public static final int Keyboard_Include_keyboardLayout = 0;

    /**
     * A one-element array; its id 2130772069 lies between the last Keyboard_Key id and the first
     * Keyboard_Case id.
     */
    public static final int[] Keyboard_Include = {2130772069};

    /**
     * 18 ids, 2130772051 to 2130772068, indexed by the Keyboard_Key_ constants at the end of the
     * class; Keyboard_Key_keyXPos = 17 picks 2130772068, the last entry.
     */
    public static final int[] Keyboard_Key = {
            2130772051, 2130772052, 2130772053,
            2130772054,
            2130772055, 2130772056,
            2130772057, 2130772058, 2130772059,
            2130772060, 2130772061,
            2130772062, 2130772063, 2130772064,
            2130772065, 2130772066, 2130772067,
            2130772068};

    /**
     * Indices into the two-element Keyboard_KeyStyle array, covering both of its positions.
     */
    public static final int Keyboard_KeyStyle_styleName = 0;
    public static final int Keyboard_KeyStyle_parentStyle = 1;

    /**
     * Two ids, so styleName maps to 2130772082 and parentStyle to 2130772083.
     */
    public static final int[] Keyboard_KeyStyle = {
            2130772082, 2130772083
    };

    /**
     * Indices 0 to 11 into Keyboard_Case, declared in numeric order, one per array entry.
     */
    public static final int Keyboard_Case_mode = 0;
    public static final int Keyboard_Case_navigateAction = 1;
    public static final int Keyboard_Case_passwordInput = 2;
    public static final int Keyboard_Case_hasSettingsKey = 3;
    public static final int Keyboard_Case_f2KeyMode = 4;
    public static final int Keyboard_Case_clobberSettingsKey = 5;
    public static final int Keyboard_Case_shortcutKeyEnabled = 6;
    public static final int Keyboard_Case_hasShortcutKey = 7;
    public static final int Keyboard_Case_imeAction = 8;
    public static final int Keyboard_Case_localeCode = 9;
    public static final int Keyboard_Case_languageCode = 10;
    public static final int Keyboard_Case_countryCode = 11;

    /**
     * Twelve ids, 2130772070 to 2130772081; Keyboard_Case_imeAction = 8 gives 2130772070 + 8 =
     * 2130772078.
     */
    public static final int[] Keyboard_Case = {
            2130772070, 2130772071, 2130772072,
            2130772073, 2130772074, 2130772075,
            2130772076, 2130772077, 2130772078,
            2130772079, 2130772080, 2130772081};

    /**
     * Indices 0 to 4 into LatinKeyboard, in the same order as its five ids.
     */
    public static final int LatinKeyboard_autoCorrectionSpacebarLedEnabled = 0;
    public static final int LatinKeyboard_autoCorrectionSpacebarLedIcon = 1;
    public static final int LatinKeyboard_disabledShortcutIcon = 2;
    public static final int LatinKeyboard_spacebarTextColor = 3;
    public static final int LatinKeyboard_spacebarTextShadowColor = 4;

    /**
     * Five ids, 2130772084 to 2130772088, the highest ids in the class; spacebarTextColor = 3
     * gives 2130772087.
     */
    public static final int[] LatinKeyboard = {
            2130772084, 2130772085, 2130772086,
            2130772087, 2130772088};

    /**
     * Indices 0 to 11 into SuggestionsView, one per entry with no gaps.
     */
    public static final int SuggestionsView_suggestionStripOption = 0;
    public static final int SuggestionsView_colorTypedWord = 1;
    public static final int SuggestionsView_colorAutoCorrect = 2;
    public static final int SuggestionsView_colorSuggested = 3;
    public static final int SuggestionsView_alphaTypedWord = 4;
    public static final int SuggestionsView_alphaAutoCorrect = 5;
    public static final int SuggestionsView_alphaSuggested = 6;
    public static final int SuggestionsView_alphaObsoleted = 7;
    public static final int SuggestionsView_suggestionsCountInStrip = 8;
    public static final int SuggestionsView_centerSuggestionPercentile = 9;
    public static final int SuggestionsView_maxMoreSuggestionsRow = 10;
    public static final int SuggestionsView_minMoreSuggestionsWidth = 11;

    /**
     * Twelve ids, 2130772014 to 2130772025, following straight on from the last KeyboardView id;
     * suggestionsCountInStrip = 8 gives 2130772022.
     */
    public static final int[] SuggestionsView = {
            2130772014, 2130772015, 2130772016,
            2130772017, 2130772018, 2130772019, 2130772020,
            2130772021, 2130772022, 2130772023,
            2130772024, 2130772025};

    /**
     * Indices into the Keyboard array are declared here rather than beside it; they run 0 to 24
     * and match its 25 entries, so Keyboard_rowHeight = 8 gives 2130772026 + 8 = 2130772034.
     */
    public static final int Keyboard_themeId = 0;
    public static final int Keyboard_touchPositionCorrectionData = 1;
    public static final int Keyboard_keyboardHeight = 2;
    public static final int Keyboard_maxKeyboardHeight = 3;
    public static final int Keyboard_minKeyboardHeight = 4;
    public static final int Keyboard_keyboardTopPadding = 5;
    public static final int Keyboard_keyboardBottomPadding = 6;
    public static final int Keyboard_keyboardHorizontalEdgesPadding = 7;
    public static final int Keyboard_rowHeight = 8;
    public static final int Keyboard_horizontalGap = 9;
    public static final int Keyboard_verticalGap = 10;
    public static final int Keyboard_moreKeysTemplate = 11;
    public static final int Keyboard_keyboardLocale = 12;
    public static final int Keyboard_isRtlKeyboard = 13;
    public static final int Keyboard_iconShiftKey = 14;
    public static final int Keyboard_iconDeleteKey = 15;
    public static final int Keyboard_iconSettingsKey = 16;
    public static final int Keyboard_iconSpaceKey = 17;
    public static final int Keyboard_iconReturnKey = 18;
    public static final int Keyboard_iconSearchKey = 19;
    public static final int Keyboard_iconTabKey = 20;
    public static final int Keyboard_iconShortcutKey = 21;
    public static final int Keyboard_iconShortcutForLabel = 22;
    public static final int Keyboard_iconShiftedShiftKey = 23;
    public static final int Keyboard_iconPreviewTabKey = 24;
    /**
     * Indices into Keyboard_Key, not Keyboard, despite the shared Keyboard_ prefix; they run 0 to
     * 17 over its 18 entries, so Keyboard_Key_keyLabel = 6 gives 2130772057.
     */
    public static final int Keyboard_Key_code = 0;
    public static final int Keyboard_Key_moreKeys = 1;
    public static final int Keyboard_Key_maxMoreKeysColumn = 2;
    public static final int Keyboard_Key_backgroundType = 3;
    public static final int Keyboard_Key_isRepeatable = 4;
    public static final int Keyboard_Key_keyOutputText = 5;
    public static final int Keyboard_Key_keyLabel = 6;
    public static final int Keyboard_Key_keyHintLabel = 7;
    public static final int Keyboard_Key_keyLabelOption = 8;
    public static final int Keyboard_Key_keyIcon = 9;
    public static final int Keyboard_Key_keyIconShifted = 10;
    public static final int Keyboard_Key_keyIconPreview = 11;
    public static final int Keyboard_Key_keyStyle = 12;
    public static final int Keyboard_Key_enabled = 13;
    public static final int Keyboard_Key_visualInsetsLeft = 14;
    public static final int Keyboard_Key_visualInsetsRight = 15;
    public static final int Keyboard_Key_keyWidth = 16;
    public static final int Keyboard_Key_keyXPos = 17;
}
