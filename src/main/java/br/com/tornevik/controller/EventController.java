/*
 * Watches every move of a participant to decide the round. Standing on the redstone block sends
 * all participants to the exit, records the mover as winner and pays them through
 * ControllerArena.onWinner. Dropping below the spawn height either returns the player to spawn or
 * eliminates them through onloser.
 */
package br.com.tornevik.controller;

import br.com.tornevik.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EventController implements Listener{

	public static Main pl = Main.main;
	public static HashMap<String, Integer> contador = new HashMap<String, Integer>();
	
	@EventHandler
	public static void onParticipe(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Non-participants are ignored before any block lookup.
		if (!(ControllerArena.participantes.contains(p.getName()))) return;

		// Takes the block one below the feet, so the mover must stand on the red block, not beside
		// it.
		Block blocoAbaixo = p.getLocation().subtract(0, 1, 0).getBlock();
		
		if (blocoAbaixo.getType() == Material.REDSTONE_BLOCK) {
		for (Player p1 : Bukkit.getOnlinePlayers()) {
				if (ControllerArena.participantes.contains(p1.getName())) {					
					String w = pl.getConfig().getString("Saida.World");
					World mundo = Bukkit.getWorld(w);
					int X = pl.getConfig().getInt("Saida.X");
			    	int Y1 = pl.getConfig().getInt("Saida.Y");
			    	int Z = pl.getConfig().getInt("Saida.Z");
			    	float yaw = (float) pl.getConfig().getDouble("Saida.Yaw");
			    	float pitch = (float) pl.getConfig().getDouble("Saida.Pitch");
					Location loc = new Location(mundo, X, Y1, Z, yaw, pitch);
				    p1.teleport(loc);
				    // Set inside the loop, but always to the mover's name, so the winner is the
				    // player whose move triggered this.
				    ControllerArena.winner = p.getName();
				}
			}
			
			ControllerArena.onWinner(p);
			return;
		}

		// Compares whole block heights; with Spawn.Y at 64, a player at y 63.9 is in block 63 and
		// counts as fallen.
		int Y = pl.getConfig().getInt("Spawn.Y");
		if (p.getLocation().getBlockY() < Y) {
			// While liberado is set, a fall sends the player back to spawn at Spawn.Y instead of
			// eliminating them.
			if(ControllerArena.liberado) {
				String w = pl.getConfig().getString("Spawn.World");
				World mundo = Bukkit.getWorld(w);
				int X = pl.getConfig().getInt("Spawn.X");
			    int Z = pl.getConfig().getInt("Spawn.Z");
			    float yaw = (float) pl.getConfig().getDouble("Spawn.Yaw");
			    float pitch = (float) pl.getConfig().getDouble("Spawn.Pitch");
			    Location loc = new Location(mundo, X, Y, Z, yaw, pitch);
			    	p.teleport(loc);
			    	return;
			}
		     ControllerArena.onloser(p);
		}
	}

	
}
