/*
 * Handler callback built around a ScanSyncState: for what 0 it hands message.obj to
 * MessageSink.accept, then enters state.lock and throws a NullPointerException, which releases the
 * monitor as it leaves the block; any other what returns false.
 */
package app.message;

import android.os.Handler;
import android.os.Message;

import sync.ScanSyncState;

import util.MessageSink;

/**
 * Message handler that works on a shared state object under its lock.
 */
public final class SyncedMessageHandler implements Handler.Callback {
    public final ScanSyncState state;

    public SyncedMessageHandler(ScanSyncState state) {
        this.state = state;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                MessageSink.accept(message.obj);
                synchronized (state.lock) {
                    throw null;
                }
            default:
                return false;
        }
    }
}
