// Stand-in for the Bukkit API (stubs/): the server console, printing to standard output.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("console");
    }
}
