/*
 * Builds its view in code: a padded summary TextView above an ExpandableListView that fills the
 * rest of the height. The list's adapter and an observer both work from the activity's
 * PackagesViewModel.stateData, and the observer's TaggedDispatcher gets this fragment so it can
 * update the public adapter, summaryView and listView fields.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import adapters.GroupListAdapter;

import app.ui.dispatch.TaggedDispatcher;

import ui.packages.PackagesViewModel;

/**
 * The items of the pack process in stateData: a stamp count summary above the expandable list.
 * TaggedDispatcher kind 15 fills it on every change.
 */
public class GroupListFragment extends Fragment {

    public GroupListAdapter adapter;
    public TextView summaryView;
    public ExpandableListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        FragmentActivity activity = getActivity();
        // The provider is scoped to the activity, so this fragment shares one PackagesViewModel
        // with the activity and with its other fragments.
        PackagesViewModel viewModel = (PackagesViewModel) new ViewModelProvider(activity).get(PackagesViewModel.class);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        summaryView = new TextView(activity);
        // Converts 8 dp to pixels and rounds, for example density 2.0 gives 16 px on every side.
        int padding = Math.round(activity.getResources().getDisplayMetrics().density * 8.0F);
        summaryView.setPadding(padding, padding, padding, padding);
        listView = new ExpandableListView(activity);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        adapter = new GroupListAdapter(activity, viewModel.stateData);
        listView.setAdapter(adapter);
        layout.addView(summaryView);
        // A height of 0 with weight 1 lets the list take all the space the summary leaves.
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and a new view registers a new one.
        viewModel.stateData.observe(mViewLifecycleOwner, new TaggedDispatcher(15, this));
        return layout;
    }
}
