// Stand-in for org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class ItemStack {

    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private String displayName;
    private int damage;

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public boolean hasItemMeta() { return displayName != null || damage != 0; }
    /**
     * Gives a meta even for AIR, where Bukkit returns null.
     */
    public ItemMeta getItemMeta() { return new Meta(); }

    public void setItemMeta(ItemMeta meta) {
        displayName = ((Meta) meta).name;
        damage = ((Meta) meta).metaDamage;
    }

    /**
     * Returns the live map, unlike Bukkit's unmodifiable copy.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }
    public void addUnsafeEnchantments(Map<Enchantment, Integer> added) { enchantments.putAll(added); }
    public boolean containsEnchantment(Enchantment e) { return enchantments.containsKey(e); }
    public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }
    public String toString() { return "ItemStack{" + type + " x 1" + (hasItemMeta() ? ", " + getItemMeta() : "") + "}"; }

    private class Meta implements Damageable {

        private String name = displayName;
        private int metaDamage = damage;

        public void setDisplayName(String name) { this.name = name; }
        public int getDamage() { return metaDamage; }
        public void setDamage(int damage) { metaDamage = damage; }
        public String toString() { return "ItemMeta{display-name=" + name + ", damage=" + metaDamage + "}"; }
    }
}
