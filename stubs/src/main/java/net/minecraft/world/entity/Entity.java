// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.entity;

public class Entity {
    private final EntityType<?> type;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Only stores the values, unlike the game, which also moves the bounding box.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** The 1.21.1 name of snapTo. */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        snapTo(x, y, z, yRot, xRot);
    }
}
