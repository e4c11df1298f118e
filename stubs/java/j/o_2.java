// Stand-in for appcompat's MenuItemImpl.
package j;

public class o_2 {
}
