package app.scan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.ProductAdapter;
import app.network.Stamp;

import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.widget.NonScrollListView;

/**
 * Base for fragments that show the details of a product.
 */
public abstract class ProductFragmentBase extends Fragment
{
    /**
     * Shows the product entries and the brand picture of the product.
     *
     * @param view the view in which product should be displayed.
     */
    public final void bindProduct(final View view, final Stamp product)
    {
        final ListView listView = (ListView) view.findViewById(R.id.product_header_list);
        final ProductAdapter productAdapter = new ProductAdapter(product.code, product.entries);
        listView.setAdapter(productAdapter);

        // stretch the list width to fit its content
        listView.getLayoutParams().width = NonScrollListView.measureMaxWidth(getContext(), productAdapter);

        final ImageView imageView = (ImageView) view.findViewById(R.id.brand_image);
        // prepare loading image
        final View progressView = view.findViewById(R.id.brand_image_loader);

        // A null or empty URL skips the download and shows the image view with whatever the layout
        // gives it.
        if (product.brandPictureUrl != null && !product.brandPictureUrl.isEmpty())
        {
            final Context context = getContext();
            // get and show image from asynch data resources
            final ImageDownloadTask imageTask = new ImageDownloadTask(product.brandPictureUrl, context, product.code, progressView, imageView);
            imageTask.execute();
        }
        else
        {
            progressView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
