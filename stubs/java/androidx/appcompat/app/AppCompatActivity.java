// Stand-in for androidx.appcompat.app.AppCompatActivity: the delegate and the support action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegateImpl delegate;

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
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
