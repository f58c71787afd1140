// Stand-in for a server's part: runs a plug-in; a player breaks one ore of a vein.
package com.example.server;

import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        PluginManager plugins = new Server().getPluginManager();
        Plugin plugin = plugins.loadPlugin(new File(args[0]));
        plugins.enablePlugin(plugin);
        World world = new World();
        for (int x = 0; x < 3; x++) {
            world.getBlockAt(x, x % 2, 0).setType(Material.DIAMOND_ORE);
        }
        Player player = new Player(world);
        player.getInventory().setItemInMainHand(new ItemStack(Material.IRON_PICKAXE));
        player.breakBlock(world.getBlockAt(0, 0, 0));
        for (int x = 0; x < 3; x++) {
            System.out.println("Block " + x + ": " + world.getBlockAt(x, x % 2, 0).getType());
        }
        System.out.println("Drops: " + world.getDroppedItems());
        world.getEntities().forEach(orb -> System.out.println("XP orb: " + ((ExperienceOrb) orb).getExperience()));
        System.out.println("Tool: " + player.getInventory().getItemInMainHand() + ", exhaustion " + player.getExhaustion());
        plugins.disablePlugin(plugin);
        System.exit(0);
    }
}
