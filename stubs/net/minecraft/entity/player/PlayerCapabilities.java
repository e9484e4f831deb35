// Stand-in for Minecraft's PlayerCapabilities
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    private float flySpeed = 0.05F;

    public float func_75093_a() { return flySpeed; }

    public void func_75092_a(float speed) { flySpeed = speed; }

    /** Host-side: copies every flag and the fly speed from another player's capabilities. */
    public void copyFrom(PlayerCapabilities other) {
        field_75100_b = other.field_75100_b;
        field_75101_c = other.field_75101_c;
        field_75098_d = other.field_75098_d;
        flySpeed = other.flySpeed;
    }

    @Override
    public String toString() {
        return "allowFlying=" + field_75101_c + " flying=" + field_75100_b + " creative=" + field_75098_d + " flySpeed=" + flySpeed;
    }
}
