/*
 * Tests /give with Mars item ids. The item reaches the sender, a named player, @s or @p; amounts
 * are checked and split into stacks; gives of other items go on to the server. count adds up the
 * stacks that are similar to the given item, so plain items of the same material are not counted.
 * console runs a console command and returns only the messages that command added.
 */
package com.example.mars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.example.standin.StandInPlayer;

class GiveTest extends MarsTestBase {

    private int count(StandInPlayer target, ItemStack like) {
        int total = 0;
        for (ItemStack stack : target.getInventory().getContents()) {
            // isSimilar is false for an empty (null) slot, so stack is never null when its amount
            // is read.
            if (like.isSimilar(stack)) {
                total += stack.getAmount();
            }
        }
        return total;
    }

    private List<String> console(String line) {
        List<String> messages = server.getConsoleSender().messages();
        int before = messages.size();
        server.consoleCommand(line);
        // Copied, so that later console messages cannot show up in the returned lines.
        return List.copyOf(messages.subList(before, messages.size()));
    }

    @Test
    void selfGiveHandsOutTheMarsItemAndCancelsVanillaGive() {
        List<String> answer = run("/give marsplugin:titanium 5");

        assertEquals(5, count(player, CustomItems.getTitaniumIngot()));
        // Not cancelled, the stand-in would dispatch "give" and answer "Unknown command".
        assertEquals(List.of("§aJe hebt ontvangen: Titanium Ingot§a x5",
                "§aMars-item gegeven aan 1 speler(s): titanium x5"), answer);
    }

    @Test
    void targetedGiveReachesANamedPlayerOrTheSenderThroughAtS() {
        StandInPlayer other = server.join("Other", false);
        // Both prefixes, in any case, give the same item; @s resolves to the sender.
        run("/give Other MARS:Alien_Gem 2");
        run("/give @s mars:alien_gem 3");

        assertEquals(2, count(other, CustomItems.getAlienGem()));
        assertEquals(3, count(player, CustomItems.getAlienGem()));
    }

    @Test
    void consoleNeedsATargetAndReachesThePlayerThroughAtP() {
        // Without a target the console is asked to name a player, and nothing is given.
        assertTrue(console("give marsplugin:titanium").get(0).contains("Console moet een speler opgeven"));
        assertEquals(0, count(player, CustomItems.getTitaniumIngot()));

        // The minecraft: namespace is still handled, and @p from the console reaches the test
        // player.
        console("minecraft:give @p marsplugin:titanium 4");
        assertEquals(4, count(player, CustomItems.getTitaniumIngot()));
    }

    @Test
    void textAndZeroAmountsAreRefused() {
        // Text that is not a number gets the same answer as zero.
        for (String amount : new String[] {"veel", "0"}) {
            List<String> answer = run("/give marsplugin:titanium " + amount);
            assertEquals(List.of("§cAantal moet minimaal 1 zijn."), answer);
        }
        assertEquals(0, count(player, CustomItems.getTitaniumIngot()));
    }

    @Test
    void anAmountAboveTheStackGoesInStacksAndTheRestIsDroppedAtThePlayer() {
        // Dirt in slots 0 to 34 leaves slot 35 as the only free slot of the main storage.
        for (int slot = 0; slot < 35; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        // 150 splits as 64 into slot 35, then 64 and 22 dropped next to the player.
        run("/give marsplugin:titanium 150");

        assertEquals(64, count(player, CustomItems.getTitaniumIngot()));
        List<Integer> dropped = new ArrayList<>();
        for (Entity entity : player.getWorld().getEntities()) {
            if (!(entity instanceof Item item)) {
                continue;
            }
            assertTrue(CustomItems.getTitaniumIngot().isSimilar(item.getItemStack()));
            assertTrue(item.getLocation().distance(player.getLocation()) < 1);
            dropped.add(item.getItemStack().getAmount());
        }
        assertEquals(List.of(64, 22), dropped);
    }

    @Test
    void anAmountOnTopOfAPartialStackIsGivenExactly() {
        ItemStack partial = CustomItems.getTitaniumIngot();
        // 60 held plus 64 given must total exactly 124: 4 top up the stack and 60 go to another
        // slot.
        partial.setAmount(60);
        player.getInventory().addItem(partial);
        run("/give marsplugin:titanium 64");

        assertEquals(124, count(player, CustomItems.getTitaniumIngot()));
    }

    @Test
    void anUnknownMarsItemIsNamedWithTheList() {
        List<String> answer = run("/give marsplugin:Nothing");

        // The unknown name is echoed in lower case, and one line lists the known ids.
        assertEquals("§cOnbekend Mars-item: nothing", answer.get(0));
        assertTrue(answer.get(1).contains("titanium_sword, titanium_helmet"));
        assertEquals(2, answer.size());
    }

    @Test
    void aNonMarsGiveIsLeftToTheServer() {
        // A vanilla item is not handled here, so the server answers it with Unknown command.
        assertEquals(List.of("Unknown command"), run("/give Tester diamond 1"));
    }
}
