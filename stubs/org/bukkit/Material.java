// Stand-in for the Bukkit API (stubs/): the materials the plugin and the example use.
package org.bukkit;

public enum Material {
    AIR, STONE, REDSTONE_BLOCK;

    /** The material of that name, in any case; null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            // Bukkit's also takes spaces for underscores.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
