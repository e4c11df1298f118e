package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Shows a scanned code with a single action button.
 */
public class ShareCodeFragment extends Fragment
{
    /**
     * Builds the view.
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
     * @return View with code layout.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // inflate the code layout
        final View view = inflater.inflate(R.layout.fragment_code, container, false);
        // get arguments from caller
        final Bundle arguments = mArguments;

        // With no arguments the fragment returns null and shows no UI, and the inflated layout is
        // discarded.
        if (arguments == null)
        {
            return null;
        }
        else
        {
            // Both values are null if the caller left them out. They are passed to the listener
            // unchecked.
            final String code = arguments.getString("code");
            final String imagePath = arguments.getString("picture_name");
            final Button button = (Button) view.findViewById(R.id.button_verification_process);
            button.setVisibility(View.VISIBLE);
            // button action for the code and its picture
            button.setOnClickListener(new ButtonClickListener(code, 1, imagePath));
            return view;
        }
    }
}
