// Stand-in for org.bukkit.World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();
    private final List<Object> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }
    public void dropItemNaturally(Location location, ItemStack item) { droppedItems.add(item); }

    /**
     * Always makes an ExperienceOrb and ignores the location, whereas Bukkit spawns the requested
     * type there.
     */
    public <T> T spawn(Location location, Class<T> type) {
        T entity = type.cast(new ExperienceOrb());
        entities.add(entity);
        return entity;
    }

    public List<ItemStack> getDroppedItems() { return droppedItems; }
    public List<Object> getEntities() { return entities; }
}
