/*
 * Builds a fresh sidebar scoreboard for arena participants, showing the remaining time, the
 * participant count and the current top scorer from EventController.contador. Both updateAll and
 * update filter on ControllerArena.participantes, so other players keep whatever board they have.
 * Each update call replaces the player's whole scoreboard, and the clear methods swap in an empty
 * new one.
 */
package br.com.tornevik.controller;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

    public static void updateAll(int tempo, int participantes) {

        for(Player p : Bukkit.getOnlinePlayers()) {
            if(!ControllerArena.participantes.contains(p.getName())) continue;
            update(p, tempo, participantes);
        }
    }

    public static void update(Player p, int tempo, int participantes) {

        // This guard repeats the one in updateAll so that direct callers of update also skip
        // non-participants.
        if(!ControllerArena.participantes.contains(p.getName())) return;

        createBoard(p, tempo, participantes);
    }

    private static void createBoard(Player p, int tempo, int participantes) {

        // A new board on every call means registering the "zdead" objective never finds an
        // existing one.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = board.registerNewObjective("zdead", "dummy");

        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName("§c§lZombie§f§lDead");

        // Formata o tempo (mm:ss)
        int minutos = tempo / 60;
        int segundos = tempo % 60;
        // For example, tempo 125 gives 2 minutes and 5 seconds, shown as "02:05".
        String tempoFormatado = String.format("%02d:%02d", minutos, segundos);

        // The sidebar orders lines by descending score, so 3, 2 and 1 put time, participants and
        // top score from top to bottom.
        obj.getScore("§fTempo restante: §a" + tempoFormatado + "§k").setScore(3);
        obj.getScore("§fParticipantes: §b" + participantes + "§k").setScore(2);

        // Maior pontuação até agora
        
        if(EventController.contador.isEmpty()){
        	obj.getScore("§fMaior Pontuação: §b Ninguém pontuou§r").setScore(1);
        } else {
        // On a tie, which name wins depends on the map's iteration order.
        Map.Entry<String, Integer> vencedor = Collections.max(
                EventController.contador.entrySet(),
                Comparator.comparingInt(Map.Entry::getValue)
        );
        // The key is looked up as a player name; if no such player is online, the stored key is
        // shown as it is.
        Player p1 =Bukkit.getPlayer(vencedor.getKey());
        int pontosVencedor = vencedor.getValue();
        obj.getScore("§fMaior Pontuação: §b"+(p1!=null ? p1.getName() : vencedor.getKey())+"§k").setScore(1);
       }

        p.setScoreboard(board);
    }

    public static void clearScoreboard(Player p) {
        p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }

    /**
     * This covers every online player, including those who never joined the arena.
     */
    public static void clearAllScoreboards() {
        for(Player p : Bukkit.getOnlinePlayers()) {
            clearScoreboard(p);
        }
    }
}
