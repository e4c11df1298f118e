// Stand-in for androidx.appcompat.app.AppCompatActivity: the delegate and the support action bar.
package appcompat;

import androidx.fragment.app.FragmentActivity;

public class HostActivity extends FragmentActivity {
    private ReceiverContext delegate;

    public ReceiverContext getDelegate() {
        if (delegate == null) {
            delegate = new ReceiverContext(this);
        }
        return delegate;
    }

    /** The delegate keeps the title, and the toolbar's action bar shows it. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().title = title;
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return getDelegate().actionBar;
    }
}
