// Stand-in for org.bukkit.Material.
package org.bukkit;

public enum Material {
    AIR(-1, 0), COAL_ORE(0, 0), DEEPSLATE_COAL_ORE(0, 0), NETHER_QUARTZ_ORE(0, 0), NETHER_GOLD_ORE(0, 0),
    IRON_ORE(1, 0), DEEPSLATE_IRON_ORE(1, 0), COPPER_ORE(1, 0), DEEPSLATE_COPPER_ORE(1, 0), LAPIS_ORE(1, 0),
    DEEPSLATE_LAPIS_ORE(1, 0), REDSTONE_ORE(2, 0), DEEPSLATE_REDSTONE_ORE(2, 0), DIAMOND_ORE(2, 0),
    DEEPSLATE_DIAMOND_ORE(2, 0), EMERALD_ORE(2, 0), DEEPSLATE_EMERALD_ORE(2, 0), WOODEN_PICKAXE(0, 59),
    /**
     * GOLDEN_PICKAXE gets durability 0 here, where Bukkit gives it 32.
     */
    GOLDEN_PICKAXE(0, 0), STONE_PICKAXE(1, 131), COPPER_PICKAXE(0, 190), IRON_PICKAXE(2, 250), DIAMOND_PICKAXE(3, 1561), NETHERITE_PICKAXE(4, 2031);

    private final int tier;
    private final short maxDurability;

    Material(int tier, int maxDurability) {
        this.tier = tier;
        this.maxDurability = (short) maxDurability;
    }

    public int getTier() { return tier; }
    public short getMaxDurability() { return maxDurability; }
}
