// Stand-in for the Bukkit API: a player. With no permissions plug-in, operators hold every permission;
// messages to the player are written to the server log.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;

public class Player extends LivingEntity {

    private UUID uuid = UUID.randomUUID();
    private boolean op;

    public Player(String name, boolean op) {
        super(name, null);
        this.op = op;
    }

    public UUID getUniqueId() {
        return this.uuid;
    }

    public boolean isOp() {
        return this.op;
    }

    public boolean hasPermission(String permission) {
        return this.op;
    }

    public void sendMessage(String message) {
        Bukkit.getLogger().info("[to " + getName() + "] " + message);
    }
}
