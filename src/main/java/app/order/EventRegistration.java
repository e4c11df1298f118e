/*
 * Holds a target and an owner whose meaning depends on kind and on the method called. For
 * broadcasts, target holds the receiver and owner an AppCompatDelegateImpl whose context registers
 * it. For menu wrapping, target is a Context and owner a cache map. removeListener treats target
 * as an Operation and owner as a CancellationSignal. Subclasses supply the filter through
 * createIntentFilter, and register unregisters first, so a repeated call replaces the earlier
 * receiver instead of adding a second one.
 */
package app.order;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import androidx.fragment.app.Operation;

import androidx.collection.SimpleArrayMap;
import androidx.appcompat.app.ActionReceiver;
import androidx.appcompat.app.AppCompatDelegateImpl;
import errors.IdentifierException;
import errors.IdentifierFormatException;
import app.internal.CompatMenuItem;
import app.menu.MenuItemWrapper;
import androidx.core.os.CancellationSignal;
import source.Source;
import util.Utils;

public abstract class EventRegistration {

    /**
     * Records which constructor built the object: 4 for a Context, 1 for a Source, 3 for a
     * delegate, or any value the caller passes. toString formats only kind 0 specially.
     */
    public final int kind;
    public Object target;
    public Object owner;

    public EventRegistration(Context context) {
        kind = 4;
        target = context;
    }

    public EventRegistration(Source source) {
        kind = 1;
        target = source;
        // The same source is also wrapped and kept as owner.
        owner = new SourceWrapper(source);
    }

    public EventRegistration(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    public EventRegistration(AppCompatDelegateImpl receiverContext) {
        kind = 3;
        // target stays null, so the first register call creates the ActionReceiver.
        owner = receiverContext;
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getEventType();

    public abstract String getIdentifier() throws IdentifierException, IdentifierFormatException;

    public abstract void refresh();

    public void register() {
        unregister();
        IntentFilter intentFilter = createIntentFilter();
        // With an empty filter the method stops after unregistering, so the object is left with no
        // receiver at all.
        if (intentFilter.countActions() == 0) return;
        if (target == null) target = new ActionReceiver(this);
        ((AppCompatDelegateImpl) owner).context.registerReceiver((ActionReceiver) target, intentFilter);
    }

    public void removeListener() {
        Operation registry = (Operation) target;
        // The operation is completed only when this signal was in its set and its removal left the
        // set empty. If the signal was absent, or other signals remain, nothing more happens.
        if (!registry.mSpecialEffectsSignals.remove((CancellationSignal) owner) || !registry.mSpecialEffectsSignals.isEmpty()) return;

        registry.complete();
    }

    public void unregister() {
        ActionReceiver receiver = (ActionReceiver) target;
        // target is null before the first register and after each unregister, so repeated calls to
        // unregister do nothing.
        if (receiver == null) return;

        try {
            ((AppCompatDelegateImpl) owner).context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        target = null;
    }

    /**
     * Each CompatMenuItem is wrapped once and cached in owner, so the same item always gets the
     * same wrapper. Other items are returned unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem wrappable = (CompatMenuItem) menuItem;
            if ((SimpleArrayMap) owner == null) owner = new SimpleArrayMap();
            MenuItem wrapper = (MenuItem) ((SimpleArrayMap) owner).getOrDefault(wrappable, null);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) target, wrappable);
                ((SimpleArrayMap) owner).put(wrappable, wrapper);
            }
            return wrapper;
        }
        return menuItem;
    }

    public String toString() {
        switch (kind) {
            case 0:
                // The String casts hold only for objects built with kind 0, where target is the
                // package id and owner is the packaging unit name.
                String sb = Utils.concat(new StringBuilder().append(EventRegistration.class.getSimpleName())
                        .append("[ packageId=\"").append((String) target).append("\", packagingUnit="),
                        (String) owner, " ]");
                return sb;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return super.toString();
        }
    }
}
