/*
 * One static list shared by the whole process; the abstract class has no other members.
 */
package app.model;

import java.util.ArrayList;

public abstract class ItemStore {
    public static final ArrayList items = new ArrayList();
}
