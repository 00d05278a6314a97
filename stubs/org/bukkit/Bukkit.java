// Stand-in for the Bukkit API: the static door to the one server and its online players.
package org.bukkit;

import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server = new Server();
    private static ArrayList<Player> players = new ArrayList<Player>();

    public static Server getServer() {
        return server;
    }

    /**
     * Callers fill this list directly, as the test does; in Bukkit, joining players do.
     */
    public static ArrayList<Player> getOnlinePlayers() {
        return players;
    }

    public static Player getPlayer(UUID uuid) {
        for (Player player : players) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return new OfflinePlayer(uuid);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
