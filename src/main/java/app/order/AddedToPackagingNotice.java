/*
 * Carries the id of the item a packaging notice refers to, on top of an event registration that
 * stores the identifier as target and the packaging unit name as owner. Every registration hook
 * throws, so only the stored fields can be used.
 */
package app.order;

import android.content.IntentFilter;

public final class AddedToPackagingNotice extends EventRegistration {

    public final String itemId;

    public AddedToPackagingNotice(String identifier, String packagingUnitName, String itemId) {
        // Kind 0 makes EventRegistration.toString print target and owner as the package id and
        // packaging unit strings.
        super(identifier, 0, packagingUnitName);
        this.itemId = itemId;
    }

    // This registration kind provides no receiver behaviour of its own.
    @Override
    public IntentFilter createIntentFilter() {
        throw new AbstractMethodError();
    }

    @Override
    public int getEventType() {
        throw new AbstractMethodError();
    }

    @Override
    public String getIdentifier() {
        throw new AbstractMethodError();
    }

    @Override
    public void refresh() {
        throw new AbstractMethodError();
    }
}
