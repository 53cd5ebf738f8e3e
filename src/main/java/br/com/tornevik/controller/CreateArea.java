/*
 * Records arena data into the MrzFrog plugin's config.yml and loads the floor back into the static
 * blocks map that ControllerArena's task consumes. saveLocations takes a snapshot of one layer of
 * blocks between two corners, and loadBlocksFromConfig parses those entries back. The three
 * setters store the player's position as the viewing, exit or spawn point, and onPermissions gates
 * admin actions.
 */
package br.com.tornevik.controller;

import br.com.tornevik.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CreateArea {

	public static Main pl = Main.main;
	/**
	 * Shared floor map keyed by block location; loading adds to it, the runner removes from it and
	 * onWinner clears it.
	 */
	public static Map<Location, Material> blocks = new HashMap<>();

	public static void saveLocations(Player player, Location loc1, Location loc2) {
		World world = player.getWorld();
		
		// Corners may come in any order; min and max make both loops inclusive. Corners (0,65,0)
		// and (2,70,1) give x 0..2 and z 0..1 at y 64, so six entries.
		int xMin = Math.min(loc1.getBlockX(), loc2.getBlockX());
		int zMin = Math.min(loc1.getBlockZ(), loc2.getBlockZ());
		int xMax = Math.max(loc1.getBlockX(), loc2.getBlockX());
		int zMax = Math.max(loc1.getBlockZ(), loc2.getBlockZ());
		// Only loc1's height counts, and the layer taken is the one just below it.
		int yFixed = loc1.getBlockY() - 1;
		
		File file = new File(player.getServer().getPluginManager().getPlugin("MrzFrog").getDataFolder(), "config.yml");
		
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		
		// Clears earlier entries so that a smaller new area leaves no stale keys.
		yml.set("blocks", null); 
		yml.set("world", world.getName());

		for (int x = xMin; x <= xMax; x++) {
			for (int z = zMin; z <= zMax; z++) {
				Material mat = world.getBlockAt(x, yFixed, z).getType();
				// The key is x, y and z joined by commas, which loadBlocksFromConfig splits back
				// into three integers.
				yml.set("blocks." + x + "," + yFixed + "," + z, mat.toString());
			}
		}
		
		try {
			yml.save(file);
			player.sendMessage("§f[§cMrz§8Frog§f]§aArena Frog salva com sucesso!");
		} catch (Exception e) {
			e.printStackTrace();
			player.sendMessage("§f[§cMrz§8Frog§f]§c Erro ao salvar arena!");
		}
	}
	
	
	/**
	 * Adds parsed entries into the static map without clearing it and returns that same map,
	 * including when there is no blocks section. Keys without three parts are skipped, non-integer
	 * coordinates are logged and skipped, and unknown material names are dropped.
	 */
	public static Map<Location, Material> loadBlocksFromConfig(FileConfiguration config, World world) {
		ConfigurationSection section = config.getConfigurationSection("blocks");
		if (section == null) return blocks;

		for (String key : section.getKeys(false)) {
			String[] parts = key.split(",");
			if (parts.length != 3) continue;

			try {
				int x = Integer.parseInt(parts[0]);
				int y = Integer.parseInt(parts[1]);
				int z = Integer.parseInt(parts[2]);
				String materialName = section.getString(key);
				Material material = Material.matchMaterial(materialName);

				if (material != null) {
					// Uses the world passed in rather than one stored in the key; the runner
					// compares the stored world name later.
					Location loc = new Location(world, x, y, z);
					blocks.put(loc, material);
				}
			} catch (NumberFormatException e) {
				Bukkit.getLogger().warning("Coordenadas inválidas em config: " + key);
			}
		}

		return blocks;
	}
	
	
	/**
	 * Camarote is stored under the keys PITCH and YAM, unlike the Pitch and Yaw keys of Saida and
	 * Spawn, so readers must use these exact names.
	 */
	public static void OnsetCamarote(Player p) {
    	File file = new File(p.getServer().getPluginManager().getPlugin("MrzFrog").getDataFolder(), "config.yml");
    	YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
    	yml.set("Camarote.X", p.getLocation().getBlockX());
    	yml.set("Camarote.Y", p.getLocation().getBlockY());
    	yml.set("Camarote.Z", p.getLocation().getBlockZ());
    	yml.set("Camarote.PITCH", p.getLocation().getPitch());
        yml.set("Camarote.YAM", p.getLocation().getYaw());
        yml.set("Camarote.World", p.getWorld().getName());
    	try {
    		yml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	p.sendMessage("§f[§cMrz§8Frog§f]§aCamarote Salvo com sucesso!");
	}
	
	public static void OnsetSaida(Player p) {
    	File file = new File(p.getServer().getPluginManager().getPlugin("MrzFrog").getDataFolder(), "config.yml");
    	YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
    	yml.set("Saida.X", p.getLocation().getBlockX());
    	yml.set("Saida.Y", p.getLocation().getBlockY());
    	yml.set("Saida.Z", p.getLocation().getBlockZ());
    	yml.set("Saida.Pitch", p.getLocation().getPitch());
        yml.set("Saida.Yaw", p.getLocation().getYaw());
        yml.set("Saida.World", p.getWorld().getName());
    	try {
    		yml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	p.sendMessage("§f[§cMrz§8Frog§f]§aSaida Salvo com sucesso!");
	}
	
	/**
	 * Spawn.Y also serves as the fall limit in EventController, where a participant below it is
	 * returned to spawn or eliminated.
	 */
	public static void Onsetspawn(Player p) {
    	File file = new File(p.getServer().getPluginManager().getPlugin("MrzFrog").getDataFolder(), "config.yml");
    	YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
    	yml.set("Spawn.X", p.getLocation().getBlockX());
    	yml.set("Spawn.Y", p.getLocation().getBlockY());
    	yml.set("Spawn.Z", p.getLocation().getBlockZ());
    	yml.set("Spawn.Pitch", p.getLocation().getPitch());
        yml.set("Spawn.Yaw", p.getLocation().getYaw());
        yml.set("Spawn.World", p.getWorld().getName());
    	try {
    		yml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	p.sendMessage("§f[§cMrz§8Frog§f]§aSpawn Salvo com sucesso!");
	}
	
	/**
	 * Returns true only for holders of mrzfrog.admin; others get a message and false.
	 */
	public static boolean onPermissions(Player p) {
		if(!p.hasPermission("mrzfrog.admin")) {
			p.sendMessage("§f[§cMrz§8Frog] §cApenas administradores podem criar o evento!");
			return false;
		}
		return true;
	}
	
	
}
