// Stand-in for org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;
    private float exhaustion;

    public Player(World world) { this.world = world; }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public float getExhaustion() { return exhaustion; }
    public void setExhaustion(float exhaustion) { this.exhaustion = exhaustion; }
    public Location getLocation() { return new Location(world, 0, 0, 0); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("Sound: " + sound); }

    /**
     * Only fires the event and breaks the block with the main-hand item, with no tool wear,
     * exhaustion or XP, unlike Bukkit's breakBlock.
     */
    public void breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            block.breakNaturally(inventory.getItemInMainHand());
        }
    }
}
