/*
 * Builds a new sidebar scoreboard per player showing remaining time, participant count and the top
 * scorer from EventController.contador. updateAll and update both go through createBoard, and the
 * two clear methods swap in an empty board.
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
import org.bukkit.scoreboard.Team;

public class ScoreboardManager2 {

    public static void updateAll(int tempo, int participantes) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            update(p, tempo, participantes);
        }
    }

    public static void update(Player p, int tempo, int participantes) {
        createBoard(p, tempo, participantes);
    }

    private static void createBoard(Player p, int tempo, int participantes) {
        // A brand-new board is built on every update, so registering the objective and teams under
        // fixed names never clashes with an earlier call.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = board.registerNewObjective("zdead", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName("§c§lZombie§f§lDead");

        // Converte tempo para MM:SS
        int minutos = tempo / 60;
        // For example, tempo 125 gives 2 minutes and 5 seconds, shown as "02:05".
        int segundos = tempo % 60;
        String tempoFormatado = String.format("%02d:%02d", minutos, segundos);

        // Each line needs its own entry; these bare color codes show no text, so each line's
        // visible text comes from its team prefix.
        String entryTempo = "§a";
        String entryParticipantes = "§b";
        String entryPontuador = "§c";

        // Higher scores sit higher in the sidebar, which puts time first and top scorer last.
        obj.getScore(entryTempo).setScore(3);
        obj.getScore(entryParticipantes).setScore(2);
        obj.getScore(entryPontuador).setScore(1);

        Team tempoTeam = board.registerNewTeam("tempoTeam");
        tempoTeam.addEntry(entryTempo);
        tempoTeam.setPrefix("§fTempo restante: §a" + tempoFormatado);

        Team participantesTeam = board.registerNewTeam("participantesTeam");
        participantesTeam.addEntry(entryParticipantes);
        participantesTeam.setPrefix("§fParticipantes: §b" + participantes);

        Team pontuadorTeam = board.registerNewTeam("pontuadorTeam");
        pontuadorTeam.addEntry(entryPontuador);
        if (EventController.contador.isEmpty()) {
            pontuadorTeam.setPrefix("§fMaior Pontuação: §bNinguém pontuou");
        } else {
            // If two entries tie for the top value, which one is picked depends on the map's
            // iteration order.
            Map.Entry<String, Integer> vencedor = Collections.max(EventController.contador.entrySet(), Comparator.comparingInt(Map.Entry::getValue));
            // Shows the online player's name when the key resolves to one, otherwise the stored
            // key itself.
            String nome = Bukkit.getPlayer(vencedor.getKey()) != null ? Bukkit.getPlayer(vencedor.getKey()).getName() : vencedor.getKey();
            pontuadorTeam.setPrefix("§fMaior Pontuação: §b" + nome);
        }

        p.setScoreboard(board);
    }

    public static void clearScoreboard(Player p) {
        p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }

    public static void clearAllScoreboards() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            clearScoreboard(p);
        }
    }
}
