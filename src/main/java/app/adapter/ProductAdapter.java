/*
 * Adapter for a plain list that shows each element of entries, which must be StringPair objects,
 * as a two-line row with first over second. The list is read live, so changes to it show after
 * notifyDataSetChanged. code is kept but not used by these methods.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.StringPair;

import java.util.ArrayList;

/**
 * Lists the entries of a checked code, one row each: the label above its value.
 */
public final class ProductAdapter extends BaseAdapter {
    public final String code;
    public final ArrayList entries;

    public ProductAdapter(String code, ArrayList entries) {
        this.code = code;
        this.entries = entries;
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates from the parent's context when no recycled view is given, unattached since the
        // list adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        StringPair entry = (StringPair) entries.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.first);
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.second);
        return view;
    }
}
