// Stand-in for org.bukkit.inventory.PlayerInventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack mainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() { return mainHand; }
    /**
     * Stores null as given, where Bukkit empties the hand to AIR.
     */
    public void setItemInMainHand(ItemStack item) { this.mainHand = item; }
}
