/*
 * Backs an expandable list whose groups come from groups and whose rows are looked up in children
 * by each group's name, so both collections must be filled together before the list is notified.
 * Group views show product and stamp type. Row views resolve the row's packaging unit code against
 * the PackProcess currently held in stateData, which is read again on every bind. Ids are plain
 * positions and declared unstable.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.order.PackProcess;
import app.order.PackagingUnit;

import entries.ListEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Items of the pack process as groups, their packagings as rows. Rows name their packaging unit as
 * the process in stateData lists it.
 */
public final class GroupListAdapter extends BaseExpandableListAdapter {

    /**
     * The order of this list is the display order; a name with no key in children gives an empty
     * group.
     */
    public final ArrayList<GroupHeader> groups = new ArrayList<>();
    public final HashMap<String, List<ListEntry>> children = new HashMap<>();
    public final Context context;
    public final MutableLiveData stateData;

    public GroupListAdapter(Context context, MutableLiveData stateData) {
        this.context = context;
        this.stateData = stateData;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing key counts as zero rows instead of failing, so a group can be listed before
        // any rows are stored for it.
        List<ListEntry> entries = children.get(groups.get(groupPosition).name);
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached through getChildView only for rows counted by getChildrenCount, which exist only
        // when the name has a list.
        return children.get(groups.get(groupPosition).name).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; otherwise it inflates the platform two-line
        // layout unattached, since the list attaches it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        GroupHeader header = groups.get(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(header.productName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(header.stampTypeName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ListEntry entry = (ListEntry) getChild(groupPosition, childPosition);
        // The process may be null before one is set, and the unit lookup is then skipped.
        PackProcess process = (PackProcess) stateData.getValue();
        PackagingUnit unit = process == null ? null : process.findPackagingUnit(entry.code);
        // Example: code no_pu gives Single Stamps; a code whose unit the process lists gives that
        // unit's name; an unknown code, or no process, shows the code itself. With 3 bundles the
        // line reads name × 3.
        String unitName = "no_pu".equals(entry.code) ? "Single Stamps" : unit == null ? entry.code : unit.name;
        ((TextView) view.findViewById(android.R.id.text1)).setText(unitName + " \u00d7 " + entry.bundles);
        TextView countView = view.findViewById(android.R.id.text2);
        // setCountText fills the second line first; any details are then added on a new line
        // joined by commas, e.g. a, b.
        entry.setCountText(context, countView);
        if (!entry.details.isEmpty()) {
            countView.append("\n" + TextUtils.join(", ", entry.details));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
