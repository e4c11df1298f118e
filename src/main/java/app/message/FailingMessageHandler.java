/*
 * Handler callback: for what 0 or 1 it hands message.obj to MessageSink.accept and then throws a
 * NullPointerException, and for any other what it returns false so the Handler runs its own
 * handleMessage.
 */
package app.message;

import android.os.Handler;
import android.os.Message;

import util.MessageSink;

public final class FailingMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 0:
                MessageSink.accept(message.obj);
                throw null;
            case 1:
                MessageSink.accept(message.obj);
                throw null;
            default:
                return false;
        }
    }
}
