// Stand-in for Bukkit.
package org.bukkit.event.player;

public record PlayerChangedWorldEvent(org.bukkit.entity.Player getPlayer) {}
