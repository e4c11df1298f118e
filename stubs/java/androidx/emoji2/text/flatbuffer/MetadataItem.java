// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem: a table read like MetadataList (field 4 = id, 16 = codepoints).
package androidx.emoji2.text.flatbuffer;

public class MetadataItem extends MetadataList {
}
