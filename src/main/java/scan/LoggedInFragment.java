/*
 * Shows a "logged in as" line built from the username of the current session.
 */
package scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

/**
 * Shown by LoginActivity instead of the login form when the user is already logged in.
 */
public class LoggedInFragment extends Fragment
{
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View fragment = inflater.inflate(R.layout.fragment_logged_in, container, false);
        final TextView text = (TextView) fragment.findViewById(R.id.logged_in_text);
        // Reads config.session directly, so a session must exist whenever this fragment is
        // created. The string resource is a format that takes the username as its argument.
        text.setText(inflater.getContext().getString(R.string.logged_in_as, TrustConceptApp.config.session.username));
        return fragment;
    }
}
