/*
 * Breaks the connected vein of same-type blocks around a block the player is breaking, charging
 * tool, player and world much as mining each block would. The constructor reads the player, start
 * block, tool, block type, size cap and Silk Touch flag once; mineBlocks then checks that the tool
 * gets drops, finds the vein breadth-first, fires a break event per vein block, drops items, wears
 * the tool, and ends with one XP orb and added hunger. A static flag shared by all instances keeps
 * those fired events from starting nested veins.
 */
package com.example.veinminer.utils;

import com.example.veinminer.VeinMiner;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class VeinMinerLogic {

    private final Player player;
    private final Block startBlock;
    private final ItemStack tool;
    private final Material targetType;
    private final int maxBlocks;
    private final boolean hasSilkTouch;
    // True while a vein block's break event is called, so that event starts no vein of its own.
    private static boolean inVeinBreakEvent;

    public VeinMinerLogic(Player player, Block startBlock, ItemStack tool) {
        this.player = player;
        this.startBlock = startBlock;
        this.tool = tool;
        // The search and the copper ore list compare against this type, read once at construction,
        // not against each block's current type.
        this.targetType = startBlock.getType();
        // The cap counts the start block too, so with the default 64 at most 63 further blocks are
        // broken.
        this.maxBlocks = VeinMiner.getInstance().getConfig().getInt("max-blocks", 64);
        this.hasSilkTouch = tool.containsEnchantment(Enchantment.SILK_TOUCH);
    }

    public void mineBlocks() {
        // This call came from a break event fired in the loop below; going on would start a second
        // search from inside the first.
        if (inVeinBreakEvent) return;

        // Only a tool that gets drops from the block vein-mines it
        boolean validDrop = !startBlock.getDrops(tool).isEmpty();
        boolean forceDrop = false;

        // Copper pickaxes are detected by material name or item/meta text; the display name is left
        // out, as any player can rename a tool.
        ItemMeta unnamedMeta = tool.getItemMeta();
        unnamedMeta.setDisplayName(null);
        // The material name comes first, then the upper-cased meta text, so either one naming
        // COPPER_PICKAXE, or meta naming COPPER PICKAXE, counts.
        String itemStr = tool.getType().name() + (tool.hasItemMeta() ? " " + unnamedMeta.toString().toUpperCase() : "");
        boolean isCopperPick = tool.getType().name().contains("COPPER_PICKAXE") || itemStr.contains("COPPER_PICKAXE") || itemStr.contains("COPPER PICKAXE");
        
        if (isCopperPick) {
            // A copper pickaxe only vein-mines these ores; if the tool yields no drops,
            // drops are generated as if mined with an iron pickaxe
            if (targetType != Material.COAL_ORE && targetType != Material.DEEPSLATE_COAL_ORE &&
                targetType != Material.IRON_ORE && targetType != Material.DEEPSLATE_IRON_ORE &&
                targetType != Material.COPPER_ORE && targetType != Material.DEEPSLATE_COPPER_ORE &&
                targetType != Material.LAPIS_ORE && targetType != Material.DEEPSLATE_LAPIS_ORE &&
                targetType != Material.NETHER_QUARTZ_ORE) {
                validDrop = false;
            } else {
                validDrop = true;
                if (startBlock.getDrops(tool).isEmpty()) {
                    // forceDrop is set only for a copper pickaxe on a listed ore that yields no
                    // drops with the tool itself; all later drops and XP then follow this path.
                    forceDrop = true;
                }
            }
        }

        // Exclude ores that cannot drop anything with the current tool
        if (!validDrop) {
            return;
        }

        int blocksBroken = 0;
        int totalExp = 0;

        // The start block's drops are made here because breaking it with the real tool drops
        // nothing; the iron pickaxe gets the tool's enchantments so they still shape the drops.
        if (forceDrop) {
            ItemStack dummyPick = new ItemStack(Material.IRON_PICKAXE);
            dummyPick.addUnsafeEnchantments(tool.getEnchantments());
            for (ItemStack drop : startBlock.getDrops(dummyPick)) {
                startBlock.getWorld().dropItemNaturally(startBlock.getLocation().add(0.5, 0.5, 0.5), drop);
            }
            if (!hasSilkTouch) {
                totalExp += getExpForBlock(targetType);
            }
        }

        // BFS search for connected blocks (all 26 neighbours)
        Set<Block> blocksToBreak = new HashSet<>();
        Queue<Block> queue = new LinkedList<>();

        queue.add(startBlock);
        blocksToBreak.add(startBlock);

        // The search ends when the queue empties or the set reaches maxBlocks; the three breaks on
        // the cap leave all the neighbour loops at once, so the set never grows past maxBlocks.
        while (!queue.isEmpty() && blocksToBreak.size() < maxBlocks) {
            Block current = queue.poll();

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;

                        Block adjacent = current.getRelative(x, y, z);
                        // Set membership keeps a block from being queued twice; with all 26
                        // offsets, blocks touching only at an edge or corner still join the vein.
                        if (adjacent.getType() == targetType && !blocksToBreak.contains(adjacent)) {
                            blocksToBreak.add(adjacent);
                            queue.add(adjacent);
                            if (blocksToBreak.size() >= maxBlocks) break;
                        }
                    }
                    if (blocksToBreak.size() >= maxBlocks) break;
                }
                if (blocksToBreak.size() >= maxBlocks) break;
            }
        }

        // Break all found blocks
        for (Block b : blocksToBreak) {
            if (b.equals(startBlock)) continue;

            // Stop once the tool is worn out
            if (!canToolContinue(tool)) break;

            // Each vein block gets its own break event, so protection plugins can cancel it.
            BlockBreakEvent breakEvent = new BlockBreakEvent(b, player);
            // The flag is raised only around callEvent, so this plugin's own listener, reached
            // again through that event, returns at once from mineBlocks.
            inVeinBreakEvent = true;
            VeinMiner.getInstance().getServer().getPluginManager().callEvent(breakEvent);
            inVeinBreakEvent = false;
            if (breakEvent.isCancelled()) continue;

            if (!hasSilkTouch) {
                // XP is read from the block's type before it is broken below.
                totalExp += getExpForBlock(b.getType());
            }

            if (forceDrop) {
                ItemStack dummyPick = new ItemStack(Material.IRON_PICKAXE);
                dummyPick.addUnsafeEnchantments(tool.getEnchantments());
                for (ItemStack drop : b.getDrops(dummyPick)) {
                    b.getWorld().dropItemNaturally(b.getLocation().add(0.5, 0.5, 0.5), drop);
                }
                // The block is set to air after the forced drops so no second set of drops
                // appears.
                b.setType(Material.AIR);
            } else {
                b.breakNaturally(tool);
            }
            // One point of wear per broken vein block; cancelled blocks cost nothing.
            damageTool(tool, 1);
            blocksBroken++;
        }

        // Spawn XP
        if (totalExp > 0) {
            // All XP from the vein comes out as a single orb at the start block.
            ExperienceOrb orb = startBlock.getWorld().spawn(startBlock.getLocation().add(0.5, 0.5, 0.5), ExperienceOrb.class);
            orb.setExperience(totalExp);
        }

        // Hunger: each broken vein block adds exhaustion
        player.setExhaustion(player.getExhaustion() + (0.005f * blocksBroken));
    }

    /**
     * Bounds are inclusive, so coal gives 0 to 2; any type not listed gives no XP.
     */
    private int getExpForBlock(Material type) {
        switch (type) {
            case COAL_ORE:
            case DEEPSLATE_COAL_ORE:
                return getRandom(0, 2);
            case DIAMOND_ORE:
            case DEEPSLATE_DIAMOND_ORE:
            case EMERALD_ORE:
            case DEEPSLATE_EMERALD_ORE:
                return getRandom(3, 7);
            case LAPIS_ORE:
            case DEEPSLATE_LAPIS_ORE:
            case NETHER_QUARTZ_ORE:
                return getRandom(2, 5);
            case REDSTONE_ORE:
            case DEEPSLATE_REDSTONE_ORE:
                return getRandom(1, 5);
            case NETHER_GOLD_ORE:
                return getRandom(0, 1);
            default:
                return 0;
        }
    }

    private int getRandom(int min, int max) {
        // With min 3 and max 7, Math.random() times 5 cast to int gives 0 to 4, so the result runs
        // 3 to 7.
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    private boolean canToolContinue(ItemStack item) {
        // An item whose meta is not Damageable never stops the loop; one with 250 max durability
        // stops at damage 250.
        if (item.getItemMeta() instanceof Damageable) {
            Damageable meta = (Damageable) item.getItemMeta();
            int max = item.getType().getMaxDurability();
            return meta.getDamage() < max;
        }
        return true;
    }

    private void damageTool(ItemStack item, int amount) {
        if (item.getItemMeta() instanceof Damageable) {
            Damageable meta = (Damageable) item.getItemMeta();
            if (item.containsEnchantment(Enchantment.DURABILITY)) {
                int level = item.getEnchantmentLevel(Enchantment.DURABILITY);
                // Unbreaking at level L applies damage with chance 1/(L+1); level 3 gives 0.25 per
                // block.
                if (Math.random() < (1.0 / (level + 1))) {
                    meta.setDamage(meta.getDamage() + amount);
                }
            } else {
                meta.setDamage(meta.getDamage() + amount);
            }
            item.setItemMeta(meta);

            // Once damage reaches max durability the main hand is emptied; the next
            // canToolContinue check then sees damage at max and ends the vein.
            if (meta.getDamage() >= item.getType().getMaxDurability()) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
            }
        }
    }
}
