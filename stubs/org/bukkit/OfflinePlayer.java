// Stand-in for the Bukkit API: a player known by UUID, online or not; only an online one has a name here.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

    private UUID uuid;

    public OfflinePlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(this.uuid);
    }

    public String getName() {
        Player player = getPlayer();
        return player == null ? null : player.getName();
    }
}
