/*
 * Turns a menu button's action index into an activity launch. Each click builds an intent for the
 * target activity with one integer extra that selects its mode, and starts it from the owning
 * fragment. HomeFragment passes 0 for scan, 1 for pack processing and 2 for reports. Any other
 * index, such as the 3 used for the login button, takes the default branch.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;

/**
 * Starts the activity of a menu option based on the action index.
 */
public final class MenuClickListener implements View.OnClickListener
{
    // action index of the menu option
    public final int action;
    public final HomeFragment fragment;

    /**
     * Save action and view for later use
     *
     * @param action Click action for menu
     * @param fragment Fragment that starts the activity
     */
    public MenuClickListener(final HomeFragment fragment, final int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view)
    {
        // Index 0 opens ScanActivity with scan_type 1, and the default opens it with scan_type 0.
        // Indexes 1 and 2 both open PackProcessActivity and differ only in packProcessType, 0 or
        // 1.
        switch(action)
        {
            case 0:
            {
                final Context context = view.getContext();
                final Intent intent=new Intent(context, ScanActivity.class);
                intent.putExtra("scan_type", 1);
                // The activity is started through the fragment, not the view's context; the
                // context only names the intent target.
                this.fragment.startActivity(intent);
                break;
            }
            case 1:
            {
                final Context context = view.getContext();
                final Intent intent2=new Intent(context, PackProcessActivity.class);
                intent2.putExtra("packProcessType", 0);
                this.fragment.startActivity(intent2);
                break;
            }
            case 2:
            {
                final Context context = view.getContext();
                Intent intent3=new Intent(context, PackProcessActivity.class);
                intent3.putExtra("packProcessType", 1);
                this.fragment.startActivity(intent3);
                break;
            }
            default:
            {
                final Context context = view.getContext();
                final Intent intent4=new Intent(context, ScanActivity.class);
                intent4.putExtra("scan_type", 0);
                this.fragment.startActivity(intent4);
            }
        }
    }

}
