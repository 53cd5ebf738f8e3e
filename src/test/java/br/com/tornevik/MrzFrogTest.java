/*
 * Drives the plugin end to end on an in-memory server. Once, before any test, four players join
 * (only admin with op set), admin marks two corners and creates the 12 x 12 stone arena at y 64,
 * and the spawn, exit and camarote points are set. Each test then sends frog commands through
 * dispatchCommand and advances time with tick. It reads results from sent messages, floor block
 * types, the saved config.yml and the static fields of ControllerArena, CreateArea and
 * EventController. Those fields and any running timers outlive a test, so reset puts them back in
 * a fixed order first.
 */
package br.com.tornevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.tornevik.controller.ControllerArena;
import br.com.tornevik.controller.CreateArea;
import br.com.tornevik.controller.EventController;
import br.com.tornevik.controller.ScoreboardManager;
import br.com.tornevik.controller.ScoreboardManager2;

import example.ExampleServer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin is enabled once on the stand-in server, as the example does; its state lives in
 * statics, so each test starts from a reset event.
 */
class MrzFrogTest {

    /**
     * JUnit fills this static folder before the BeforeAll method runs; the plugin writes
     * config.yml there, and saved reads it back.
     */
    @TempDir
    static File dataFolder;
    static Server server;
    static World world;
    static Player admin, bob, carol, dave;
    /**
     * spawn and camarote carry a yaw and a pitch so that pointsSaveLocationAndFacing can check
     * that facing is stored; exit has none.
     */
    static Location spawn, exit, camarote;

    @BeforeAll
    static void enable() throws Exception {
        server = ExampleServer.start(dataFolder);
        world = server.getWorld("world");
        spawn = new Location(world, 5, 65, 5, 90, 10);
        exit = new Location(world, 20, 70, 20);
        camarote = new Location(world, 6, 80, 6, 45, 30);
        // admin is the only player joined with op true, which is why bob's setpos1 is refused in
        // setupIsRefusedToPlayersAndWithoutCorners.
        admin = server.join("admin", true, at(0, 65, 0));
        bob = server.join("bob", false, at(5, 65, 5));
        carol = server.join("carol", false, at(5, 65, 5));
        dave = server.join("dave", false, at(5, 65, 5));
        // The corners (0,65,0) and (11,65,11) cover the whole stone floor one layer down, so
        // create saves 12 x 12 = 144 blocks at y 64.
        frog(admin, "setpos1");
        server.move(admin, at(11, 65, 11));
        frog(admin, "setpos2");
        frog(admin, "create");
        setPoints();
    }

    @BeforeEach
    void reset() {
        // With no participants, any timer left by the last test cancels itself.
        ControllerArena.participantes.clear();
        // 4000 ticks is 200 seconds, enough for every task left from the last test to run at least
        // once and stop.
        server.tick(4000);
        ControllerArena.rolando = false;
        ControllerArena.liberado = false;
        ControllerArena.premio = 0;
        ControllerArena.winner = "";
        // The corners are nulled so that create, in setupIsRefusedToPlayersAndWithoutCorners,
        // finds neither position set.
        ControllerArena.loc1 = null;
        ControllerArena.loc2 = null;
        // carregar repairs any floor block the last test removed or turned red. It must run before
        // the next line, which empties the loaded blocks, so that iniciar again needs its own
        // carregar, as iniciarNeedsArenaAndPrizeAndLocksTheSetup expects.
        frog(admin, "carregar");
        CreateArea.blocks.clear();
        EventController.contador.clear();
        // Old messages are dropped so that last and the contains checks see only what this test
        // produced.
        for (Player p : server.getOnlinePlayers()) {
            p.getMessages().clear();
        }
    }

    static Location at(double x, double y, double z) {
        return new Location(world, x, y, z);
    }

    static void frog(CommandSender sender, String args) {
        server.dispatchCommand(sender, "frog " + args);
    }

    /**
     * Gives the newest message; with none at all, get(-1) throws IndexOutOfBoundsException.
     */
    static String last(CommandSender sender) {
        List<String> messages = sender.getMessages();
        return messages.get(messages.size() - 1);
    }

