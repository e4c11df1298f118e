/*
 * Gathers several unrelated helpers behind four untyped slots, whose meaning depends on how the
 * instance was built. As a fragment store, addedList is the ordered added list, activeMap maps
 * each fragment's mWho to its FragmentStateManager, and menuWrappers holds the
 * FragmentManagerViewModel. As a dependency graph, activeMap maps each node to its edge list for
 * topologicalSort. As an action mode adapter, addedList is the framework callback, activeMap the
 * Context, actionModes the wrapper list and menuWrappers the menu cache. onCancel, onResult and
 * the emoji constructor read the slots in yet other roles.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.Operation;

import app.actionmode.ActionModeWrapper;
import app.actionmode.CompatActionMode;
import app.actionmode.ModeCallback;
import androidx.core.util.Preconditions;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import app.internal.CompatMenuItem;
import app.menu.MenuItemWrapper;
import app.menu.MenuWrapper;
import androidx.core.internal.view.SupportMenu;
import androidx.core.os.OnCancelListener;
import androidx.core.util.SimplePool;
import app.support.EnumSupport;
import app.network.CheckResult;
import app.tasks2.ResultCallback;
import app.util.AppLog;

import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanResultActivity;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Each method casts the slots to the types its role needs, so calling it on an instance filled for
 * another role throws ClassCastException.
 */
public final class FragmentStore implements ResultCallback, OnCancelListener, ModeCallback {
    public Object addedList;
    public Object activeMap;
    public Object actionModes;
    public Object menuWrappers;

    // The kind selects which role the four slots play.
    public FragmentStore(int kind) {
        // Kinds 4 and 8 fill all four slots. Any other kind leaves menuWrappers null and gives the
        // ArrayList and HashMap that the fragment store methods cast to. Kind 8 gives the
        // SimpleArrayMap that topologicalSort reads its edges from.
        switch (kind) {
            case 4:
                this.addedList = new ArrayMap();
                this.activeMap = new SparseArray();
                this.actionModes = new LongSparseArray();
                this.menuWrappers = new ArrayMap();
                return;
            case 8:
                this.addedList = new SimplePool(10);
                this.activeMap = new SimpleArrayMap();
                this.actionModes = new ArrayList();
                this.menuWrappers = new HashSet();
                return;
            default:
                this.addedList = new ArrayList();
                this.activeMap = new HashMap();
                this.actionModes = new HashMap();
                return;
        }
    }

    /**
     * A duplicate is rejected with IllegalStateException before the list changes. The append is
     * done under the list's lock, the same lock getAddedFragments copies under. The fragment is
     * marked added only after it is in the list.
     */
    public final void addFragment(Fragment fragment) {
        if (((ArrayList) this.addedList).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        ArrayList arrayList = (ArrayList) this.addedList;
        synchronized (arrayList) {
            ((ArrayList) this.addedList).add(fragment);
        }
        fragment.mAdded = true;
    }

    /**
     * Depth-first topological sort over the edges stored in activeMap: a node's dependencies are
     * appended to result before the node itself. visiting holds the nodes on the current path, so
     * meeting one of them again means a cycle. Example: edges A→[B] and B→[C], starting at A, give
     * result [C, B, A]. Nodes already in result are skipped, so a shared dependency appears once.
     */
    public final void topologicalSort(Object node, ArrayList result, HashSet visiting) {
        if (result.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry has no outgoing edges and is appended straight away.
        ArrayList edges = (ArrayList) ((SimpleArrayMap) this.activeMap).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                topologicalSort(edges.get(i), result, visiting);
            }
        }
        // The node leaves visiting once its edges are done, so a later branch that reaches it
        // again is not taken as a cycle; the result check at the top then skips it.
        visiting.remove(node);
        result.add(node);
    }

    @Override
    public final boolean onPrepareActionMode(CompatActionMode mode, Menu menu) {
        // The compat mode and menu are wrapped as framework types, and the menu wrapper is cached
        // per support menu. This way the callback in addedList gets the same Menu object on each
        // prepare call, and the same one onCreateActionMode handed it.
        ActionModeWrapper wrapActionMode = wrapActionMode(mode);
        SimpleArrayMap wrappers = (SimpleArrayMap) this.menuWrappers;
        Menu menu2 = (Menu) wrappers.getOrDefault(menu, null);
        if (menu2 == null) {
            // The cast requires the incoming menu to be a SupportMenu; activeMap supplies the
            // Context for the new wrapper.
            menu2 = new MenuWrapper((Context) this.activeMap, (SupportMenu) menu);
            wrappers.put(menu, menu2);
        }
        return ((ActionMode.Callback) this.addedList).onPrepareActionMode(wrapActionMode, menu2);
    }

