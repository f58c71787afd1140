// Stand-in for org.bukkit.inventory.meta.ItemMeta.
package org.bukkit.inventory.meta;

public interface ItemMeta {

    void setDisplayName(String name);
}
