// Stand-in for org.bukkit.event.Event.
package org.bukkit.event;

public abstract class Event {
}
