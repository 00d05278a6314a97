// Stand-in for the Bukkit API: a living entity, with the player who killed it, if one did.
package org.bukkit.entity;

public class LivingEntity {

    private String name;
    private Player killer;

    public LivingEntity(String name, Player killer) {
        this.name = name;
        this.killer = killer;
    }

    public String getName() {
        return this.name;
    }

    public Player getKiller() {
        return this.killer;
    }
}
