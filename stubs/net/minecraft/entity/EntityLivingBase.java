// Stand-in for Minecraft's EntityLivingBase
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityLivingBase extends Entity {
    public int field_70172_ad;
    public int field_70725_aQ;
    public float field_70759_as, field_70758_at;
    public float field_70761_aq, field_70760_ar;
    public float field_184619_aG, field_70721_aZ, field_184618_aE;
    private float health;
    private float lastDamage;
    private boolean dead;
    private EntityLivingBase revengeTarget;
    private final Map<IAttribute, IAttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private final Set<Potion> refused = new HashSet<>();
    private final ItemStack[] hands = { ItemStack.field_190927_a, ItemStack.field_190927_a };
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        // Registers only max health and movement speed; Minecraft also registers armour, knockback
        // resistance and others, so asking for those gives null here.
        attributes.put(SharedMonsterAttributes.field_111267_a, new ModifiableAttributeInstance(SharedMonsterAttributes.field_111267_a));
        attributes.put(SharedMonsterAttributes.field_111263_d, new ModifiableAttributeInstance(SharedMonsterAttributes.field_111263_d));
        this.health = func_110138_aP();
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.get(attribute); }

    public float func_110143_aJ() { return health; }

    public void func_70606_j(float value) { health = Math.max(0.0F, Math.min(value, func_110138_aP())); }

    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    public void func_70691_i(float amount) {
        if (health > 0.0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    // ---- Items in hand ----

    public ItemStack func_184586_b(EnumHand hand) { return hands[hand.ordinal()]; }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public void func_184611_a(EnumHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            activeItemStack = stack;
            activeItemStackUseCount = stack.func_77973_b().func_77626_a(stack);
        }
    }

    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }

    public ItemStack func_184607_cu() { return activeItemStack; }

    public void func_184602_cy() { activeItemStack = ItemStack.field_190927_a; }

    public boolean func_184585_cz() {
        return func_184587_cr() && activeItemStack.func_77973_b().func_77661_b(activeItemStack) == EnumAction.BLOCK;
    }

    // ---- Potions ----

    public void func_70690_d(PotionEffect effect) {
        PotionEvent.PotionApplicableEvent check = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(check);
        if (check.getResult() == Event.Result.DENY) {
            // Printed once until the effect is taken again, as time stop offers it every tick.
            if (refused.add(effect.func_188419_a())) FMLLog.log("effect", this + " refuses " + effect.func_188419_a().getName());
            return;
        }
        refused.remove(effect.func_188419_a());
        PotionEffect old = activePotions.get(effect.func_188419_a());
        if (old == null) FMLLog.log("effect", this + " gets " + effect);
        // Takes the new effect whole when its amplifier or its duration is greater; Minecraft
        // keeps a higher amplifier and only lengthens the time at an equal one.
        if (old == null || effect.func_76458_c() > old.func_76458_c() || effect.func_76459_b() > old.func_76459_b()) {
            activePotions.put(effect.func_188419_a(), effect);
        }
    }

    public PotionEffect func_184589_d(Potion potion) {
        PotionEffect removed = activePotions.remove(potion);
        if (removed != null) FMLLog.log("effect", this + " loses " + potion.getName());
        return removed;
    }

    public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

    public Collection<PotionEffect> func_70651_bq() { return new ArrayList<>(activePotions.values()); }

    // ---- Damage and death ----

    /** Forge's hooks in the order the game runs them: attack event, blocking, hurt event, health. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            FMLLog.log("damage", this + ": attack by " + source.func_76355_l() + " cancelled");
            return false;
        }
        if (isInvulnerableTo(source) || health <= 0.0F) return false;
        // Blocks a hit from any direction; Minecraft only blocks one whose source lies in front.
        if (func_184585_cz() && !source.func_76363_c() && source.func_76346_g() != null) {
            FMLLog.log("damage", this + " blocks " + source.func_76355_l() + " with " + activeItemStack);
            return false;
        }
        float dealt = amount;
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
        }
        lastDamage = amount;
        field_70172_ad = 20;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            FMLLog.log("damage", this + ": hurt by " + source.func_76355_l() + " cancelled");
            return false;
        }
        // Takes the hurt event's amount straight off health; Minecraft first lowers it by armour,
        // Resistance and absorption, and then knocks the entity back from the attacker.
        func_70606_j(health - hurt.getAmount());
        FMLLog.log("damage", this + " takes " + hurt.getAmount() + " from " + source.func_76355_l() + ", health " + health);
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    protected boolean isInvulnerableTo(DamageSource source) { return false; }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) {
            FMLLog.log("death", this + ": death cancelled");
            return;
        }
        if (!dead) {
            dead = true;
            // Removes the entity at once; Minecraft drops its loot and keeps it for a 20-tick
            // death animation.
            func_70106_y();
            FMLLog.log("death", cause.func_151519_b(this).func_150260_c());
        }
    }

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        double len = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (len > 0) {
            field_70159_w = field_70159_w / 2.0D - xRatio / len * strength;
            field_70179_y = field_70179_y / 2.0D - zRatio / len * strength;
        }
        if (field_70122_E) field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
        field_70133_I = true;
        FMLLog.log("damage", this + " knocked back, strength " + strength);
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Minecraft also subtracts the Jump Boost level plus one; here a 6.5-block fall gives
        // ceil(3.5) = 4 damage.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    public void func_70664_aZ() {
        field_70181_x = 0.42D;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public void func_70604_c(EntityLivingBase target) { revengeTarget = target; }

    // ---- Update ----

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        field_70758_at = field_70759_as;
        field_70760_ar = field_70761_aq;
        if (field_70172_ad > 0) field_70172_ad--;
        if (!field_70170_p.field_72995_K) {
            Iterator<PotionEffect> it = activePotions.values().iterator();
            while (it.hasNext()) {
                if (!it.next().func_76455_a(this)) it.remove();
            }
        }
        if (func_184587_cr() && --activeItemStackUseCount <= 0) func_184602_cy();
        travel();
    }

    /** Gravity, movement and friction for one tick. */
    protected void travel() {
        if (!func_189652_ae()) field_70181_x -= 0.08D;
        move(field_70159_w, field_70181_x, field_70179_y);
        field_70181_x *= 0.98D;
        // Uses normal-block friction, 0.6 × 0.91 = 0.546, on any ground, where Minecraft takes the
        // slipperiness of the block below, so ice is not slippery here.
        double friction = field_70122_E ? 0.546D : 0.91D;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }
}
