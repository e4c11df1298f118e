// Stand-in for emoji2's flatbuffer MetadataList (a flatbuffers Table): buffer, position, field offsets.
package app.emojidata;

import java.nio.ByteBuffer;

public class MetadataTable {
    public ByteBuffer buffer;
    public int position;

    /** The field's offset from position, read from the vtable; 0 when the field is absent. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Where the vector field starts (its length, then its elements); 0 when the field is absent. */
    public int vector(int vtableOffset) {
        int field = offset(vtableOffset);
        if (field == 0) {
            return 0;
        }
        int at = field + position;
        return at + buffer.getInt(at);
    }
}
