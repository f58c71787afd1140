package com.example.veinminer.listeners;

import com.example.veinminer.VeinMiner;
import com.example.veinminer.utils.VeinMinerLogic;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreakListener implements Listener {

    /**
     * MONITOR with ignoreCancelled runs after other plugins decide, so only breaks that will
     * really happen trigger a vein.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        ItemStack itemInHand = player.getInventory().getItemInMainHand();

        // Creative mode does not vein-mine
        if (player.getGameMode() == GameMode.CREATIVE) return;

        // Sneaking is required only when require-sneak is set
        boolean requireSneak = VeinMiner.getInstance().getConfig().getBoolean("require-sneak", false);
        if (requireSneak && !player.isSneaking()) return;

        // A bare hand or an invalid tool breaks normally
        if (itemInHand.getType() == Material.AIR) return;

        // Fetch allowed items from config
        List<String> allowedTools = VeinMiner.getInstance().getConfig().getStringList("allowed-tools");
        List<String> allowedBlocks = VeinMiner.getInstance().getConfig().getStringList("allowed-blocks");

        // Tool comparison by material name and item/meta text (also matches custom items)
        boolean validTool = false;
        String matName = itemInHand.getType().name();
        // Uppercased item and meta text lets config names match renamed or custom items, not just
        // the material enum name.
        String itemString = itemInHand.toString().toUpperCase() + (itemInHand.hasItemMeta() ? " " + itemInHand.getItemMeta().toString().toUpperCase() : "");
        
        for (String toolName : allowedTools) {
            String cleanToolName = toolName.replace("_", " ");
            // A tool name matches either as written or with underscores turned into spaces, so
            // "COPPER_PICKAXE" also matches "COPPER PICKAXE" in display text.
            if (matName.contains(toolName) || itemString.contains(toolName) || itemString.contains(cleanToolName)) {
                validTool = true;
                break;
            }
        }

        // Explicit fallback for Copper Pickaxe if the tag check fails
        if (itemString.contains("COPPER_PICKAXE") || itemString.contains("BAKIR KAZMA")) {
            validTool = true;
        }

        if (!validTool) {
            return; // Invalid tool, break normally
        }

        // Only allowed ores vein-mine
        if (!allowedBlocks.contains(block.getType().name())) return;

        // Trigger VeinMiner logic
        // The start block is left to the event to break; the logic only handles its neighbours.
        new VeinMinerLogic(player, block, itemInHand).mineBlocks();
    }
}
