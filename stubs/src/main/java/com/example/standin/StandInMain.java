// Stand-in server (com.example.standin.StandInMain): runs the plug-in on the stand-in server from a terminal.
package com.example.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;

/**
 * Started by {@code mvn -q compile exec:java} with the server folder as argument. One operator
 * player joins at the spawn of {@code world}; the server then runs 20 ticks a second on this
 * thread. A line starting with "/" is that player's command, any other line a console command;
 * "stop" or the end of input disables the plug-in and ends.
 */
public final class StandInMain {
    private static final String PLAYER = "Astronaut";
    private static final long TICK_NANOS = 50_000_000L;

    private StandInMain() {
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = StandInServer.start(Path.of(args.length > 0 ? args[0] : "target/server"));
        server.enablePlugin();
        StandInPlayer player = server.join(PLAYER, true);
        Location at = player.getLocation();
        System.out.println("[Server] " + PLAYER + " (operator) joined " + at.getWorld().getName()
                + " at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ() + ".");
        System.out.println("[Server] Type /<command> as " + PLAYER + " (e.g. /mars, /marsboss titan),"
                + " a console command without the slash, or stop to end.");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> readLines(lines), "console reader");
        reader.setDaemon(true);
        reader.start();

        long nextTick = System.nanoTime();
        while (true) {
            String line;
            while ((line = lines.poll()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("stop")) {
                    server.disablePlugins();
                    System.out.println("[Server] Stopped.");
                    return;
                }
                try {
                    if (line.startsWith("/")) {
                        server.playerCommand(player, line);
                    } else {
                        server.consoleCommand(line);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                }
            }
            try {
                server.tick(1);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
            nextTick += TICK_NANOS;
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } else {
                // Behind (a slow tick): go on from now rather than racing to catch up.
                nextTick = System.nanoTime();
            }
        }
    }

    /**
     * Queues each line of standard input; the end of input queues "stop". After "stop" it stops
     * reading, so nothing is left blocked on input.
     */
    private static void readLines(BlockingQueue<String> lines) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
                if (line.trim().equals("stop")) {
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace(System.out);
        }
        lines.add("stop");
    }
}
