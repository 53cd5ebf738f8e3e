/*
 * Dispatches /frog subcommands by their first argument. Player subcommands (participar, sair,
 * camarote) read a world name and coordinates from the plugin config and teleport the player
 * there. Admin subcommands pass CreateArea.onPermissions first, then record corner positions, save
 * or restore the arena's blocks, set the prize or start the event. All event state is shared
 * through static fields of ControllerArena: the liberado and rolando flags, the participantes name
 * list, the loc1/loc2 corners, premio and winner. The expected order is setpos1 and setpos2 before
 * create, then carregar and a positive setpremio before iniciar.
 */
package br.com.tornevik.comandos;

import br.com.tornevik.Main;
import br.com.tornevik.controller.ControllerArena;
import br.com.tornevik.controller.ControllerCalls;
import br.com.tornevik.controller.CreateArea;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles every /frog subcommand for players; console senders only get a refusal. Returning false
 * makes Bukkit echo the command's usage text, so only an unknown subcommand returns false.
 */
public class Commands implements CommandExecutor {

    /**
     * Holds whatever Main.main is when this class is first initialized, so the class must not be
     * touched before onEnable assigns main.
     */
    public static Main pl = Main.main;

    /**
     * The String switch matches case-sensitively, so "/frog Help" falls to default; the leading
     * check means args[0] always exists inside the switch.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            //caso for player
            Player p = (Player) sender;
            // caso não tenha argumentos
            if (args.length == 0) {
                p.sendMessage("Use /frog help, para ajuda");
                return true;
            }else {

                switch (args[0]) {
                    case "help":
                        p.sendMessage("§f[§cMrz§8Frog§f]§aComandos:");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog camarote §aTeleporta ao camarote");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog carregar §a Restaura a area do evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog create §aDefine a area do evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog iniciar §aInicia o Evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog participar §aTeleporta ao evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog sair §a Sai do evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setpremio <valor> §aDefine o premio");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setcamarote §aDefine area do camarote");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setpos1 §aSeleciona a posição inicial da area");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setpos2 §aSeleciona a posição final da area");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setspawn §Define spawn do evento");
                        p.sendMessage("§f[§cMrz§8Frog§f]§f/frog setsaida §a Define a saida do evento");
                        return true;

                    case "participar":
                        // liberado is raised in this file only by iniciar, so joining fails until
                        // an admin has started the event.
                        if (ControllerArena.liberado == false) {//se não esta liberado
                            p.sendMessage("§f[§8Frog§f]§cEvento §bFROG §cnão esta disponivel no momento!");
                            return true;
                        }
                        // Participants are tracked by player name, so a second join by the same
                        // name is rejected before any teleport.
                        if (ControllerArena.participantes.contains(p.getName())) {//se ele ja esta participando
                            p.sendMessage("§f[§8Frog§f]§cVocê ja esta participando do evento!");
                            return true;
                        }

                        // getInt returns 0 for a missing key, so X, Y and Z snap to whole block
                        // coordinates; yaw and pitch are read as doubles and narrowed to float.
                        String w = pl.getConfig().getString("Spawn.World");
                        World mundo = Bukkit.getWorld(w);
                        int X = pl.getConfig().getInt("Spawn.X");
                        int Y = pl.getConfig().getInt("Spawn.Y");
                        int Z = pl.getConfig().getInt("Spawn.Z");
                        float yaw = (float) pl.getConfig().getDouble("Spawn.Yaw");
                        float pitch = (float) pl.getConfig().getDouble("Spawn.Pitch");

                        // The int coordinates widen to doubles, so X=10 puts the player at 10.0,
                        // the block's corner rather than its centre at 10.5.
                        Location loc = new Location(mundo, X, Y, Z, yaw, pitch);

                        // The name is recorded before the teleport, so the player counts as a
                        // participant even if the teleport does not happen.
                        ControllerArena.participantes.add(p.getName());
                        // Teleport e efeitos de cura
                        p.teleport(loc);
                        p.sendMessage("§f[§8Frog§f]§aVocê esta participando do evento §bFROG!");
                        p.sendMessage("§f[§8Frog§f]§aPara sair use: §f/frog sair");
                        // Definir o modo
                        p.setGameMode(GameMode.SURVIVAL);
                        p.setAllowFlight(false);
                        p.setHealth(20);
                        p.setFoodLevel(20);
                        return true;


                    case "sair":
                        // Only names currently in participantes can leave; the liberado flag is
                        // not checked here.
                        if (!ControllerArena.participantes.contains(p.getName())) {
                            p.sendMessage("§8Frog§f]§aVocê não esta participando do evento §bFROG!");
                            return true;
                        }
                        // The exit point uses the same key layout as Spawn, under the Saida
                        // section.
                        String w3 = pl.getConfig().getString("Saida.World");
                        World mundo3 = Bukkit.getWorld(w3);
                        int X3 = pl.getConfig().getInt("Saida.X");
                        int Y3 = pl.getConfig().getInt("Saida.Y");
                        int Z3 = pl.getConfig().getInt("Saida.Z");
                        float yaw3 = (float) pl.getConfig().getDouble("Saida.Yaw");
                        float pitch3 = (float) pl.getConfig().getDouble("Saida.Pitch");

                        Location loc3 = new Location(mundo3, X3, Y3, Z3, yaw3, pitch3);

                        p.teleport(loc3);

                        p.sendMessage("§f[§cMrz§8Frog§f]§aVocê esta participando do evento §bFROG!");

                        // The boolean returned by teleport is not checked, so the name is removed
                        // whether or not the move succeeded.
                        ControllerArena.participantes.remove(p.getName());

                        return true;
                    // Spectating needs only liberado; the player is neither checked against nor
                    // added to participantes.
                    case "camarote":
                        if (ControllerArena.liberado == false) {//se não esta liberado
                            p.sendMessage("§f[§8Frog§f]§cEvento §bFROG §cnão esta disponivel no momento!");
                            return true;
                        }

                        String w2 = pl.getConfig().getString("Camarote.World");
                        World mundo2 = Bukkit.getWorld(w2);
                        int X2 = pl.getConfig().getInt("Camarote.X");
                        int Y2 = pl.getConfig().getInt("Camarote.Y");
                        int Z2 = pl.getConfig().getInt("Camarote.Z");
                        // Yaw and pitch come from the keys Camarote.YAM and Camarote.PITCH, not
                        // the Yaw/Pitch spelling used by Spawn and Saida, so whatever writes this
                        // section must use these exact keys.
                        float yaw2 = (float) pl.getConfig().getDouble("Camarote.YAM");
                        float pitch2 = (float) pl.getConfig().getDouble("Camarote.PITCH");

                        Location loc2 = new Location(mundo2, X2, Y2, Z2, yaw2, pitch2);

                        p.teleport(loc2);

                        p.sendMessage("§f[§8Frog§f]§aVocê esta no Camarote §bFROG!");

                        return true;
                    case "setpos1":
                        // A false result ends the command with true, so Bukkit echoes no usage
                        // text for a denied admin.
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }

                        p.sendMessage("§f[§cMrz§8Frog§f] §aVoce definiu a posição 1 ");
                        // The full Location, world included, is stored and overwritten on every
                        // call; nothing here checks that pos1 and pos2 share a world.
                        ControllerArena.loc1 = p.getLocation();
                        return true;
                    case "setpos2":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }

                        p.sendMessage("§f[§cMrz§8Frog§f] §aVoce definiu a posição 2 ");
                        ControllerArena.loc2 = p.getLocation();
                        return true;
                    case "create":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        // Each corner is checked separately so the message names the one that is
                        // missing.
                        if (ControllerArena.loc1 == null) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§c Posição 1 não definida. Use §a/frog setpos1");
                            return true;
                        }
                        if (ControllerArena.loc2 == null) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§c Posição 2 não definida. Use §a/frog setpos2");
                            return true;
                        }

                        CreateArea.saveLocations(p, ControllerArena.loc1, ControllerArena.loc2);
                        return true;

                    case "carregar":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        // Restoring blocks is refused while rolando is set, so the arena cannot be
                        // rebuilt under players mid-event.
                        if (ControllerArena.rolando) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§cEvento §bFROG §cocorrendo no momento!");
                            return true;
                        }
                        // carregar a config.yml
                        File file = new File(pl.getDataFolder(), "config.yml");
                        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
                        String mundoNome = pl.getConfig().getString("world");
                        World mundo1 = Bukkit.getWorld(mundoNome);

                        // chamar blocos da config abaixo
                        Map<Location, Material> blocos = CreateArea.loadBlocksFromConfig(config, mundo1);
                        // Each stored location is set back to its saved material; the world
                        // travels inside each Location key.
                        for (Map.Entry<Location, Material> entry : blocos.entrySet()) {
                            entry.getKey().getBlock().setType(entry.getValue());
                        }
                        p.sendMessage("§f[§cMrz§8Frog§f] §aArena carregada com sucesso!");
                        return true;

                    case "iniciar":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        if (ControllerArena.rolando) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§cEvento §bFROG §cocorrendo no momento!");
                            return true;
                        }
                        // a arena precisa ter blocos carregados
                        // CreateArea.blocks must already hold entries, so the arena needs a prior
                        // carregar or create before starting.
                        if (CreateArea.blocks.isEmpty()) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§c Para inicair o evento a arena deve ser carregada! use: §f/frog carregar");
                            return true;

                        }

                        // Zero and negative prizes are both refused; with nothing set yet the
                        // message shows the current value, e.g. 0.
                        if (ControllerArena.premio <= 0) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§cO premio deve ser maior que §b" + ControllerArena.premio + "§c Use §f/frog setpremio valor");
                            return true;
                        }

                        // Both flags are raised before the calls start: rolando blocks reload,
                        // restart and prize change, liberado opens joining.
                        ControllerArena.rolando = true;
                        ControllerArena.liberado = true;
                        // A fresh ControllerCalls is built for each start, and winner is cleared
                        // to "" beforehand so the last event's winner is not carried over.
                        ControllerCalls controllerCalls = new ControllerCalls(pl);
                        ControllerArena.winner = "";
                        controllerCalls.iniciarCalls();
                        return true;


                    case "setspawn":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        CreateArea.Onsetspawn(p);
                        return true;

                    case "setsaida":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        CreateArea.OnsetSaida(p);
                        return true;

                    case "setcamarote":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        CreateArea.OnsetCamarote(p);
                        return true;

                    case "setpremio":
                        if (CreateArea.onPermissions(p) == false) {
                            return true;
                        }
                        // The prize is locked while an event runs, so the amount cannot change
                        // after players have joined.
                        if (ControllerArena.rolando) {
                            p.sendMessage("§f[§cMrz§8Frog§f]§cEvento §bFROG §cocorrendo no momento!");
                            return true;
                        }
                        // Verifica se foi fornecido um argumento após "setpremio"
                        if (args.length >= 2 && args[1] != null && !args[1].isEmpty()) {
                            try {
                                // Tenta converter o argumento para um valor inteiro
                                int valor = Integer.parseInt(args[1]);

                                ControllerArena.premio = valor;

                            } catch (NumberFormatException e) {
                                // Se a conversão falhar, informa ao jogador
                                p.sendMessage("§f[§cMrz§8Frog§f] §c Este não é um numero valido!");
                                return true;
                            }
                        } else {
                            // Se não for fornecido um valor, informa o uso correto
                            p.sendMessage("§f[§cMrz§8Frog§f] §cUso correto: /frog setpremio <valor>");
                            return true;
                        }
                        // The confirmation repeats the raw argument text, so "0100" is shown as
                        // 0100 while premio holds 100.
                        p.sendMessage("§f[§cMrz§8Frog§f] §aPremio definido para !§b " + args[1] + "$");
                        return true;

                    default:

                        // caso arg não tenha sido definido
                        p.sendMessage("§f[§cMrz§8Frog§f]§a Use §f/frog help:");
                        // Returning false also makes Bukkit send the command's usage text, after
                        // this hint.
                        return false;
                }
            }

        } else {

            //Caso o comando for executado no CONSOLE

            sender.sendMessage("§cComando bloqueado no console");
        }
        return true;
    }


}
