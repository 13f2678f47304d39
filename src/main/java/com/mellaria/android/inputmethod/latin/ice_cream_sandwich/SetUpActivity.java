/*
 * Walks the user through setting up the keyboard in three steps: enable it in system settings,
 * make it the default input method, then finish. Each step rewrites the same two text views and
 * reconfigures the shared buttons and check box. onStart shows the enable step, and each time the
 * window regains focus, for example on return from system settings, the real state read through
 * ImeHelper picks the step. In this way the screen follows what the user did outside the app.
 */
package com.mellaria.android.inputmethod.latin.ice_cream_sandwich;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class SetUpActivity extends Activity {

    private CharSequence appName;

    private TextView stepText;
    private TextView descriptionText;
    private Button previousButton;
    private CheckBox removeCheckBox;
    private Button nextButton;

    /**
     * A step value other than these three leaves the screen unchanged. The previous button stays
     * hidden in every step, and the check box appears only on the finish step.
     */
    private void showStep(SetUpStep which) {
        if (which == SetUpStep.ENABLE) {
            setStepText("Step 1: Enable " + appName);

            StringBuilder buffer = new StringBuilder();
            buffer.append("Before you can use " + appName + ", you have to enable it.\n\n"
                  + "This step is required for any keyboard that you download or install.  It tells the system "
                  + "that you trust that the keyboard will not do anything bad with the data that you type (like collect your personal information).\n\n"
                  + appName + " DOES NOT, and WILL NEVER, save any of your data!\n\n"
                  + "To proceed, click the Continue button below.");

            // If no activity handles the input-method settings action, extra text tells users to
            // find their keyboard settings themselves.
            Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
            ResolveInfo resInfo = getPackageManager().resolveActivity(intent, 0);
            if (resInfo == null) {
                buffer.append("  Locate your device's keyboard settings (which may be located under 'Language & Keyboard' or 'Locale & Text').");
            }
            buffer.append("  Find " + appName + " in the list, and click it.  Accept the warning message, and use your device's back button to return here.");

            setDescriptionText(buffer);

            previousButton.setVisibility(View.GONE);
            removeCheckBox.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText("Continue");
            nextButton.setOnClickListener(new InputSettingsClickListener(this));

        } else if (which == SetUpStep.ACTIVATE) {
            setStepText("Step 2: Switch To " + appName);

            setDescriptionText("Now that " + appName + " is enabled, you have to set it as your device's default keyboard.  "
                    + "The default keyboard is the one that pops up whenever you click on a text field.\n\n"
                    + "To proceed, click the Continue button below.  In the list that pops up, click on " + getResources().getString(R.string.english_ime_name) + ".");

            previousButton.setVisibility(View.GONE);
            removeCheckBox.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText("Continue");
            nextButton.setOnClickListener(new InputMethodPickerClickListener(this));

        } else if (which == SetUpStep.FINISH) {
            setStepText("Finished!");

            setDescriptionText("You have successfully set up " + appName + ".\n\n"
                    + "If you need any help using this keyboard, or need to report issues, please visit http://www.example-publisher.example.");

            previousButton.setVisibility(View.GONE);
            removeCheckBox.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText("Close");
            nextButton.setOnClickListener(new FinishClickListener(this));
        }
    }

    private void setStepText(CharSequence text)
    {
        stepText.setText(text);
    }

    private void setDescriptionText(CharSequence text)
    {
        descriptionText.setText(text);
        // Linkify turns web addresses in the description into clickable links.
        Linkify.addLinks(descriptionText, Linkify.WEB_URLS);
    }

    @Override
    protected void onCreate(Bundle icicle) {

        // Setting the title from the IME name resource and reading it back gives appName as a
        // CharSequence, before the title gets the Setup suffix.
        setTitle(R.string.english_ime_name);
        appName = getTitle();
        setTitle(getTitle() + " Setup");

        super.onCreate(icicle);

        setContentView(R.layout.bb_set_up);

        // main text
        stepText = (TextView)findViewById(R.id.stepTextView);
        descriptionText = (TextView)findViewById(R.id.descriptionTextView);

        // buttons
        previousButton = (Button)findViewById(R.id.previousButton);
        removeCheckBox = (CheckBox)findViewById(R.id.removeCheckBox);
        nextButton = (Button)findViewById(R.id.nextButton);

        removeCheckBox.setOnCheckedChangeListener(new ComponentToggleListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The enable step is only a default; onWindowFocusChanged replaces it once the window gets
        // focus.
        showStep(SetUpStep.ENABLE);
    }

    // the window gets focus initially, and when we switch back to the app
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // show setup step based on current state
        if (hasFocus) {
            // The checks run in order: if not enabled, step 1 is shown; if enabled but not the
            // default, step 2; otherwise the finish step.
            if (!ImeHelper.isImeEnabled(this)) {
                showStep(SetUpStep.ENABLE);
            } else if (!ImeHelper.isDefaultIme(this)) {
                showStep(SetUpStep.ACTIVATE);
            } else {
                showStep(SetUpStep.FINISH);
            }
        }
    }
}
