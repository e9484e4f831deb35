// Stand-in for Minecraft's DamageSource
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.Explosion;

public class DamageSource {
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();

    public final String field_76373_n;
    private boolean bypassesArmor;
    private boolean absolute;
    private boolean harmsCreative;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

    /**
     * The game credits only a living placer, such as a primed TNT's igniter, and also flags the
     * source as an explosion; here any exploder is credited and no such flag is set.
     */
    public static DamageSource func_94539_a(Explosion explosion) {
        return explosion != null && explosion.getExploder() != null
                ? new EntityDamageSource("explosion.player", explosion.getExploder())
                : new DamageSource("explosion");
    }

    public String func_76355_l() { return field_76373_n; }

    public DamageSource func_76348_h() {
        bypassesArmor = true;
        return this;
    }

    public DamageSource func_76361_j() {
        absolute = true;
        return this;
    }

    public DamageSource func_76359_i() {
        harmsCreative = true;
        return this;
    }

    public boolean func_76363_c() { return bypassesArmor; }

    public boolean func_76357_e() { return harmsCreative; }

    public Entity func_76346_g() { return null; }

    /**
     * The game switches to the ".player" key, which also names the victim's attacker, when there
     * is one; this stub always uses the plain key.
     */
    public ITextComponent func_151519_b(EntityLivingBase victim) {
        return new TextComponentTranslation("death.attack." + field_76373_n, victim.func_145748_c_());
    }
}
