/*
 * Immutable header of one list group: name is the key for the group's rows in the adapter's child
 * map, and the other two fields are shown.
 */
package adapters;

/**
 * Header of one item of the list: the item id its rows are kept under, its product and stamp type.
 */
public final class GroupHeader {

    public final String name;
    public final String productName;
    public final String stampTypeName;

    public GroupHeader(String name, String productName, String stampTypeName) {
        this.name = name;
        this.productName = productName;
        this.stampTypeName = stampTypeName;
    }
}
