/*
 * Inflates the product layout and fills it with the Stamp passed in the fragment's arguments.
 */
package scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.network.Stamp;
import app.scan.ProductFragmentBase;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Shows the product data of a checked bundle.
 */
public class AlternateProductFragment extends ProductFragmentBase
{
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_product, container, false);
        // The caller must put a Serializable Stamp under the key "product" in the arguments before
        // the fragment is shown.
        bindProduct(view, (Stamp) mArguments.getSerializable("product"));
        return view;
    }
}
