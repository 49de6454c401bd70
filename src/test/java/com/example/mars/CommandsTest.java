/*
 * Checks each command's visible result for the admin test player: where /mars, /marsbase and
 * /launchpad land, that /rebuildmeteor and /resetmars restore their world, and the text that
 * /marsinfo, /marslang and /marsitem print. It also checks that a player without admin rights gets
 * only a refusal from every command and changes nothing, and that the console is refused /mars as
 * a non-player. assertOnMarsTop and assertAtMeteor hold the two landing checks that several tests
 * share.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import com.example.standin.StandInPlayer;

class CommandsTest extends MarsTestBase {

    /**
     * Refusals arrive with the §c colour code in front, which the comparison below adds.
     */
    private static final String REFUSAL = "Alleen admins mogen dit command gebruiken.";

    /** The player stands centred on the top block of Mars at 0, 0. */
    private void assertOnMarsTop() {
        Location at = player.getLocation();
        assertSame(mars(), at.getWorld());
        assertEquals(0.5, at.getX());
        assertEquals(0.5, at.getZ());
        // getHighestBlockYAt is the top block itself, so feet one higher stand on it; a top at 70
        // puts the feet in block 71.
        assertEquals(mars().getHighestBlockYAt(0, 0), at.getBlockY() - 1);
    }

    /** The player stands on block -34 55 18 of world_the_end, over the meteor's portal. */
    private void assertAtMeteor() {
        Location at = player.getLocation();
        assertEquals(Bukkit.getWorld("world_the_end"), at.getWorld());
        // Block 55 is the air kept right above the portal core at 54.
        assertEquals(List.of(-34, 55, 18), List.of(at.getBlockX(), at.getBlockY(), at.getBlockZ()));
        assertEquals(Material.END_PORTAL, at.getWorld().getBlockAt(-34, 54, 18).getType());
    }

    @Test
    void marsLandsOnTheTopBlockAtZeroZeroAlsoAfterReset() {
        // The Dutch welcome comes from the default language. After /resetmars the new world must
        // again land players on its top at 0, 0.
        assertTrue(run("/mars").contains("§c§lWelkom op Mars!"));
        assertOnMarsTop();
        run("/resetmars");
        run("/mars");
        assertOnMarsTop();
    }

    @Test
    void marsbaseLandsAboveTheMeteorPortal() {
        run("/marsbase");
        assertAtMeteor();
    }

    @Test
    void launchpadLandsAboveTheMeteorPortal() {
        run("/launchpad");
        assertAtMeteor();
    }

    @Test
    void rebuildmeteorRestoresABrokenSiteAndSendsThePlayerThere() {
        World end = Bukkit.getWorld("world_the_end");
        // Removing the portal and putting stone on the landing spot checks both the portal's
        // return and the clearing of the air above it.
        end.getBlockAt(-34, 54, 18).setType(Material.AIR);
        end.getBlockAt(-34, 55, 18).setType(Material.STONE);
        run("/rebuildmeteor");
        assertEquals(Material.AIR, end.getBlockAt(-34, 55, 18).getType());
        assertAtMeteor();
    }

    @Test
    void resetmarsReplacesTheMarsWorldAndItsFolder() throws Exception {
        World old = mars();
        run("/mars");
        // A file placed in the old world folder must be gone afterwards, so the folder itself is
        // deleted, not only the world unloaded.
        Path stray = folder.resolve(MarsPlugin.MARS_WORLD).resolve("stray.txt");
        Files.writeString(stray, "old");
        run("/resetmars");
        // The old world is emptied and unloaded, and the player ends up on the new Mars.
        assertTrue(old.getPlayers().isEmpty());
        assertFalse(Bukkit.getWorlds().contains(old));
        assertFalse(Files.exists(stray));
        assertNotNull(mars());
        assertNotSame(old, mars());
        assertSame(mars(), player.getWorld());
    }

    @Test
    void marsinfoPrintsTheOverviewWithCleanColourCodes() {
        List<String> lines = run("/marsinfo");
        assertEquals("§6=== Mars Dimensie Info ===", lines.get(0));
        assertTrue(lines.size() > 10);
        for (String line : lines) {
            // A stray Â is what a § sign turns into when UTF-8 text is read with the wrong
            // encoding.
            assertFalse(line.contains("Â"), line);
            // Every non-empty line must open with one of the colour codes §6, §c, §e or §7.
            assertTrue(line.isEmpty() || line.matches("§[6ce7].*"), line);
        }
    }

    @Test
    void marslangShowsSwitchesAndRefusesUnknownLanguages() {
        // Starts in Dutch. After the switch, /mars answers in English, an unknown code is refused
        // in English, and English stays in place.
        assertTrue(run("/marslang").contains("§7Huidige taal: §fnl"));
        run("/marslang en");
        assertTrue(run("/mars").contains("§c§lWelcome to Mars!"));
        assertEquals(List.of("§cUnknown language. Use nl or en."), run("/marslang xx"));
        assertTrue(run("/marslang").contains("§7Current language: §fen"));
    }

    @Test
    void marsitemGivesTheItemOrTheHelpText() {
        run("/marsitem titanium");
        // The given item is recognised by display name in any slot.
        assertTrue(Arrays.stream(player.getInventory().getContents())
                .anyMatch(item -> item != null && "Titanium Ingot".equals(item.getItemMeta().getDisplayName())));
        List<String> answer = run("/marsitem nothing");
        // An unknown name is echoed, then followed by the item list.
        assertEquals("Onbekend item: nothing", answer.get(0));
        assertTrue(answer.contains("=== Mars Custom Items ==="));
    }

    @Test
    void adminCommandsRefuseNonAdminsAndTheConsoleIsNoPlayer() {
        // The refusals below show this player joins without admin rights.
        StandInPlayer guest = server.join("Guest", false);
        World marsBefore = mars();
        // Each command, including those that only print text, must add exactly one message,
        // counted from the size before the call.
        for (String command : List.of("mars", "marsbase", "launchpad", "rebuildmeteor", "resetmars", "marsboss titan",
                "marslocate biome x", "marsinfo", "marslang en", "marsitem titanium")) {
            int before = guest.messages().size();
            server.playerCommand(guest, "/" + command);
            assertEquals(List.of("§c" + REFUSAL), guest.messages().subList(before, guest.messages().size()), command);
        }
        // Nothing took effect: Mars was not replaced, the guest stayed in the default world, the
        // inventory is empty and the language is still Dutch.
        assertSame(marsBefore, mars());
        assertSame(Bukkit.getWorld("world"), guest.getWorld());
        assertTrue(Arrays.stream(guest.getInventory().getContents()).allMatch(item -> item == null));
        assertEquals(LanguageManager.Language.NL, LanguageManager.getCurrentLanguage());

        // With the admin permission granted, the same player's /mars goes through.
        guest.grant(AdminPermissions.ADMIN_PERMISSION);
        server.playerCommand(guest, "/mars");
        assertSame(mars(), guest.getWorld());

        // Console commands have no slash; the player-only message must be the console's latest
        // line.
        server.consoleCommand("mars");
        List<String> console = server.getConsoleSender().messages();
        assertEquals("Dit command kan alleen door spelers gebruikt worden!", console.get(console.size() - 1));
    }
}
