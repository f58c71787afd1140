/*
 * Runs the plug-in against the stub server and judges vein mining by what is left in the world.
 * Before each test the plug-in is loaded from target/classes and enabled. mine then lays out a
 * vein, breaks its first block as the player and counts the ore still standing. JUnit makes a new
 * instance per test, so each test starts with a fresh Server, World and Player. Values written
 * with set go into the plug-in's loaded config, and the tests expect later mine calls in the same
 * test to honour them.
 */
package com.example.veinminer;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import java.util.stream.IntStream;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.*;

class VeinMinerTest implements Listener {

    /**
     * Constructing the Server makes it the one Bukkit.getServer returns, and Player.breakBlock
     * fires its events through that server.
     */
    private final Server server = new Server();
    private final World world = new World();
    private final Player player = new Player(world);
    private final ItemStack iron = new ItemStack(IRON_PICKAXE);
    private Block breakable;

    @BeforeEach
    void start() throws Exception {
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
    }

    long mine(Material ore, int size, ItemStack tool) {
        // The blocks sit at (x, x % 2, 0), for example (0,0,0), (1,1,0), (2,0,0), so each touches
        // the next only diagonally. A result of 0 means the whole vein was mined, and size - 1
        // means only the clicked block broke.
        IntStream.range(0, size).forEach(x -> world.getBlockAt(x, x % 2, 0).setType(ore));
        player.getInventory().setItemInMainHand(tool);
        player.breakBlock(world.getBlockAt(0, 0, 0));
        return IntStream.range(0, size).filter(x -> world.getBlockAt(x, x % 2, 0).getType() == ore).count();
    }

    void set(String path, Object value) {
        VeinMiner.getInstance().getConfig().set(path, value);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void cancel(BlockBreakEvent event) {
        // While breakable is null every break is cancelled; once it is set, only that block may
        // break.
        event.setCancelled(event.getBlock() != breakable);
    }

    @Test
    void startSavesConfigs() {
        assertTrue(new File("target/VeinMiner/config.yml").exists() && new File("target/bStats/config.yml").exists());
        assertEquals(0, mine(COAL_ORE, 3, iron));
    }

    @Test
    void veinDropsXpWearHunger() {
        world.getBlockAt(9, 0, 0).setType(DIAMOND_ORE);
        // The ore at x = 9 touches none of the vein and must stay. The asserts then expect one
        // drop per vein block, a single XP orb, 3 damage on the iron pickaxe and 0.015 exhaustion.
        assertEquals(0, mine(DIAMOND_ORE, 4, iron));
        assertEquals(DIAMOND_ORE, world.getBlockAt(9, 0, 0).getType());
        assertEquals(4, world.getDroppedItems().size());
        assertEquals(1, world.getEntities().size());
        assertEquals(3, ((Damageable) iron.getItemMeta()).getDamage());
        assertEquals(0.015f, player.getExhaustion(), 1e-6f);
        iron.addUnsafeEnchantments(Map.of(Enchantment.SILK_TOUCH, 1));
        // With Silk Touch the vein is still mined, but no second orb may appear.
        assertEquals(0, mine(DIAMOND_ORE, 4, iron));
        assertEquals(1, world.getEntities().size());
    }

    @Test
    void limitsMaxBlocksAndWear() {
        // A wooden pickaxe has 59 durability in the stub. 10 of 70 left means 60 blocks broke, and
        // the hand must end up holding AIR.
        assertEquals(10, mine(COAL_ORE, 70, new ItemStack(WOODEN_PICKAXE)));
        assertEquals(AIR, player.getInventory().getItemInMainHand().getType());
        set("max-blocks", 3);
        // Positions 0..4 were emptied above, and the 10 ores left at 60..69 don't touch them, so
        // only the new 5-block vein counts; a limit of 3 leaves 2.
        assertEquals(2, mine(COAL_ORE, 5, iron));
    }

    @Test
    void noVeinBreaksOneBlock() {
        // The wooden pickaxe is tier 0 against diamond's tier 2, so only the clicked block may
        // break.
        assertEquals(2, mine(DIAMOND_ORE, 3, new ItemStack(WOODEN_PICKAXE)));
        player.setGameMode(GameMode.CREATIVE);
        assertEquals(2, mine(COAL_ORE, 3, iron));
        player.setGameMode(GameMode.SURVIVAL);
        set("require-sneak", true);
        assertEquals(2, mine(COAL_ORE, 3, iron));
        player.setSneaking(true);
        assertEquals(0, mine(COAL_ORE, 3, iron));
        set("allowed-blocks", List.of("IRON_ORE"));
        assertEquals(2, mine(COAL_ORE, 3, iron));
        set("allowed-tools", List.of("DIAMOND_PICKAXE"));
        assertEquals(2, mine(IRON_ORE, 3, iron));
        // While breakable is still null, even the clicked block's break is cancelled, so all 3
        // ores stay.
        server.getPluginManager().registerEvents(this, VeinMiner.getInstance());
        assertEquals(3, mine(IRON_ORE, 3, new ItemStack(DIAMOND_PICKAXE)));
        breakable = world.getBlockAt(0, 0, 0);
        // Only the origin may break now, and the assert expects the other two ores to stay as
        // well.
        assertEquals(2, mine(IRON_ORE, 3, new ItemStack(DIAMOND_PICKAXE)));
    }

    @Test
    void copperMinesIronNotDiamond() {
        ItemStack copper = new ItemStack(COPPER_PICKAXE);
        // COPPER_PICKAXE is tier 0 in the stub, below iron ore's 1, yet the test expects the whole
        // iron vein mined with 3 drops, while diamond ore stops at the clicked block.
        assertEquals(0, mine(IRON_ORE, 3, copper));
        assertEquals(3, world.getDroppedItems().size());
        assertEquals(2, mine(DIAMOND_ORE, 3, copper));
    }
}
