// Stand-in for the Bukkit API (stubs/): a command declared in plugin.yml and its executor.
package org.bukkit.command;

public class Command {

    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** As the host does: when the executor answers false, the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission or enabled-plugin check, unlike Bukkit's PluginCommand.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return true;
    }
}
