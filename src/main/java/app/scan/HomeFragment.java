package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;
import app.network.ApiClient;
import auth.AuthSession;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.util.ArrayList;

/**
 * Main menu with the login button, role based actions and the app version.
 */
public class HomeFragment extends Fragment
{
    /**
     * Builds the menu and its click actions.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to.  The fragment should not add the view itself,
     *                  but this can be used to generate the LayoutParams of the view.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     *
     * @return View with the menu.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // inflate this fragment (view)
        final View fragment = inflater.inflate(R.layout.fragment_menu, container, false);
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitle("");

        final Button loginButton = (Button) fragment.findViewById(R.id.button_verification_process);
        loginButton.setVisibility(View.VISIBLE);

        final ApiClient config = TrustConceptApp.config;

        // A user counts as logged in only when authenticated and holding the static credential.
        // Otherwise only the login button is set up, and the scan, pack and report buttons keep
        // their layout visibility.
        if (!config.isAuthenticated() || TrustConceptApp.credential == null)
        {
            loginButton.setText(R.string.login);
        }
        else
        {
            final AuthSession session = config.session;
            final ArrayList<String> roles = session.roles;
            // The back label is shown for any of five roles. A user with only BUNDLE_SCANNER still
            // sees the login label but does get the scan button.
            loginButton.setText(roles.contains("ADMIN") ||
                    roles.contains("AUTHORITY") ||
                    roles.contains("REFUND_MANAGER") ||
                    roles.contains("STOCK_MANAGER") ||
                    roles.contains("CHECKER") ? R.string.back : R.string.login);

            final View scan = (Button) fragment.findViewById(R.id.button_scan_process);
            final ArrayList<String> roles2 = session.roles;

            // scan button only for roles that may scan bundles
            if (roles2.contains("ADMIN") || roles2.contains("AUTHORITY") || roles2.contains("REFUND_MANAGER") || roles2.contains("STOCK_MANAGER") || roles2.contains("BUNDLE_SCANNER"))
            {
                scan.setVisibility(View.VISIBLE);
                scan.setOnClickListener(new MenuClickListener(this, 0));
            }
            else
            {
                scan.setVisibility(View.GONE);
            }

            final View packProcess = (Button) fragment.findViewById(R.id.button_pack_process);
            final ArrayList<String> roles3 = session.roles;

            // The pack process is offered only to ADMIN, AUTHORITY and STOCK_MANAGER.
            if (roles3.contains("ADMIN") || roles3.contains("AUTHORITY") || roles3.contains("STOCK_MANAGER"))
            {
                packProcess.setVisibility(View.VISIBLE);
                packProcess.setOnClickListener(new MenuClickListener(this, 1));
            }
            else
            {
                packProcess.setVisibility(View.GONE);
            }

            final View repProcess = (Button) fragment.findViewById(R.id.button_report_process);
            final ArrayList<String> roles4 = session.roles;

            // report button only for admin, authority and refund manager
            if (roles4.contains("ADMIN") || roles4.contains("AUTHORITY") || roles4.contains("REFUND_MANAGER"))
            {
                repProcess.setVisibility(View.VISIBLE);
                repProcess.setOnClickListener(new MenuClickListener(this, 2));
            }
            else
            {
                repProcess.setVisibility(View.GONE);
            }
        }

        // The login button always uses action 3, which takes the default branch of
        // MenuClickListener.
        loginButton.setOnClickListener(new MenuClickListener(this, 3));
        final String version = activity.getString(R.string.current_app_version, "1.2.3");
        // For example, a text "v1.2.3-debug" becomes "v1.2.3". A '-' at index 0 or no '-' at all
        // keeps the whole text.
        final int index = version.indexOf('-');
        // cut the version text at the first '-'
        final String shortVersion = index > 0 ? version.substring(0, index) : version;
        final TextView versionView = (TextView) fragment.findViewById(R.id.versionNumber);
        versionView.setText(shortVersion);
        return fragment;
    }
}
