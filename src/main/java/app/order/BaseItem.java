/*
 * Base for order and return line items. It holds the item id, its stamp type, its product and the
 * packaging entries parsed for it. Equality and hashing use only the id, stamp type and product,
 * so two items whose packaging lists differ can still be equal. toString lists the packagings.
 */
package app.order;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class BaseItem {

    public final StampType stampType;
    public final Product product;
    public final List packagings;
    public final String id;

    public BaseItem(String id, StampType stampType, Product product, ArrayList packagings) {
        this.id = id;
        this.stampType = stampType;
        this.product = product;
        this.packagings = packagings;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BaseItem)) {
            return false;
        }
        BaseItem baseItem = (BaseItem) object;
        return baseItem.id.equals(id) && baseItem.stampType.equals(stampType) && baseItem.product.equals(product);
    }

    public int hashCode() {
        // The literal "Item" is mixed in beside the three compared fields, so equal items still
        // get equal hashes.
        return Objects.hash(id, "Item", stampType, product);
    }

    public String toString() {
        String sb = "[" +
                TextUtils.join(", ", packagings) +
                "]";
        return String.format(Locale.getDefault(), "%s[%s=%s, %s=%s]",
                BaseItem.class.getSimpleName(),
                "id", id, "packagings", sb);
    }
}
