/*
 * Teleports a player to the exit point stored under the Saida section of the plugin config, then
 * tells them so in chat.
 */
package br.com.tornevik.controller;

import br.com.tornevik.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class ControllerTeleports {
	
	/**
	 * Copied from Main.main once, when the class loads, so later changes to Main.main are not seen
	 * here.
	 */
	public static Main pl = Main.main;

	/**
	 * Reads Saida.Yaw and Saida.Pitch, as OnsetSaida writes them. A missing or unloaded world passes
	 * null to Location.
	 */
	public static void onExit(Player p) {	
		String w = pl.getConfig().getString("Saida.World");
		World mundo = Bukkit.getWorld(w);
	    // Coordinates are read as whole numbers, so the player lands on a block corner, and
	    // missing keys read as 0.
	    int X = pl.getConfig().getInt("Saida.X");
	    int Y = pl.getConfig().getInt("Saida.Y");
	    int Z = pl.getConfig().getInt("Saida.Z");
	    float yaw = (float) pl.getConfig().getDouble("Saida.Yaw");
	    float pitch = (float) pl.getConfig().getDouble("Saida.Pitch");

	    Location loc = new Location(mundo, X, Y, Z, yaw, pitch);

	    p.teleport(loc);
	    p.sendMessage("§f[§8Zombie§cDead§f]§aVocê foi teleportado para saida!");
	}
	public static void onParticipe(Player p) {
		

		
	}
	
	public static void OnCamarote(Player p) {

				
		
	
	}
}
