// Stand-in of the host: runs a mob's goals in priority order.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Integer, Goal> goals = new TreeMap<>();

    public void addGoal(int priority, Goal goal) { goals.put(priority, goal); }

    public void tick() {
        for (Goal g : goals.values()) if (g.canUse()) g.tick();
    }
}
