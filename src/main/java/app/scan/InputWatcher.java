/*
 * Keeps the fragment's email and code in step with two text fields. It enables the submit button
 * only when both are filled and the code has at least five characters. Each call rereads both
 * fields and ignores the Editable passed in, so the same watcher works whichever field changed.
 */
package app.scan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public final class InputWatcher implements TextWatcher {
    public final UserPreferences fragment;
    public final EditText emailField;
    public final EditText codeField;
    public final Button submitButton;

    public InputWatcher(UserPreferences userPreferences, EditText editText, EditText editText2, Button button) {
        this.fragment = userPreferences;
        this.emailField = editText;
        this.codeField = editText2;
        this.submitButton = button;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.fragment.email = this.emailField.getText().toString();
        this.fragment.code = this.codeField.getText().toString();
        boolean enabled = true;
        // Example: email "a@b" with code "1234" disables the button; code "12345" enables it. An
        // empty code already fails the length test.
        if (this.fragment.email.isEmpty() || this.fragment.code.isEmpty() || this.fragment.code.length() < 5) {
            enabled = false;
        }
        this.submitButton.setEnabled(enabled);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
