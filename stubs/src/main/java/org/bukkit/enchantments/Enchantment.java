// Stand-in for org.bukkit.enchantments.Enchantment.
package org.bukkit.enchantments;

public enum Enchantment { SILK_TOUCH, DURABILITY }