    /**
     * Returns null both for an unknown id and for one that makeInactive nulled, since the map
     * gives null for both.
     */
    public final Fragment findActiveFragment(String who) {
        FragmentStateManager manager = (FragmentStateManager) ((HashMap) this.activeMap).get(who);
        if (manager != null) {
            return manager.mFragment;
        }
        return null;
    }

    @Override
    public final boolean onActionItemClicked(CompatActionMode mode, MenuItem menuItem) {
        // A new MenuItemWrapper is built on each click, unlike menus, which are cached in
        // menuWrappers.
        return ((ActionMode.Callback) this.addedList).onActionItemClicked(wrapActionMode(mode), new MenuItemWrapper((Context) this.activeMap, (CompatMenuItem) menuItem));
    }

    @Override
    public final boolean onCreateActionMode(CompatActionMode mode, SupportMenu m) {
        ActionModeWrapper wrapActionMode = wrapActionMode(mode);
        SimpleArrayMap wrappers = (SimpleArrayMap) this.menuWrappers;
        Menu menu = (Menu) wrappers.getOrDefault(m, null);
        if (menu == null) {
            menu = new MenuWrapper((Context) this.activeMap, m);
            wrappers.put(m, menu);
        }
        return ((ActionMode.Callback) this.addedList).onCreateActionMode(wrapActionMode, menu);
    }

