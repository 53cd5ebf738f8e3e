/*
 * Registers a single EventController listener with the server, under the shared Main plugin.
 */
package br.com.tornevik.controller;

import br.com.tornevik.Main;

import org.bukkit.Bukkit;

public class Events {

	public static Main pl = Main.main;
	
	public static void onRegisterEvents() {
		Bukkit.getServer().getPluginManager().registerEvents(new EventController(), pl);
	}
}
