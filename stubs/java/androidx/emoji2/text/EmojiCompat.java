// Stand-in for androidx.emoji2.text.EmojiCompat: only the members this app calls.
package androidx.emoji2.text;

public class EmojiCompat {
    public abstract static class InitCallback {
        public void onInitialized() {
        }
    }
}
