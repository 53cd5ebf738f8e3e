// Stand-in for the Bukkit API (stubs/): whoever types a command; each message is printed with its
// receiver and kept.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** What this sender has been told so far. */
    public List<String> getMessages() {
        return messages;
    }
}
