// Stand-in for androidx.emoji2.text's MetadataRepo.Node, as a top-level class: a trie over codepoints.
package androidx.emoji2.text;

import android.util.SparseArray;

public class Node {
    public final SparseArray<Node> mChildren;
    public EmojiMetadata mData;

    public Node(int defaultChildrenSize) {
        mChildren = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the path for the metadata's codepoints start..end; the last node holds the metadata. */
    public void put(EmojiMetadata metadata, int start, int end) {
        int codepoint = metadata.getCodepointAt(start);
        Node node = mChildren.get(codepoint);
        if (node == null) {
            node = new Node(1);
            mChildren.put(codepoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            node.mData = metadata;
        }
    }
}
