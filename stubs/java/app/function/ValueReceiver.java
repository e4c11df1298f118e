// Stand-in for androidx.core's Consumer.
package app.function;

public interface ValueReceiver {
    void receive(Object value);
}
