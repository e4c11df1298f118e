// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList (with its flatbuffers Table base): buffer,
// position, field offsets.
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public class MetadataList {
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
