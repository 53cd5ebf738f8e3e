/*
 * Announces a frog event on a repeating timer and then starts it. Each run increases controle.
 * Runs below the configured Chamadas count send a numbered call with the prize and participant
 * count, and the run equal to it sends the last call. The next run sets the flags, hands control
 * to a new ControllerArena's runner and cancels itself.
 */
package br.com.tornevik.controller;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ControllerCalls {

	private static JavaPlugin plugin;

    public ControllerCalls(JavaPlugin plugin) {
    	ControllerCalls.plugin = plugin;
    }
	
	/**
	 * Per instance, so each ControllerCalls counts its calls from zero.
	 */
	int controle = 0;
	
	public void iniciarCalls() {
		
	    // The first run is immediate and later runs come every 1200 ticks; with Chamadas at 3,
	    // runs one and two are numbered calls, run three is the last call and run four starts the
	    // event.
	    new BukkitRunnable() {
	        public void run() {
	        	
	        	
	        	controle++;
	        	
	        	if(controle > plugin.getConfig().getInt("Chamadas")) {
	        		Bukkit.broadcastMessage("");
	    			Bukkit.broadcastMessage("§aIniciando o evento!!!");
	    			Bukkit.broadcastMessage("");
	    			ControllerArena.rolando = true;
	    			ControllerArena.liberado = false;
		               ControllerArena controllerArena = new ControllerArena(plugin);
		                  controllerArena.iniciarRunner();
	        		cancel();
	        		return;
	        	}
	        	
	        	if(controle < plugin.getConfig().getInt("Chamadas")) {
	    			Bukkit.broadcastMessage("");
		    			Bukkit.broadcastMessage("§aEvento §bFROG §aIniciado");
		    			Bukkit.broadcastMessage("§b"+controle+"§b° §aChamada para o evento");
		    			Bukkit.broadcastMessage("§aCom o premio de§b "+ControllerArena.premio+"§a $");
		    			Bukkit.broadcastMessage("§aPara partipar use: §f/frog participar §aou");
		    			Bukkit.broadcastMessage("§aPara assistir o evento use: §f/frog camarote");
		    			Bukkit.broadcastMessage("§aTotal de participantes: §b"+ControllerArena.participantes.size());
	        	}
	        	
	        	if(controle == plugin.getConfig().getInt("Chamadas")) {
	    			Bukkit.broadcastMessage("");
	    			Bukkit.broadcastMessage("§aEvento §bFROG §aIniciado");
	    			Bukkit.broadcastMessage("§bUltima chamada para o evento §aFROG!!");
	    			Bukkit.broadcastMessage("§aCom o premio de§b "+ControllerArena.premio+"§a $");
	    			Bukkit.broadcastMessage("§aPara partipar use: §f/frog participar §aou");
	    			Bukkit.broadcastMessage("§aPara assistir o evento use: §f/frog camarote");
	        	}

	        	
	            
	        }
	    }.runTaskTimer(plugin, 0L, 1200L); 
	}
	
	
}
