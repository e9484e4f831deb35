// Stand-in for Minecraft's EntityPlayer
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final FoodStats foodStats = new FoodStats();
    private final String name;

    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
    }

    @Override
    public String func_70005_c_() { return name; }

    /**
     * Always 1.62; Minecraft lowers it while sneaking, sleeping or gliding.
     */
    @Override
    public float func_70047_e() { return 1.62F; }

    @Override
    public String toString() { return name + " #" + func_145782_y(); }

    public FoodStats func_71024_bL() { return foodStats; }

    /** Sends the capabilities to the other side; see the subclasses. */
    public void func_71016_p() {}

    /** A melee hit: Forge's AttackEntityEvent, then 1 damage from this player. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Always 1 damage; Minecraft scales it by the held item, cooldown, criticals and
        // enchantments.
        target.func_70097_a(DamageSource.func_76365_a(this), 1.0F);
    }

    @Override
    protected boolean isInvulnerableTo(DamageSource source) {
        return field_71075_bZ.field_75098_d && !source.func_76357_e();
    }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Players with flight on have no gravity and stop quickly. */
    @Override
    protected void travel() {
        if (!field_71075_bZ.field_75100_b) {
            super.travel();
            return;
        }
        move(field_70159_w, field_70181_x, field_70179_y);
        if (field_70122_E) field_71075_bZ.field_75100_b = false;
        field_70159_w *= 0.91D;
        field_70181_x *= 0.6D;
        field_70179_y *= 0.91D;
    }
}
