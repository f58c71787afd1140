// Stand-in for org.bukkit.Sound.
package org.bukkit;

public enum Sound { ENTITY_ITEM_BREAK }
