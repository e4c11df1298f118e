// Stand-in for androidx.emoji2.text.EmojiMetadata.
package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import app.scan.FragmentStore;

public class EmojiMetadata {
    private final FragmentStore repo;
    private final int index;

    public EmojiMetadata(FragmentStore repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The index'th item of the repo's metadata list (field 6, a vector of table offsets). */
    public MetadataItem getMetadataItem() {
        MetadataList list = (MetadataList) repo.addedList;
        int element = list.vector(6) + 4 + index * 4;
        MetadataItem entry = new MetadataItem();
        entry.buffer = list.buffer;
        entry.position = element + list.buffer.getInt(element);
        return entry;
    }

    public int getCodepointsLength() {
        MetadataItem entry = getMetadataItem();
        int codepoints = entry.vector(16);
        return codepoints == 0 ? 0 : entry.buffer.getInt(codepoints);
    }

    public int getCodepointAt(int i) {
        MetadataItem entry = getMetadataItem();
        // When field 16 is absent this still reads the buffer, unlike the library, whose codepoint
        // reader gives 0.
        return entry.buffer.getInt(entry.vector(16) + 4 + i * 4);
    }
}