    /**
     * The file is read anew on each call, so it shows what the plugin last saved, not a copy from
     * an earlier test.
     */
    static YamlConfiguration saved() {
        return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /**
     * The admin is moved before each command because each point is taken from where the admin
     * stands.
     */
    static void setPoints() {
        server.move(admin, spawn);
        frog(admin, "setspawn");
        server.move(admin, exit);
        frog(admin, "setsaida");
        server.move(admin, camarote);
        frog(admin, "setcamarote");
    }

    /**
     * carregar comes first because reset emptied the loaded blocks, and iniciar refuses without
     * them and without a prize above 0. With no players given, the event is open and no one has
     * joined.
     */
    static void startWith(Player... players) {
        frog(admin, "carregar");
        frog(admin, "setpremio 100");
        frog(admin, "iniciar");
        for (Player p : players) {
            frog(p, "participar");
        }
    }

    /**
     * Scans the arena floor at y 64. Blocks never set read as AIR, so count(AIR) is the number
     * removed; right after carregar, count(STONE) is 144.
     */
    static int count(Material type) {
        int n = 0;
        for (int x = 0; x < 12; x++) {
            for (int z = 0; z < 12; z++) {
                n += world.getBlockAt(x, 64, z).getType() == type ? 1 : 0;
            }
        }
        return n;
    }

    /** Runs the calls, then the runner until it turns a block to redstone, and finds that block. */
    static Location runToRedstone(Player... players) {
        startWith(players);
        // 3601 ticks takes the event past its calls (first call at tick 1, then one every 1200
        // ticks, start at 3601). Another 95 seconds (1900 ticks) removes 94 blocks and turns one
        // red, as runnerRemovesABlockASecondAndTurnsOneRedAtFifty shows.
        server.tick(3601 + 20 * 95);
        for (int x = 0; x < 12; x++) {
            for (int z = 0; z < 12; z++) {
                if (world.getBlockAt(x, 64, z).getType() == Material.REDSTONE_BLOCK) {
                    // y 65 is the place standing on the red block, ready for server.move.
                    return at(x, 65, z);
                }
            }
        }
        // With no red block found, the caller gets null, and moving a player there fails.
        return null;
    }

    @Test
    void enableCopiesConfigAndBothBannersShow() {
        // 3 matches the three call messages seen in callsEachMinuteThenTheRunnerNeedsTwo.
        assertEquals(3, saved().getInt("Chamadas"));
        List<String> console = server.getConsoleSender().getMessages();
        assertTrue(console.contains("§b    Plugin iniciado com sucesso"));
        Main.main.onDisable();
        assertTrue(console.contains("§b    Plugin finalizado com sucesso"));
    }

    @Test
    void helpHintUnknownAndConsole() {
        frog(bob, "");
        assertEquals("Use /frog help, para ajuda", last(bob));
        frog(bob, "help");
        assertEquals("§f[§cMrz§8Frog§f]§f/frog setsaida §a Define a saida do evento", last(bob));
        bob.getMessages().clear();
        frog(bob, "xyz");
        // The second line is the usage that the command sends when the plugin's executor answers
        // false for an unknown word.
        assertEquals(Arrays.asList("§f[§cMrz§8Frog§f]§a Use §f/frog help:", "/frog help"), bob.getMessages());
        frog(server.getConsoleSender(), "help");
        assertEquals("§cComando bloqueado no console", last(server.getConsoleSender()));
    }

    @Test
    void createSavesTheLayerBelowPos1() {
        // The corners are given in reverse and pos2 two blocks higher. create still saves just the
        // 144 blocks of the layer under pos1, y 64.
        server.move(admin, at(11, 65, 11));
        frog(admin, "setpos1");
        assertEquals("§f[§cMrz§8Frog§f] §aVoce definiu a posição 1 ", last(admin));
        server.move(admin, at(0, 67, 0));
        frog(admin, "setpos2");
        frog(admin, "create");
        assertEquals("§f[§cMrz§8Frog§f]§aArena Frog salva com sucesso!", last(admin));
        assertEquals("world", saved().getString("world"));
        // Blocks are saved under "x,y,z" keys, one per block, so 144 keys means the full 12 x 12
        // layer.
        assertEquals(144, saved().getConfigurationSection("blocks").getKeys(false).size());
        assertEquals("STONE", saved().getString("blocks.0,64,0"));
    }

    @Test
    void setupIsRefusedToPlayersAndWithoutCorners() {
        frog(bob, "setpos1");
        assertEquals("§f[§cMrz§8Frog] §cApenas administradores podem criar o evento!", last(bob));
        // loc1 still null shows the refusal happens before the position is stored.
        assertNull(ControllerArena.loc1);
        frog(admin, "create");
        assertEquals("§f[§cMrz§8Frog§f]§c Posição 1 não definida. Use §a/frog setpos1", last(admin));
        frog(admin, "setpos1");
        frog(admin, "create");
        assertEquals("§f[§cMrz§8Frog§f]§c Posição 2 não definida. Use §a/frog setpos2", last(admin));
    }

    @Test
    void pointsSaveLocationAndFacing() {
        setPoints();
        YamlConfiguration saved = saved();
        // Coordinates come back as whole numbers, and yaw 90 and pitch 10 come back as doubles.
        assertEquals(Arrays.asList(5, 65, 5, 90.0, 10.0), Arrays.asList(saved.getInt("Spawn.X"),
                saved.getInt("Spawn.Y"), saved.getInt("Spawn.Z"), saved.getDouble("Spawn.Yaw"), saved.getDouble("Spawn.Pitch")));
        assertEquals(20, saved.getInt("Saida.X"));
        // The camarote yaw is read under the key YAM, the name the plugin saves it under.
        assertEquals(45.0, saved.getDouble("Camarote.YAM"));
        assertEquals("world", saved.getString("Camarote.World"));
    }

    @Test
    void prizeTakesOnlyANumber() {
        frog(admin, "setpremio");
        assertEquals("§f[§cMrz§8Frog§f] §cUso correto: /frog setpremio <valor>", last(admin));
        frog(admin, "setpremio abc");
        assertEquals("§f[§cMrz§8Frog§f] §c Este não é um numero valido!", last(admin));
        // Still 0, the value reset left, because "abc" was refused without changing the prize.
        assertEquals(0, ControllerArena.premio);
        frog(admin, "setpremio 250");
        assertEquals(250, ControllerArena.premio);
    }

    @Test
    void carregarRestoresAndLoadsTheArena() {
        world.getBlockAt(3, 64, 3).setType(Material.AIR);
        frog(admin, "carregar");
        assertEquals(Material.STONE, world.getBlockAt(3, 64, 3).getType());
        assertEquals(144, CreateArea.blocks.size());
    }

    @Test
    void iniciarNeedsArenaAndPrizeAndLocksTheSetup() {
        // The arena check comes before the prize check, so with neither in place the arena message
        // is the one sent.
        frog(admin, "iniciar");
        assertTrue(last(admin).contains("a arena deve ser carregada"));
        frog(admin, "carregar");
        frog(admin, "iniciar");
        assertEquals("§f[§cMrz§8Frog§f]§cO premio deve ser maior que §b0§c Use §f/frog setpremio valor", last(admin));
        frog(admin, "setpremio 100");
        frog(admin, "iniciar");
        assertTrue(ControllerArena.rolando);
        admin.getMessages().clear();
        // Once the event is running, each of these three commands gets the same busy message, and
        // the prize stays at 100.
        for (String refused : new String[] {"iniciar", "carregar", "setpremio 5"}) {
            frog(admin, refused);
        }
        assertEquals(Collections.nCopies(3, "§f[§cMrz§8Frog§f]§cEvento §bFROG §cocorrendo no momento!"), admin.getMessages());
        assertEquals(100, ControllerArena.premio);
    }

    @Test
    void callsEachMinuteThenTheRunnerNeedsTwo() {
        startWith(bob);
        // The first call goes out on the first tick; each later one comes 1200 ticks (one minute)
        // after the one before.
        server.tick(1);
        assertTrue(bob.getMessages().contains("§b1§b° §aChamada para o evento"));
        server.tick(1200);
        assertTrue(bob.getMessages().contains("§b2§b° §aChamada para o evento"));
        server.tick(1200);
        assertTrue(bob.getMessages().contains("§bUltima chamada para o evento §aFROG!!"));
        assertFalse(bob.getMessages().contains("§aIniciando o evento!!!"));
        server.tick(1200);
        assertTrue(bob.getMessages().contains("§aIniciando o evento!!!"));
        // At tick 3601 the event starts and at once ends, because one participant is fewer than
        // two. The floor stays whole, since no block was removed.
        assertEquals("§aÉ necessario ao menos 2 participantes", last(bob));
        assertFalse(ControllerArena.rolando);
        assertEquals(144, count(Material.STONE));
    }

    @Test
    void joinWatchAndLeave() {
        startWith();
        // Health and food are lowered first to show that participar sets them back to 20 and 20
        // along with survival mode.
        bob.setHealth(5);
        bob.setFoodLevel(3);
        frog(bob, "participar");
        assertEquals(spawn, bob.getLocation());
        assertEquals(Arrays.asList(GameMode.SURVIVAL, 20.0, 20), Arrays.asList(bob.getGameMode(), bob.getHealth(), bob.getFoodLevel()));
        assertEquals("§f[§8Frog§f]§aPara sair use: §f/frog sair", last(bob));
        frog(carol, "camarote");
        assertEquals(camarote, carol.getLocation());
        frog(bob, "sair");
        assertEquals(exit, bob.getLocation());
        assertTrue(ControllerArena.participantes.isEmpty());
    }

    @Test
    void joiningIsRefusedWhenClosedTwiceOrNotIn() {
        frog(bob, "participar");
        frog(bob, "camarote");
        // Both commands are refused the same way while no event is open.
        assertEquals(Collections.nCopies(2, "§f[§8Frog§f]§cEvento §bFROG §cnão esta disponivel no momento!"), bob.getMessages());
        startWith(bob);
        frog(bob, "participar");
        assertEquals("§f[§8Frog§f]§cVocê ja esta participando do evento!", last(bob));
        frog(carol, "sair");
        assertEquals("§8Frog§f]§aVocê não esta participando do evento §bFROG!", last(carol));
        // Participants are kept by name, and bob's second participar added no second entry.
        assertEquals(Collections.singletonList("bob"), ControllerArena.participantes);
    }

    @Test
    void runnerRemovesABlockASecondAndTurnsOneRedAtFifty() {
        startWith(bob, carol);
        // The runner starts at tick 3601 and removes one block each second, so 200 more ticks
        // leave 10 blocks of air.
        server.tick(3601 + 20 * 10);
        assertEquals(10, count(Material.AIR));
        server.tick(20 * 85);
        // At 95 seconds, 94 blocks are gone, and of the 50 left one is red: 94 + 49 + 1 = 144.
        assertEquals(Arrays.asList(94, 49, 1), Arrays.asList(count(Material.AIR), count(Material.STONE), count(Material.REDSTONE_BLOCK)));
        assertTrue(bob.getMessages().contains("§f[§cMrz§8Frog]§a O primeiro a chegar no bloco vermelho ganha!!!"));
    }

    @Test
    void runnerIsCancelledWhenAllParticipantsAreGone() {
        startWith(bob, carol);
        server.tick(3601);
        frog(bob, "sair");
        frog(carol, "sair");
        // The runner's next run, within 20 ticks, finds no participants, ends the event and tells
        // everyone.
        server.tick(20);
        assertEquals("§aTodos os participantes foram eliminados!!", last(admin));
        assertFalse(ControllerArena.rolando);
    }

    @Test
    void runnerEndsTheEventWhenAnArenaUnderFiftyRunsOut() {
        startWith(bob, carol);
        // Only blocks with x 0 or 1 stay in the arena: 2 x 12 = 24, under the 50 at which a block
        // turns red.
        CreateArea.blocks.keySet().removeIf(loc -> loc.getBlockX() > 1);
        server.tick(3601 + 20 * 25);
        // After 25 seconds all 24 arena blocks are gone. The other 120 floor blocks were never
        // part of the arena and stay stone: 144 - 24 = 120.
        assertEquals(120, count(Material.STONE));
        assertFalse(ControllerArena.rolando);
        assertTrue(ControllerArena.participantes.isEmpty());
    }

    @Test
    void standingOnTheRedBlockWinsThePrize() {
        // The economy is loaded from the services manager as the plugin loads it. The balance is
        // read first because the prize of 100 from startWith is added to it.
        Economy economy = Bukkit.getServicesManager().load(Economy.class);
        double before = economy.getBalance("bob");
        // Moving onto the red block fires the move event, which declares bob the winner and sends
        // both players to the exit.
        server.move(bob, runToRedstone(bob, carol));
        assertEquals(Arrays.asList(exit, exit), Arrays.asList(bob.getLocation(), carol.getLocation()));
        assertTrue(admin.getMessages().contains("§aParabéns ao ganhador(a): §bbob"));
        assertEquals(before + 100, economy.getBalance("bob"));
        assertFalse(ControllerArena.rolando);
        assertTrue(ControllerArena.participantes.isEmpty());
    }

    @Test
    void fallingReturnsToSpawnDuringCallsAndEliminatesAfter() {
        startWith(bob, carol, dave);
        server.move(dave, at(5, 60, 5));
        // During the calls, a fall below the arena only sends dave back to the spawn height of 65.
        assertEquals(spawn.getBlockY(), dave.getLocation().getBlockY());
        server.tick(3601);
        server.move(dave, at(5, 60, 5));
        assertEquals(exit, dave.getLocation());
        assertEquals(Arrays.asList("bob", "carol"), ControllerArena.participantes);
        // After the start, the same fall eliminates him; each message is sent once and bob and
        // carol stay in order.
        assertEquals(1, Collections.frequency(dave.getMessages(), "§f[§cMrz§8Frog§f]§aVocê foi eliminado"));
        assertEquals(1, Collections.frequency(carol.getMessages(), "§f[§cMrz§8Frog§f]§aO jogador(a) §bdave§a Foi eliminado"));
    }

    @Test
    void sidebarShowsTimeCountAndTopScorer() {
        startWith(bob);
        // 125 seconds shows as 02:05. With contador empty, the top-scorer line says no one has
        // scored.
        ScoreboardManager.update(bob, 125, 1);
        Objective sidebar = bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertTrue(sidebar.getScore("§fTempo restante: §a02:05§k").isScoreSet());
        assertTrue(sidebar.getScore("§fParticipantes: §b1§k").isScoreSet());
        assertTrue(sidebar.getScore("§fMaior Pontuação: §b Ninguém pontuou§r").isScoreSet());
        EventController.contador.put("carol", 4);
        EventController.contador.put("dave", 2);
        // carol's 4 beats dave's 2, and updateAll redraws the sidebar of the online players, bob
        // among them.
        ScoreboardManager.updateAll(60, 1);
        assertTrue(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore("§fMaior Pontuação: §bcarol§k").isScoreSet());
        ScoreboardManager.clearScoreboard(bob);
        assertNull(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
    }

    @Test
    void teamSidebarShowsTimeCountAndTopScorer() {
        // This sidebar keeps its text in team prefixes rather than in score names, and it is shown
        // here with no event started.
        ScoreboardManager2.update(carol, 125, 2);
        Scoreboard board = carol.getScoreboard();
        assertEquals("§fTempo restante: §a02:05", board.getTeam("tempoTeam").getPrefix());
        assertEquals("§fParticipantes: §b2", board.getTeam("participantesTeam").getPrefix());
        assertEquals("§fMaior Pontuação: §bNinguém pontuou", board.getTeam("pontuadorTeam").getPrefix());
        EventController.contador.put("dave", 3);
        ScoreboardManager2.updateAll(60, 2);
        // dave, the only name in contador, becomes the top scorer.
        assertEquals("§fMaior Pontuação: §bdave", carol.getScoreboard().getTeam("pontuadorTeam").getPrefix());
        ScoreboardManager2.clearAllScoreboards();
        assertNull(carol.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
    }
}
