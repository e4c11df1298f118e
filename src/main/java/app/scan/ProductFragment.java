package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.network.Stamp;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Shows the details of a scanned product with an action button.
 */
public class ProductFragment extends ProductFragmentBase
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
     * @return View with product display post-verification
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_product, container, false);
        // get arguments from caller
        final Bundle arguments = mArguments;

        // A missing argument bundle or product still returns the inflated view, and the button
        // keeps its layout visibility.
        if (arguments != null)
        {
            // "product" must hold a Stamp; any other Serializable fails the cast.
            final Stamp product = (Stamp) arguments.getSerializable("product");

            if (product != null)
            {
                bindProduct(view, product);
                final String imagePath = arguments.getString("picture_name");
                final Button button = (Button) view.findViewById(R.id.button_verification_process);
                button.setVisibility(View.VISIBLE);
                // button action for the product and its picture
                button.setOnClickListener(new ButtonClickListener(product, 2, imagePath));
            }
        }

        return view;
    }
}
