// Stand-in for org.bukkit.entity.ExperienceOrb.
package org.bukkit.entity;

public class ExperienceOrb {

    private int experience;

    public int getExperience() { return experience; }
    public void setExperience(int experience) { this.experience = experience; }
}
