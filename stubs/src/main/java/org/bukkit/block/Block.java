// Stand-in for org.bukkit.block.Block: one per position in a World.
package org.bukkit.block;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }

    public Collection<ItemStack> getDrops(ItemStack tool) {
        Material t = tool.getType();
        // Drops the ore item itself given enough pickaxe tier and ignores enchantments, unlike
        // Bukkit's loot-table drops.
        boolean mines = type.name().endsWith("_ORE") && t.name().endsWith("_PICKAXE") && t.getTier() >= type.getTier();
        return mines ? List.of(new ItemStack(type)) : List.of();
    }

    public void breakNaturally(ItemStack tool) {
        getDrops(tool).forEach(drop -> world.dropItemNaturally(getLocation(), drop));
        type = Material.AIR;
    }
}
