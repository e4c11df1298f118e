/*
 * Builds the login view and registers one InputWatcher, holding the send button, on both text
 * fields. Sending and password reset are handed to click listeners.
 */
package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Login form: user name and password, the send button and the reset-password link.
 */
public class UserPreferences extends Fragment
{
    /**
     * Text of the two fields, copied by InputWatcher on every change.
     */
    public String email;
    public String code;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View fragment = inflater.inflate(R.layout.fragment_login, container, false);
        final EditText emailField = (EditText) fragment.findViewById(R.id.login_username);
        final EditText codeField = (EditText) fragment.findViewById(R.id.login_password);
        final Button sendButton = (Button) fragment.findViewById(R.id.login_send);

        // The same watcher instance is registered on both fields, so it gets every change and
        // holds both fields and the button.
        final InputWatcher watcher = new InputWatcher(this, emailField, codeField, sendButton);
        emailField.addTextChangedListener(watcher);
        codeField.addTextChangedListener(watcher);

        // the progress view is shown while the login runs
        sendButton.setOnClickListener(new SendClickListener(this, fragment.findViewById(R.id.progress), (BaseActivity) getActivity()));
        fragment.findViewById(R.id.login_reset_password).setOnClickListener(new ClickListener(3, this));
        return fragment;
    }
}
