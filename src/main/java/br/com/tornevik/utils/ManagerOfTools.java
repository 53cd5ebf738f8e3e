/*
 * Static helpers for a Bukkit plugin: console banners for enable and disable, and loading and
 * saving YAML files in the plugin's data folder. onConfigs loads config.yml, stores it in the
 * shared static config field and writes it back to disk. Every file operation goes through pl.
 */
package br.com.tornevik.utils;

import br.com.tornevik.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ManagerOfTools {

    public static FileConfiguration config;


    /**
     * pl is read from Main.main once, when this class is initialized, so Main.main must be set
     * before any member here is first used; otherwise pl stays null and the file methods fail.
     */
    public static Main pl = Main.main;

    /**
     * Sends a fixed banner with § colour codes to the server console; onDisablemsg differs only in
     * its status line.
     */
    public static void onEnablemsg() {
        ConsoleCommandSender m = Bukkit.getConsoleSender();
        m.sendMessage("§a-------------------------------------");
        m.sendMessage("§c               Mrz§8Frog");
        m.sendMessage("§b    Plugin iniciado com sucesso");
        m.sendMessage("§b   Desenvolvido  por  DevExemplo");
        m.sendMessage("§b          Entre em contato:");
        m.sendMessage("§b   Whatsapp§c 00 90000-0000§b ou acesse:");
        m.sendMessage("§8       https://plugins.example");
        m.sendMessage("§4     Confira a versão §bFROG§4 premium!:");
        m.sendMessage("§a-------------------------------------");
    }

    public static void onDisablemsg() {
        ConsoleCommandSender m = Bukkit.getConsoleSender();
        m.sendMessage("§a-------------------------------------");
        m.sendMessage("§c               Mrz§8Frog");
        m.sendMessage("§b    Plugin finalizado com sucesso");
        m.sendMessage("§b   Desenvolvido   por   DevExemplo");
        m.sendMessage("§b          Entre em contato:");
        m.sendMessage("§b   Whatsapp§c 00 90000-0000§b ou acesse:");
        m.sendMessage("§8       https://plugins.example");
        m.sendMessage("§4     Confira a versão §bFROG§4 premium!:");
        m.sendMessage("§a-------------------------------------");
    }

    /**
     * If the file is absent, saveResource copies the same-named resource from the plugin jar
     * without overwriting anything, and loadConfiguration then parses the file.
     */
    public static FileConfiguration loadConfig(String filename) {
        File file = new File(pl.getDataFolder(), filename);
        if (!file.exists()) {
            pl.saveResource(filename, false);
        }

        return YamlConfiguration.loadConfiguration(file);
    }

    /**
     * An IOException is logged as severe with its stack trace and not rethrown, so callers cannot
     * tell that saving failed.
     */
    public static void saveConfig(String filename, FileConfiguration config) {
        File file = new File(pl.getDataFolder(), filename);
        try {
            config.save(file);
        } catch (IOException e) {
            pl.getLogger().severe("Erro ao salvar o arquivo de configuração: " + filename);
            e.printStackTrace();
        }
    }

    /**
     * Must run after pl is available; it replaces the shared config field that other code reads.
     */
    public static void onConfigs(){
        config = loadConfig("config.yml");

        saveConfig("config.yml",config);
    }
}
