// Stand-in for org.bukkit.GameMode.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE }
