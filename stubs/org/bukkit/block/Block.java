// Stand-in for the Bukkit API (stubs/): one block of a world; AIR where nothing was set.
package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Block {

    private final Map<List<Integer>, Material> types;
    private final List<Integer> position;

    public Block(Map<List<Integer>, Material> types, List<Integer> position) {
        this.types = types;
        this.position = position;
    }

    public Material getType() {
        return types.getOrDefault(position, Material.AIR);
    }

    public void setType(Material type) {
        types.put(position, type);
    }
}
