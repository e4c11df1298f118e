// Stand-in for emoji2's flatbuffer MetadataItem: a table read like MetadataTable (field 4 = id, 16 = codepoints).
package app.emojiitem;

import app.emojidata.MetadataTable;

public class MetadataEntry extends MetadataTable {
}
