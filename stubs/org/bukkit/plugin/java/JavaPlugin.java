// Stand-in for the Bukkit API (stubs/): a plugin as the host holds it, with its data folder,
// commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private String name;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the host before onEnable, with the plugin's plugin.yml. */
    @SuppressWarnings("unchecked")
    public void init(File dataFolder, Map<String, Object> description) {
        this.dataFolder = dataFolder;
        this.name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        // A plugin.yml without commands throws here; Bukkit accepts it.
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command declared in plugin.yml, the same object each time; null when undeclared. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Loaded from the data folder on the first call; that copy is kept afterwards. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // Unlike Bukkit, the bundled config.yml is not set as defaults.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    /** Copies the resource bundled with the plugin into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalArgumentException("Não foi possível salvar " + resourcePath, e);
        }
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }
}
