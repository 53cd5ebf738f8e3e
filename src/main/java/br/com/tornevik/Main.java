/*
 * Plugin entry point: onEnable publishes this instance in the static main field first, then sets
 * up configs, sends the enable message, binds commands and registers events in that order.
 */
package br.com.tornevik;

import br.com.tornevik.controller.Commander;
import br.com.tornevik.controller.Events;
import br.com.tornevik.utils.ManagerOfTools;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main main;

    @Override
    public void onEnable() {
        main = this;
        ManagerOfTools.onConfigs();
        ManagerOfTools.onEnablemsg();
        Commander.onCommands();
        Events.onRegisterEvents();
    }

    @Override
    public void onDisable() {
        ManagerOfTools.onDisablemsg();
    }
}
