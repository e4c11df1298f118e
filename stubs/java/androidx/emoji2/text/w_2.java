// Stand-in for androidx.emoji2.text's EmojiMetadata: c() = its metadata item, b() = its codepoint count.
package androidx.emoji2.text;

import app.emojidata.MetadataTable;
import app.emojiitem.MetadataEntry;
import app.scan.FragmentStore;

public class w_2 {
    private final FragmentStore repo;
    private final int index;

    public w_2(FragmentStore repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The index'th item of the repo's metadata list (field 6, a vector of table offsets). */
    public MetadataEntry c() {
        MetadataTable list = (MetadataTable) repo.addedList;
        int element = list.vector(6) + 4 + index * 4;
        MetadataEntry entry = new MetadataEntry();
        entry.buffer = list.buffer;
        entry.position = element + list.buffer.getInt(element);
        return entry;
    }

    public int b() {
        MetadataEntry entry = c();
        int codepoints = entry.vector(16);
        return codepoints == 0 ? 0 : entry.buffer.getInt(codepoints);
    }

    public int getCodepointAt(int i) {
        MetadataEntry entry = c();
        return entry.buffer.getInt(entry.vector(16) + 4 + i * 4);
    }
}
