/*
 * Binds the frog command to a new Commands executor through the shared plugin.
 */
package br.com.tornevik.controller;

import br.com.tornevik.Main;
import br.com.tornevik.comandos.Commands;

public class Commander {

	public static Main pl = Main.main;
	
	public static void onCommands() {
		pl.getCommand("frog").setExecutor(new Commands());
		}
	
}
