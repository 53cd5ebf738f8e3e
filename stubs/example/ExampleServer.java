// Stand-in for the server's part (stubs/): makes the world, registers the stand-in economy, loads
// and enables the plugin, then reads the lines that README.md lists from standard input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExampleServer {

    /** The world "world" with a 12 x 12 stone floor at y 64, the economy and the enabled plugin. */
    public static Server start(File dataFolder) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        World world = server.createWorld("world");
        for (int x = 0; x < 12; x++) {
            for (int z = 0; z < 12; z++) {
                world.getBlockAt(x, 64, z).setType(Material.STONE);
            }
        }
        server.getServicesManager().register(Economy.class, new Economy());
        server.getPluginManager().loadPlugin(dataFolder).onEnable();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("plugins/MrzFrog"));
        World world = server.getWorld("world");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String[] w = line.trim().split(" +");
            CommandSender sender = w[0].equals("console") ? server.getConsoleSender() : server.getPlayer(w[0]);
            if (w[0].equals("join") && w.length > 1) {
                server.join(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 5, 65, 5));
            } else if (w[0].equals("tick") && w.length == 2) {
                server.tick(Integer.parseInt(w[1]));
            } else if (w[0].equals("block") && w.length == 4) {
                System.out.println(world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).getType());
            } else if (sender != null && w.length > 1 && w[1].startsWith("/")) {
                server.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
            } else if (sender instanceof Player && w.length == 5 && w[1].equals("move")) {
                server.move(server.getPlayer(w[0]), new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            } else if (!line.trim().isEmpty()) {
                System.out.println("? " + line);
            }
        }
        server.getPluginManager().getPlugin("MrzFrog").onDisable();
    }
}
