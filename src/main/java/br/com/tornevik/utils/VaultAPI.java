package br.com.tornevik.utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

public class VaultAPI {

    /**
     * The economy that an economy plugin registered with the server through Vault.
     */
    public static Economy getEconomy() {
        // Null when no economy plugin has registered an Economy.
        return Bukkit.getServicesManager().load(Economy.class);
    }
}
