// Stand-in of the host: a player's food level, 0..20.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int v) { foodLevel = v; }
}
