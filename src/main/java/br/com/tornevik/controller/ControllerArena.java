/*
 * Runs one round of the frog event from shared static state: the participant list, the prize, the
 * winner name and the rolando and liberado flags. iniciarRunner first checks that a round can
 * start. It then schedules a repeating task that clears a random arena block from the CreateArea
 * map each second until 50 entries remain, and at that point turns one remaining block red.
 * onWinner ends the round, and onloser drops one player. onloser reads the exit point through the
 * static plugin, so a ControllerArena must be constructed before it is called.
 */
package br.com.tornevik.controller;

import br.com.tornevik.utils.VaultAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ControllerArena {

	/**
	 * Shared by all instances; each constructor call replaces it, and the static onloser depends
	 * on it being set.
	 */
	private static JavaPlugin plugin;

    public ControllerArena(JavaPlugin plugin) {
    	ControllerArena.plugin = plugin;
    }

	/**
	 * True while an event is announced or running; iniciarRunner does nothing when it is false.
	 * iniciarRunner's cancel, the task's ending paths and onWinner clear it.
	 */
	public static boolean rolando = false;
	/**
	 * When true, EventController returns fallen participants to spawn instead of eliminating them;
	 * it is cleared together with rolando.
	 */
	public static boolean liberado = false;
	/**
	 * Prize amount shown in the calls and deposited to the winner through Vault.
	 */
	public static int premio = 0;
	/**
	 * An empty string means no winner, which the task uses to tell a won round from one where
	 * everyone fell.
	 */
	public static String winner = "";
	/**
	 * Holds player names, so contains and remove compare by name.
	 */
	public static ArrayList<String> participantes = new ArrayList<String>();
	public static Location loc1 = null;
	public static Location loc2 = null;
	
	
	public void iniciarRunner() {
		if(!rolando) {
			Bukkit.getLogger().info("§f[§cMrz§8Frog]§c Sem eventos no momento.");
			return;
		}

		// Fewer than two names cancels the round before any block is touched, for example when
		// only one player joined by the final call.
		if(participantes.size() < 2) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage("§aEvento §bFROG §aCancelado");
			Bukkit.broadcastMessage("§aÉ necessario ao menos 2 participantes");
			rolando = false;
			liberado = false;
			participantes.clear();
			return;
		}

	    new BukkitRunnable() {
	        public void run() {
	        	if(participantes.isEmpty()) {
	        		// With nobody left and a winner recorded, onWinner has already announced the
	        		// result, so the task stops without a message.
	        		if(!winner.equals("")) {
	        			rolando = false;
						liberado = false;
	        			participantes.clear();
						cancel();
						return;
	        		}
	        		Bukkit.broadcastMessage("");
	    			Bukkit.broadcastMessage("§aEvento §bFROG §aCancelado");
	    			Bukkit.broadcastMessage("§aTodos os participantes foram eliminados!!");
	        		rolando = false;
					liberado = false;
	        		participantes.clear();
					cancel();
					return;
	        	}
	        	
	            Map<Location, Material> blocks = CreateArea.blocks;

	            if (blocks.isEmpty()) {
	                Bukkit.getLogger().info("§f[§cMrz§8Frog] Nenhum bloco disponível para destruir.");
	                rolando = false;
					liberado = false;
	                participantes.clear();
	                cancel();
	                return;
	            }

	            int size = blocks.size();
	            List<Location> locations = new ArrayList<>(blocks.keySet());
	            // Picks one entry uniformly; with 120 entries, randomIndex falls in 0..119.
	            int randomIndex = new Random().nextInt(size);
	            Location loc = locations.get(randomIndex);
	            World world = loc.getWorld();
	            
                String mundo = plugin.getConfig().getString("world");
	            
	            // A block outside the configured world leaves the map unchanged this tick, so a
	            // new pick happens next second.
	            if(!loc.getWorld().getName().equalsIgnoreCase(mundo)) return;
	         
	            
	            if (world != null) {
		            // Checked before removal, so a 10 by 10 floor of 100 entries loses 50 blocks
		            // over 50 ticks, then on tick 51 one block turns to redstone and the task
		            // stops with that block still in the map. A floor with fewer than 50 entries
		            // never reaches this branch and is emptied instead.
		            if(size == 50) {
	            		Bukkit.broadcastMessage("§f[§cMrz§8Frog]§a O primeiro a chegar no bloco vermelho ganha!!!");
	            		world.getBlockAt(loc).setType(Material.REDSTONE_BLOCK);
		            	cancel();
		            	return;
		            }
	                world.getBlockAt(loc).setType(Material.AIR);
	            }

	            // Removed even when world is null, so every tick that passes the world check
	            // shrinks the map by one.
	            blocks.remove(loc);
	        }
	    }.runTaskTimer(plugin, 0L, 20L); // roda a cada 1 segundo
	}
	
	/**
	 * Announces the stored winner name, clears the participants and the arena map, pays premio to
	 * p by name through Vault and resets both flags.
	 */
	public static void onWinner(Player p) {
		Bukkit.broadcastMessage("");
		Bukkit.broadcastMessage("§aEvento §bFROG §aFinalizado");
		Bukkit.broadcastMessage("§aParabéns ao ganhador(a): §b" + winner);
		Bukkit.broadcastMessage("§b" + winner + " §aganhou o prêmio de: §b" + premio + "$");
		participantes.clear();
		CreateArea.blocks.clear();
		VaultAPI.getEconomy().depositPlayer(p.getName(), premio);
		rolando = false;
		liberado = false;
	}
	
	/**
	 * Tells each online participant, then sends p to the exit and removes it once.
	 */
	public static void onloser(Player p) {
		for(Player p1 : Bukkit.getOnlinePlayers()) {
			if(participantes.contains(p1.getName())) {
				p1.sendMessage("§f[§cMrz§8Frog§f]§aO jogador(a) §b"+p.getName()+"§a Foi eliminado");
			}
		}
			// Reads the exit point from the Saida keys written by CreateArea.OnsetSaida; its
			// coordinates are whole blocks.
			String w = plugin.getConfig().getString("Saida.World");
			World mundo = Bukkit.getWorld(w);
			int X = plugin.getConfig().getInt("Saida.X");
	    	int Y1 = plugin.getConfig().getInt("Saida.Y");
	    	int Z = plugin.getConfig().getInt("Saida.Z");
	    	float yaw = (float) plugin.getConfig().getDouble("Saida.Yaw");
	    	float pitch = (float) plugin.getConfig().getDouble("Saida.Pitch");
			Location loc = new Location(mundo, X, Y1, Z, yaw, pitch);
		    	p.teleport(loc);
		    	participantes.remove(p.getName());
			p.sendMessage("§f[§cMrz§8Frog§f]§aVocê foi eliminado");
	}
	
	
}
