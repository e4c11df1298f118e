// Stand-in for androidx.emoji2.text's MetadataRepo.Node: a trie over codepoints; a = put.
package androidx.emoji2.text;

import android.util.SparseArray;

public class t_2 {
    public final SparseArray<t_2> children;
    public w_2 data;

    public t_2(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the path for the metadata's codepoints start..end; the last node holds the metadata. */
    public void a(w_2 metadata, int start, int end) {
        int codepoint = metadata.getCodepointAt(start);
        t_2 node = children.get(codepoint);
        if (node == null) {
            node = new t_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