    /**
     * Entries nulled by makeInactive are skipped. Each fragment whose id differs is searched
     * through fragment.mChildFragmentManager.mFragmentStore, so the lookup descends recursively.
     */
    public final Fragment findFragmentInChildren(String who) {
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.activeMap).values()) {
            if (manager != null) {
                Fragment fragment = manager.mFragment;
                // A match at this level is returned before its children are searched. The first
                // non-null result ends the loop, so with duplicate ids the HashMap's iteration
                // order decides which one is found.
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentInChildren(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public final void onDestroyActionMode(CompatActionMode mode) {
        ((ActionMode.Callback) this.addedList).onDestroyActionMode(wrapActionMode(mode));
    }

    /**
     * Looks for an existing wrapper of this mode by identity and creates and remembers one only
     * when none matches. This gives the callback the same ActionModeWrapper across create,
     * prepare, click and destroy. This method only ever adds to the list.
     */
    public final ActionModeWrapper wrapActionMode(CompatActionMode mode) {
        ArrayList arrayList = (ArrayList) this.actionModes;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) arrayList.get(i);
            if (wrapper != null && wrapper.wrapped == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper created = new ActionModeWrapper((Context) this.activeMap, mode);
        arrayList.add(created);
        return created;
    }

    /**
     * Skips the null entries that makeInactive leaves behind.
     */
    public final ArrayList getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.activeMap).values()) {
            if (manager != null) {
                arrayList.add(manager);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragmentStates, this keeps a null for each inactive entry, so the list has
     * one element per key in the map.
     */
    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.activeMap).values()) {
            if (manager != null) {
                arrayList.add(manager.mFragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * Returns a copy taken under the list's lock, so callers can iterate it while addFragment
     * runs. An empty list yields the shared immutable empty list instead of a new copy.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.addedList).isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = (ArrayList) this.addedList;
        synchronized (arrayList) {
            arrayList = new ArrayList((ArrayList) this.addedList);
        }
        return arrayList;
    }

    /**
     * A second call for the same mWho keeps the first manager and does nothing. A key holding
     * null, left by makeInactive, counts as absent and is filled again.
     */
    public final void makeActive(FragmentStateManager manager) {
        Fragment fragment = manager.mFragment;
        String who = fragment.mWho;
        if (((HashMap) this.activeMap).get(who) != null) {
            return;
        }
        ((HashMap) this.activeMap).put(fragment.mWho, manager);
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * The key is kept with a null value rather than removed, and findActiveFragment and the
     * getters check for that null. A retained fragment is first dropped from the
     * FragmentManagerViewModel held in menuWrappers.
     */
    public final void makeInactive(FragmentStateManager manager) {
        Fragment fragment = manager.mFragment;
        if (fragment.mRetainInstance) {
            ((FragmentManagerViewModel) this.menuWrappers).removeRetainedFragment(fragment);
        }
        // put returns the previous value; null means nothing was active under this id, so nothing
        // is logged.
        if (((HashMap) this.activeMap).put(fragment.mWho, null) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    @Override
    public final void onCancel() {
        // Stops the view's animation and ends its transition in the container held in activeMap.
        // It then removes the listener registration held in actionModes; menuWrappers is only used
        // for the log message.
        View view = (View) this.addedList;
        view.clearAnimation();
        ((ViewGroup) this.activeMap).endViewTransition(view);
        ((app.order.EventRegistration) this.actionModes).removeListener();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation " + ((Operation) this.menuWrappers) + " has been cancelled.");
        }
    }

    @Override
    public final void onResult(CheckResult response) {
        // In this role, addedList holds the bytes decoded into the new bitmap, activeMap the
        // ScanActivity, actionModes the code string sent on failure, and menuWrappers the
        // fragment.
        CameraTaxStampFragment cameraTaxStampFragment = (CameraTaxStampFragment) this.menuWrappers;
        // Nothing happens with the response when cameraTaxStampFragment.isAdded() returns false.
        if (cameraTaxStampFragment.isAdded()) {
            // The output bitmap copies width, height and config from previewBitmap, so decodeInto
            // fills a bitmap of the same shape.
            Bitmap createBitmap = Bitmap.createBitmap(cameraTaxStampFragment.previewBitmap.getWidth(), cameraTaxStampFragment.previewBitmap.getHeight(), cameraTaxStampFragment.previewBitmap.getConfig());
            cameraTaxStampFragment.scanResult.decodeInto((byte[]) this.addedList, createBitmap);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG, as the .jpg name it is saved under says.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            ScanActivity activity = (ScanActivity) this.activeMap;
            // The image is saved before the status is checked, so this save happens for every
            // outcome, including the error ones.
            AppLog.saveFile(activity, byteArray, "emailAttachment.jpg");
            // Ordinal 0 opens the result screen with the returned stamp, and 3 and 4 show an error
            // and finish. Any other ordinal opens the result screen with success false and the
            // scanned code. Both result paths hide the overlay before starting the activity.
            switch (EnumSupport.ordinal(response.status)) {
                case 0:
                    Intent intent = ScanResultActivity.createIntent(activity, response.stamp, "emailAttachment.jpg", 0);
                    cameraTaxStampFragment.overlayView.setVisibility(View.GONE);
                    cameraTaxStampFragment.startActivity(intent);
                    return;
                case 3:
                    BaseScanFragment.showErrorAndFinish(activity, R.string.msg_invalid_response);
                    return;
                case 4:
                    BaseScanFragment.showErrorAndFinish(activity, R.string.msg_stamp_check_error);
                    return;
                default:
                    int defaultType = ScanResultActivity.DEFAULT_TYPE;
                    Intent intent2 = new Intent(activity, ScanResultActivity.class);
                    intent2.putExtra("success", false);
                    intent2.putExtra("code", (String) this.actionModes);
                    intent2.putExtra("picture", "emailAttachment.jpg");
                    intent2.putExtra("type", 0);
                    cameraTaxStampFragment.overlayView.setVisibility(View.GONE);
                    cameraTaxStampFragment.startActivity(intent2);
                    return;
            }
        }
    }

    /**
     * Stores one value in addedList and leaves the other three slots null.
     */
    public FragmentStore(Object value) {
        this.addedList = value;
    }

    // Builds the codepoint table and lookup tree from the emoji metadata.
    public FragmentStore(Typeface typeface, MetadataList table) {
        int count;
        this.menuWrappers = typeface;
        this.addedList = table;
        this.actionModes = new androidx.emoji2.text.Node(1024);
        // offset returns 0 when the list field is absent, and count is then 0. Otherwise the int
        // at that position is a relative offset to the vector, and the vector's first int is its
        // element count.
        int listOffset = table.offset(6);
        if (listOffset != 0) {
            int i = listOffset + table.position;
            count = ((ByteBuffer) table.buffer).getInt(((ByteBuffer) table.buffer).getInt(i) + i);
        } else {
            count = 0;
        }
        // Two chars per entry, enough for one code point written as a surrogate pair; entry index
        // starts at index * 2.
        this.activeMap = new char[count * 2];
        int listOffset2 = table.offset(6);
        int length;
        if (listOffset2 != 0) {
            int start = listOffset2 + table.position;
            int vector = ((ByteBuffer) table.buffer).getInt(start) + start;
            length = ((ByteBuffer) table.buffer).getInt(vector);
        } else {
            length = 0;
        }
        for (int index = 0; index < length; index++) {
            androidx.emoji2.text.EmojiMetadata metadata = new androidx.emoji2.text.EmojiMetadata(this, index);
            MetadataItem entry = metadata.getMetadataItem();
            int idOffset = entry.offset(4);
            // An entry without the id field gives code point 0.
            int codepoint = idOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(idOffset + entry.position) : 0;
            Character.toChars(codepoint, (char[]) this.activeMap, index * 2);
            // metadata.getCodepointsLength() must be positive, so end is never negative.
            Preconditions.checkArgument("invalid metadata codepoint length", metadata.getCodepointsLength() > 0);
            // end is the last index of the entry's code point sequence; the entry is inserted into
            // the tree over positions 0 through end.
            int end = metadata.getCodepointsLength() - 1;
            ((androidx.emoji2.text.Node) this.actionModes).put(metadata, 0, end);
        }
    }

    public FragmentStore() {
    }
}
