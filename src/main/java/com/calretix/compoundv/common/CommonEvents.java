package com.calretix.compoundv.common;

import com.calretix.compoundv.init.ModItems;
import com.calretix.compoundv.init.ModSounds;
import com.calretix.compoundv.item.ItemCompoundVShield;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketCustomSound;
import com.calretix.compoundv.network.PacketGlowingEyes;
import com.calretix.compoundv.network.PacketSyncPowers;
import com.calretix.compoundv.network.PacketVABeam;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/**
 * Forge event handler for the mod's powers. Time slow and VA beam state are kept in static maps,
 * so every instance of this class and every world it handles share them.
 */
public class CommonEvents {
    
    // Movement speed constants
    private static final float LEVITATION_SPEED = 0.08F;
    private static final float SPRINT_SPEED = 0.23F;
    private static final float HYPER_SPEED = 1.0F;
    
    // Time slow system (on/off only)
    private static final Set<EntityArrow> frozenArrows = new HashSet<>();
    /**
     * Keyed by entity id; only holds creepers that were in state 1 when first frozen.
     */
    private static final Map<Integer, CreeperFreezeData> frozenCreeperData = new HashMap<>();
    /**
     * One snapshot per entity id, taken the first time it is frozen. Entries whose entity no
     * longer resolves in the world are removed at the end of each maintain pass.
     */
    private static final Map<Integer, FrozenEntityData> frozenEntityData = new HashMap<>();
    
    /**
     * Fuse progress and ignited flag taken before freezing zeroes them, so a creeper that was
     * ignited resumes its fuse from the same point.
     */
    private static class CreeperFreezeData {
        final int timeSinceIgnited;
        final boolean ignited;
        
        CreeperFreezeData(int timeSinceIgnited, boolean ignited) {
            this.timeSinceIgnited = timeSinceIgnited;
            this.ignited = ignited;
        }
    }
    
    /**
     * Snapshot of an entity's position and rotation when it was first frozen, including the
     * previous-tick values, so that writing back both current and previous values leaves nothing
     * to interpolate. The head yaw and body offset fields are filled only for living entities;
     * others get 0, and those values are never written back for them.
     */
    private static class FrozenEntityData {
        double posX, posY, posZ;
        float rotationYaw, rotationPitch;
        float rotationYawHead;
        float prevRotationYaw, prevRotationPitch;
        float prevRotationYawHead;
        float renderYawOffset, prevRenderYawOffset;
        
        FrozenEntityData(Entity entity) {
            this.posX = entity.field_70165_t;
            this.posY = entity.field_70163_u;
            this.posZ = entity.field_70161_v;
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) entity;
                this.rotationYaw = living.field_70177_z;
                this.rotationPitch = living.field_70125_A;
                this.rotationYawHead = living.field_70759_as;
                this.prevRotationYaw = living.field_70126_B;
                this.prevRotationPitch = living.field_70127_C;
                this.prevRotationYawHead = living.field_70758_at;
                this.renderYawOffset = living.field_70761_aq;
                this.prevRenderYawOffset = living.field_70760_ar;
            } else {
                this.rotationYaw = entity.field_70177_z;
                this.rotationPitch = entity.field_70125_A;
                this.rotationYawHead = 0;
                this.prevRotationYaw = entity.field_70126_B;
                this.prevRotationPitch = entity.field_70127_C;
                this.prevRotationYawHead = 0;
                this.renderYawOffset = 0;
                this.prevRenderYawOffset = 0;
            }
        }
    }
    
    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
        // Initialize entity data parameters for players
        if (event.getEntity() instanceof EntityPlayer) {
            // Data parameters have to be registered while the entity is being constructed.
            // Anything that later reads or sets GLOWING_EYES on a player relies on this default of
            // false.
            event.getEntity().func_184212_Q().func_187214_a(PowerManager.GLOWING_EYES, false);
        }
    }
    
    /**
     * The added pool has one entry with weight 1 and quality 0, rolls exactly once and has no
     * bonus rolls. Every chest using this table therefore gets one Compound V2 on top of its
     * normal loot. Pool names must be unique within a table.
     */
    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) {
        // Add Compound V2 to End City chests
        if (event.getName().equals(LootTableList.field_186421_c)) {
            // Create a loot entry for our Compound V2 item
            LootEntryItem item = new LootEntryItem(
                ModItems.COMPOUND_V2, 
                1, 
                0, 
                new LootFunction[0], 
                new LootCondition[0], 
                "compoundv_v2_end_city_entry"
            );
            
            // Create a pool for this entry
            LootPool pool = new LootPool(
                new LootEntry[]{item}, 
                new LootCondition[0], 
                new RandomValueRange(1.0F, 1.0F), // Always roll once
                new RandomValueRange(0.0F, 0.0F), // No bonus rolls
                "compoundv_v2_pool"
            );
            
            // Add the pool to the loot table
            event.getTable().addPool(pool);
        }
    }
    
    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        EntityPlayer player = event.player;
        // Server only; the cast to EntityPlayerMP at the send depends on this check. The V1 flag
        // is sent as a literal true because this branch requires hasPower.
        if (!player.field_70170_p.field_72995_K && PowerManager.hasPower(player)) {
            player.field_71075_bZ.field_75101_c = true;
            player.func_71016_p();
            
            // Sync all state after dimension change
            PacketSyncPowers syncPacket = new PacketSyncPowers(
                player.func_145782_y(), 
                player.func_110124_au(), 
                true, 
                PowerManager.hasPowerV2(player), 
                PowerManager.hasPowerVR(player), 
                PowerManager.hasPowerVA(player), 
                PowerManager.isTimeSlow(player),
                PowerManager.isVisionEnabled(player),
                PowerManager.isGlowingEyesEnabled(player),
                PowerManager.isHyperSprint(player)
            );
            // Only the player who changed dimension receives this sync.
            NetworkHandler.NETWORK.sendTo(syncPacket, (EntityPlayerMP) player);
        }
    }
    
    @SubscribeEvent
    public void onBreakSpeed(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event) {
        EntityPlayer player = event.getEntityPlayer();
        // For example, an original speed of 1.5 becomes 30.
        if (player != null && PowerManager.hasPower(player)) {
            event.setNewSpeed(event.getOriginalSpeed() * 20.0F);
        }
    }
    
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // END phase only, so these changes are made after the player's regular update for this
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        EntityPlayer player = event.player;
        
        // Early exit if player has no power
        if (!PowerManager.hasAnyPower(player) && !PowerManager.hasPowerVA(player)) {
            return;
        }
        
        // The branches below form an else-if chain in the order V1, V2, VR, VA. A player with
        // several flags only gets the first matching branch.
        boolean hasV1 = PowerManager.hasPower(player);
        boolean hasV2 = PowerManager.hasPowerV2(player);
        boolean hasVR = PowerManager.hasPowerVR(player);
        boolean hasVA = PowerManager.hasPowerVA(player);
        
        // Handle V1 specific logic (including hyper sprint)
        if (hasV1) {
            boolean isSprinting = player.func_70051_ag();
            boolean wantsHyper = PowerManager.isHyperSprint(player);
            
            // Cancel hyper sprint if not sprinting
            if (wantsHyper && !isSprinting) {
                PowerManager.setHyperSprint(player, false);
                wantsHyper = false;
            }
            
            // Apply stored flying state for consistent glide behavior
            if (wantsHyper && player.field_71075_bZ.field_75100_b) {
                // Ensure player can fly for gliding
                player.field_70122_E = false;
                // Only applies when the player is already flying; hyper sprint alone does not
                // start flight.
                player.field_71075_bZ.field_75100_b = true;
                player.field_71075_bZ.field_75101_c = true;
                player.func_71016_p();
            }
            
            player.field_70143_R = 0.0F;
            
            // Extinguish fire
            player.func_70066_B();
            
            // Keep health full
            if (player.func_110143_aJ() < player.func_110138_aP()) {
                // At 0.5 per tick, a player at 10 of 20 health is back to full after 20 ticks. V2
                // and VR use 1.0 and need 10.
                player.func_70691_i(0.5F);
            }
            
            // Keep food full
            if (player.func_71024_bL().func_75116_a() < 20) {
                player.func_71024_bL().func_75114_a(20);
            }
            
            // Ensure never dies
            if (player.func_110143_aJ() <= 0.0F) {
                // Catches health that reached 0 this tick. Health goes back to maximum and both
                // death-state fields are reset.
                player.func_70606_j(player.func_110138_aP());
                player.field_70128_L = false;
                player.field_70725_aQ = 0;
            }
            
            // Reset hurt resistance time
            player.field_70172_ad = 0;
            
            // Ensure flight capabilities
            if (!player.field_71075_bZ.field_75101_c) {
                // Restores the flight permission if anything cleared it. An update is sent only
                // when it actually changed.
                player.field_71075_bZ.field_75101_c = true;
                player.func_71016_p();
            }
            
            // Handle speed
            float targetSpeed;
            if (isSprinting && wantsHyper) {
                targetSpeed = HYPER_SPEED;
            } else if (isSprinting) {
                targetSpeed = SPRINT_SPEED;
            } else {
                targetSpeed = LEVITATION_SPEED;
            }
            // The 0.001 tolerance keeps the same speed from being resent every tick.
            if (Math.abs(player.field_71075_bZ.func_75093_a() - targetSpeed) > 0.001F) {
                player.field_71075_bZ.func_75092_a(targetSpeed);
                player.func_71016_p();
            }
            
            // Handle pitch for sprint flight
            if (player.field_71075_bZ.field_75100_b && isSprinting) {
                float pitch = player.field_70125_A;
                // Pitch within 10 degrees either side of level is a dead zone and leaves vertical
                // motion alone.
                if (Math.abs(pitch) > 10.0F) {
                    double speed = 0.23;
                    // Target vertical speed is -sin(pitch) × 0.23 × 20 = -sin(pitch) × 4.6,
                    // blended 30% into current motion. At pitch 30 from still, that is -2.3 × 0.3
                    // = -0.69 on the first tick.
                    double targetY = -Math.sin(Math.toRadians(pitch)) * speed * 20.0;
                    player.field_70181_x = player.field_70181_x * 0.7 + targetY * 0.3;
                }
            }
        }
        // Handle V2 state
        else if (hasV2) {
            // Extinguish fire
            player.field_70143_R = 0.0F;
            // V2 and VR share the same upkeep at 1.0 per tick, with no death guard and no flight.
            player.func_70066_B();
            
            // Keep health full
            if (player.func_110143_aJ() < player.func_110138_aP()) {
                player.func_70691_i(1.0F);
            }
            
            // Keep food full
            if (player.func_71024_bL().func_75116_a() < 20) {
                player.func_71024_bL().func_75114_a(20);
            }
        }
        // Handle VR state
        else if (hasVR) {
            // Extinguish fire
            player.field_70143_R = 0.0F;
            player.func_70066_B();
            
            // Keep health full
            if (player.func_110143_aJ() < player.func_110138_aP()) {
                player.func_70691_i(1.0F);
            }
            
            // Keep food full
            if (player.func_71024_bL().func_75116_a() < 20) {
                player.func_71024_bL().func_75114_a(20);
            }
        }
        // Handle VA state
        else if (hasVA) {
            player.field_70143_R = 0.0F;
            
            // Extinguish fire
            player.func_70066_B();
            
            // Keep health full
            if (player.func_110143_aJ() < player.func_110138_aP()) {
                player.func_70691_i(0.5F);
            }
            
            // Keep food full
            if (player.func_71024_bL().func_75116_a() < 20) {
                player.func_71024_bL().func_75114_a(20);
            }
            
            // Ensure never dies
            if (player.func_110143_aJ() <= 0.0F) {
                player.func_70606_j(player.func_110138_aP());
                player.field_70128_L = false;
                player.field_70725_aQ = 0;
            }
            
            // Reset hurt resistance time
            player.field_70172_ad = 0;
            
            // Handle VA sprinting effects
            IAttributeInstance speedAttr = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
            // The boost applies only while sprinting on the ground and not flying. The fixed UUID
            // lets the modifier be found and removed again, and the null checks keep it from being
            // added twice.
            if (player.func_70051_ag() && !player.field_71075_bZ.field_75100_b && player.field_70122_E) {
                // Apply sprint boost
                if (speedAttr.func_111127_a(VA_SPRINT_SPEED_UUID) == null) {
                    // Operation 0 adds a flat 0.02 to the movement speed value.
                    AttributeModifier sprintBoost = new AttributeModifier(VA_SPRINT_SPEED_UUID, "VA sprint boost", 0.02, 0);
                    speedAttr.func_111121_a(sprintBoost);
                }
            } else {
                // Remove sprint boost when not sprinting
                if (speedAttr.func_111127_a(VA_SPRINT_SPEED_UUID) != null) {
                    speedAttr.func_188479_b(VA_SPRINT_SPEED_UUID);
                }
            }

            
            // Handle beam charging and firing (server-side only)
            if (!player.field_70170_p.field_72995_K) {
                UUID pid = player.func_110124_au();
                if (vaBeamActive.getOrDefault(pid, false)) {
                    // Only horizontal motion is cleared. Vertical motion is cleared only on the
                    // ground, so a player who starts the beam in the air still falls.
                    player.field_70159_w = 0.0D;
                    player.field_70179_y = 0.0D;
                    
                    // Keep player near ground during beam
                    if (player.field_70122_E) {
                        player.field_70181_x = 0.0D;
                    }
                    
                    // Apply slowness during beam
                    PowerManager.startModEffectApplication();
                    // The effect is reapplied every tick for 20 ticks, so it never runs out while
                    // the beam is active. The start/end pair opens the window in which
                    // onPotionApply lets a harmful effect through for VA players; end must always
                    // follow start.
                    player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20, 250, false, false));
                    PowerManager.endModEffectApplication();
                    
                    // A missing charge start reads as 0, which makes the 18-tick charge count as
                    // already complete.
                    long start = vaBeamChargeStart.getOrDefault(pid, 0L);
                    long now = player.field_70170_p.func_82737_E();
                    
                    if (!vaBeamFiring.getOrDefault(pid, false)) {
                        // Charging phase (18 ticks)
                        if (now - start >= 18L) {
                            // Firing is set exactly once, so the loop-start sound goes out a
                            // single time. Damage starts on the next tick: a charge begun at tick
                            // 100 switches here at 118, and the first processVABeam runs at 119.
                            vaBeamFiring.put(pid, true);
                            // Start looping sound to all players
                            NetworkHandler.NETWORK.sendToAllAround(
                                new PacketCustomSound(PacketCustomSound.SoundType.BLAST_LOOP_START, player.func_145782_y()),
                                new NetworkRegistry.TargetPoint(player.field_70170_p.field_73011_w.getDimension(), 
                                    player.field_70165_t, player.field_70163_u, player.field_70161_v, 128));
                        }
                    } else {
                        // Firing phase - process beam damage
                        processVABeam(player);
                    }
                }
            }
        }
    }
    
    /**
     * Highest priority so the cancellation happens before other handlers see the attack. The
     * shield block sound plays on the server whenever a player using the shield is attacked,
     * whether or not the attack is then cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        // Cancel all attacks targeting the player when powered
        // Play shield block sound even when cancelling the event
        EntityLivingBase entity = event.getEntityLiving();
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            if (player.func_184585_cz()) {
                ItemStack activeItem = player.func_184607_cu();
                if (!activeItem.func_190926_b() && activeItem.func_77973_b() instanceof ItemCompoundVShield) {
                    if (!player.field_70170_p.field_72995_K) {
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                            ModSounds.SHIELD_BLOCK, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
        // V2 players pass through here untouched; their damage is reduced in onLivingHurt. The
        // exceptions are matched by damage type name.
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            // Priority order: VA > V1 > VR > V2
            if (PowerManager.hasPowerVA(player)) {
                // VA: Complete immunity
                event.setCanceled(true);
                return;
            } else if (PowerManager.hasPower(player)) {
                // V1: No damage except from VA beams
                DamageSource source = event.getSource();
                if (!"compoundv_va_beam".equals(source.func_76355_l())) {
                    event.setCanceled(true);
                }
                return;
            } else if (PowerManager.hasPowerVR(player)) {
                // VR: No damage except from lasers or VA beams
                DamageSource source = event.getSource();
                if (!"compoundv_laser".equals(source.func_76355_l()) && 
                    !"compoundv_va_beam".equals(source.func_76355_l())) {
                    event.setCanceled(true);
                }
                return;
            }
        }
        
        // While time slow is active in this world, attacks from non-player living entities are
        // cancelled. Attacks by players and damage without such a source still go through.
        if (isTimeSlowActive(event.getEntityLiving().field_70170_p)) {
            Entity trueSource = event.getSource().func_76346_g();
            if (trueSource instanceof EntityLivingBase && !(trueSource instanceof EntityPlayer)) {
                event.setCanceled(true);
            }
        }
    }
    
    /**
     * Repeats the rules of onLivingAttack and also sets the amount to 0. For V2, 10 damage becomes
     * 2.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            // Priority order: VA > V1 > VR > V2
            if (PowerManager.hasPowerVA(player)) {
                // VA: Complete immunity
                event.setAmount(0);
                event.setCanceled(true);
                return;
            } else if (PowerManager.hasPower(player)) {
                // V1: No damage except from VA beams
                DamageSource source = event.getSource();
                if (!"compoundv_va_beam".equals(source.func_76355_l())) {
                    event.setAmount(0);
                    event.setCanceled(true);
                }
                return;
            } else if (PowerManager.hasPowerVR(player)) {
                // VR: No damage except from lasers or VA beams
                DamageSource source = event.getSource();
                if (!"compoundv_laser".equals(source.func_76355_l()) && 
                    !"compoundv_va_beam".equals(source.func_76355_l())) {
                    event.setAmount(0);
                    event.setCanceled(true);
                }
                return;
            } else if (PowerManager.hasPowerV2(player)) {
                // V2: 80% damage reduction
                event.setAmount(event.getAmount() * 0.2F);
            }
        }
    }
    
    /**
     * V1 and VA players cannot die, and they keep their powers. Other powered players lose every
     * power, ability, flag and beam, and all players online are told that the eyes are off.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            if (PowerManager.hasPower(player) || PowerManager.hasPowerVA(player)) {
                event.setCanceled(true);
            } else if (PowerManager.hasAnyPower(player)) {
                // Clear all powers
                PowerManager.setPowered(player, false);
                PowerManager.setPoweredV2(player, false);
                PowerManager.setPoweredVR(player, false);
                PowerManager.setPoweredVA(player, false);
                
                // Clear all abilities
                player.getEntityData().func_74757_a(PowerManager.NBT_TIME_SLOW, false);
                player.getEntityData().func_74757_a(PowerManager.NBT_VISION, false);
                player.getEntityData().func_74757_a(PowerManager.NBT_GLOWING_EYES, false);
                player.getEntityData().func_74757_a(PowerManager.NBT_HYPER_SPRINT, false);
                PowerManager.setGlowingEyes(player, false);
                
                player.func_184589_d(MobEffects.field_76439_r);
                player.field_71075_bZ.field_75101_c = false;
                player.field_71075_bZ.field_75100_b = false;
                // Back to 0.05, the default fly speed.
                player.field_71075_bZ.func_75092_a(0.05F);
                player.func_71016_p();
                
                // Stop any active VA beam
                stopVABeam(player);
                
                // Sync glowing eyes state to all clients on death
                if (player.func_184102_h() != null) {
                    PacketGlowingEyes packet = new PacketGlowingEyes(player.func_145782_y(), false);
                    for (EntityPlayerMP viewer : player.func_184102_h().func_184103_al().func_181057_v()) {
                        NetworkHandler.NETWORK.sendTo(packet, viewer);
                    }
                }
            }
        }
    }
    
    /**
     * Harmful effects are denied to V1 and VA players unless the start/endModEffectApplication
     * window is open. Beneficial effects always pass.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPotionApply(PotionEvent.PotionApplicableEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            Potion potion = event.getPotionEffect().func_188419_a();
            
            // Block all harmful potions for V1 and VA
            if ((PowerManager.hasPowerVA(player) || PowerManager.hasPower(player)) && !PowerManager.isModEffectAllowed()) {
                if (potion.func_76398_f()) {
                    event.setResult(Event.Result.DENY);
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer && PowerManager.hasAnyPower((EntityPlayer) event.getEntityLiving())) {
            event.setCanceled(true);
            event.setDistance(0.0F);
        }
    }
    
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player.field_70170_p.field_72995_K) return;
        
        // Play shield hit sound when attacking entities
        ItemStack mainHand = player.func_184614_ca();
        if (!mainHand.func_190926_b() && mainHand.func_77973_b() instanceof ItemCompoundVShield) {
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                ModSounds.SHIELD_HIT, SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        
        if (!PowerManager.hasAnyPower(player) && !PowerManager.hasPowerVA(player)) return;
        
        Entity target = event.getTarget();
        
        // Power hierarchy combat (PvP)
        if (target instanceof EntityPlayer) {
            EntityPlayer targetPlayer = (EntityPlayer) target;
            
            // VA and V1 targets are left to normal damage handling
            if (PowerManager.hasPowerVA(targetPlayer)) {
                return;
            }
            if (PowerManager.hasPower(targetPlayer)) {
                return;
            }
            
            // VA attacking anyone except VA or V1
            if (PowerManager.hasPowerVA(player)) {
                // Check if target is special (creative or VR)
                if (targetPlayer.field_71075_bZ.field_75098_d || PowerManager.hasPower(targetPlayer)
                        || PowerManager.hasPowerVR(targetPlayer)) {
                    // VA hitting creative or VR player gets same as creative player knockback
                    targetPlayer.func_70653_a(player, 1.5F, player.field_70165_t - targetPlayer.field_70165_t, player.field_70161_v - targetPlayer.field_70161_v);
                    // This is the light knockback used throughout: strength 1.5, look × 0.3
                    // horizontally and 0.15 upward. The heavy version is 3.8, look × 1.4 and 0.55.
                    targetPlayer.func_70024_g(player.func_70040_Z().field_72450_a * 0.3, 0.15, player.func_70040_Z().field_72449_c * 0.3);
                    player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                        ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    return;
                }
                // Knockback is applied first, then an armor-ignoring hit of Float.MAX_VALUE. If
                // the target is still alive, for example because the hit was cancelled, health is
                // forced to 0 and death runs.
                // VA hitting normal players or powered players (except creative/VR) - instant kill
                // Play punch sound for VA instant kill knockback
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                    ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
                targetPlayer.func_70653_a(player, 3.8F, player.field_70165_t - targetPlayer.field_70165_t, player.field_70161_v - targetPlayer.field_70161_v);
                targetPlayer.func_70024_g(player.func_70040_Z().field_72450_a * 1.4, 0.55, player.func_70040_Z().field_72449_c * 1.4);
                // Deal massive damage to ensure instant kill
                targetPlayer.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), Float.MAX_VALUE);
                // Force kill by setting health to 0
                if (!targetPlayer.field_70128_L && targetPlayer.func_110143_aJ() > 0) {
                    targetPlayer.func_70606_j(0);
                    targetPlayer.func_70645_a(DamageSource.func_76365_a(player));
                }
                return;
            }
            
            // Check attacker and target powers
            boolean attackerV1 = PowerManager.hasPower(player);
            boolean attackerV2 = PowerManager.hasPowerV2(player);
            boolean attackerVR = PowerManager.hasPowerVR(player);
            boolean targetV2 = PowerManager.hasPowerV2(targetPlayer);
            boolean targetVR = PowerManager.hasPowerVR(targetPlayer);
            
            
            // Creative mode players without power
            boolean targetCreative = targetPlayer.field_71075_bZ.field_75098_d;
            if (targetCreative && !PowerManager.hasAnyPower(targetPlayer)) {
                // Moderate knockback for creative players without power
                targetPlayer.func_70653_a(player, 1.5F, player.field_70165_t - targetPlayer.field_70165_t, player.field_70161_v - targetPlayer.field_70161_v);
                targetPlayer.func_70024_g(player.func_70040_Z().field_72450_a * 0.3, 0.15, player.func_70040_Z().field_72449_c * 0.3);
                // Play punch sound for moderate knockback
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                    ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
                return;
            }
            
            // V1 attacking V2 or VR gets heavy knockback and damage
            if (attackerV1 && (targetV2 || targetVR)) {
                // V1 attacking V2 or VR - consistent knockback
                float knockbackStrength = targetVR ? 1.5F : 3.8F;
                double horizontalMultiplier = targetVR ? 0.3 : 1.4;
                double verticalMotion = targetVR ? 0.15 : 0.55;
                
                // Play punch sound for V1 knockback
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                    ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
                
                targetPlayer.func_70653_a(player, knockbackStrength, player.field_70165_t - targetPlayer.field_70165_t, player.field_70161_v - targetPlayer.field_70161_v);
                targetPlayer.func_70024_g(player.func_70040_Z().field_72450_a * horizontalMultiplier, verticalMotion,
                    player.func_70040_Z().field_72449_c * horizontalMultiplier);
                // V1 deals 80 damage ignoring armor
                targetPlayer.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), 80.0F);
                return;
            }
            
            // V2/VR attacking other V2/VR - small knockback for VR, nothing extra for V2
            if ((attackerV2 || attackerVR) && (targetV2 || targetVR)) {
                if (targetVR) {
                    // V2/VR attacking VR gets same as creative player knockback
                    targetPlayer.func_70653_a(player, 1.5F, player.field_70165_t - targetPlayer.field_70165_t, player.field_70161_v - targetPlayer.field_70161_v);
                    targetPlayer.func_70024_g(player.func_70040_Z().field_72450_a * 0.3, 0.15, player.func_70040_Z().field_72449_c * 0.3);
                    player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                        ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
                }
                return;
            }
        }

        // Normal entity attacks
        if (target instanceof EntityLivingBase) {
            EntityLivingBase entity = (EntityLivingBase) target;
            
            // Don't process creative mode players
            if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
                return; // Let normal damage processing handle it
            }
            
            // Play punch sound for powered players
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                ModSounds.PUNCH, SoundCategory.PLAYERS, 1.0F, 1.0F);
            
            entity.func_70653_a(player, 3.8F, player.field_70165_t - entity.field_70165_t, player.field_70161_v - entity.field_70161_v);
            entity.func_70024_g(player.func_70040_Z().field_72450_a * 1.4, 0.55, player.func_70040_Z().field_72449_c * 1.4);
            entity.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), 10000.0F);
            // Force kill by setting health to 0
            if (!entity.field_70128_L && entity.func_110143_aJ() > 0) {
                entity.func_70606_j(0);
                entity.func_70645_a(DamageSource.func_76365_a(player));
            }
        }
    }
    
    @SubscribeEvent
    public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        EntityPlayer oldPlayer = event.getOriginal();
        EntityPlayer newPlayer = event.getEntityPlayer();
        
        // A death clone resets every power and ability on the new player. Any other clone, such as
        // leaving the End, copies the data across.
        if (event.isWasDeath()) {
            // Clear all NBT data on death
            PowerManager.setPowered(newPlayer, false);
            PowerManager.setPoweredV2(newPlayer, false);
            PowerManager.setPoweredVR(newPlayer, false);
            PowerManager.setPoweredVA(newPlayer, false);
            
            // Clear all abilities
            newPlayer.getEntityData().func_74757_a(PowerManager.NBT_TIME_SLOW, false);
            newPlayer.getEntityData().func_74757_a(PowerManager.NBT_VISION, false);
            newPlayer.getEntityData().func_74757_a(PowerManager.NBT_HYPER_SPRINT, false);
            PowerManager.setGlowingEyes(newPlayer, false);
            
            newPlayer.field_71075_bZ.field_75101_c = false;
            newPlayer.field_71075_bZ.field_75100_b = false;
            newPlayer.field_71075_bZ.func_75092_a(0.05F);
            newPlayer.func_71016_p();
        } else {
            // Copy all data on non-death transitions (like dimension change or return from End)
            PowerManager.copyPlayerData(oldPlayer, newPlayer);
        }
    }
    
    
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Server only. The eye state is restored from the CompoundVGlowingEyes NBT key, and both
        // packets go to every player online, not just nearby ones.
        if (event.player.field_70170_p.field_72995_K) return;
        
        EntityPlayer player = event.player;
        
        // Set glowing eyes based on stored NBT data
        boolean shouldGlow = player.getEntityData().func_74767_n(PowerManager.NBT_GLOWING_EYES);
        PowerManager.setGlowingEyes(player, shouldGlow);
        
        // Sync all power states and abilities when player logs in
        if (PowerManager.hasAnyPower(player) || PowerManager.hasPowerVA(player)) {
            // Send sync packet to all players viewing this entity
            PacketSyncPowers syncPacket = new PacketSyncPowers(
                player.func_145782_y(), 
                player.func_110124_au(), 
                PowerManager.hasPower(player), 
                PowerManager.hasPowerV2(player), 
                PowerManager.hasPowerVR(player), 
                PowerManager.hasPowerVA(player), 
                PowerManager.isTimeSlow(player),
                PowerManager.isVisionEnabled(player),
                shouldGlow, // Use the stored state
                PowerManager.isHyperSprint(player)
            );
            
            // Send to all players in the server
            for (EntityPlayerMP serverPlayer : player.func_184102_h().func_184103_al().func_181057_v()) {
                NetworkHandler.NETWORK.sendTo(syncPacket, serverPlayer);
            }
            
            // Also send a separate glowing eyes packet for proper rendering
            PacketGlowingEyes glowingPacket = new PacketGlowingEyes(player.func_145782_y(), shouldGlow);
            for (EntityPlayerMP serverPlayer : player.func_184102_h().func_184103_al().func_181057_v()) {
                NetworkHandler.NETWORK.sendTo(glowingPacket, serverPlayer);
            }
            
            // Only V1 gets the flight permission back on login.
            if (PowerManager.hasPower(player)) {
                player.field_71075_bZ.field_75101_c = true;
                player.func_71016_p();
            }
        }
    }
    
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player.field_70170_p.field_72995_K) return;
        
        EntityPlayer player = event.player;
        
        // Disable time slow when player logs out
        if (PowerManager.isTimeSlow(player)) {
            // The flag is cleared so the player does not come back with time still stopped. Other
            // players are sent the same sync with time slow set to false.
            player.getEntityData().func_74757_a(PowerManager.NBT_TIME_SLOW, false);
            deactivateTimeSlow(player.field_70170_p);
            
            // Send sync to other players that this player has stopped time
            if (player.func_184102_h() != null) {
                PacketSyncPowers syncPacket = new PacketSyncPowers(
                    player.func_145782_y(), 
                    player.func_110124_au(), 
                    PowerManager.hasPower(player), 
                    PowerManager.hasPowerV2(player), 
                    PowerManager.hasPowerVR(player), 
                    PowerManager.hasPowerVA(player), 
                    false, // time not stopped
                    PowerManager.isVisionEnabled(player),
                    PowerManager.isGlowingEyesEnabled(player),
                    PowerManager.isHyperSprint(player) // Use preserved state
                );
                
                for (EntityPlayerMP serverPlayer : player.func_184102_h().func_184103_al().func_181057_v()) {
                    NetworkHandler.NETWORK.sendTo(syncPacket, serverPlayer);
                }
            }
        }
    }
    
    /**
     * Creeper and entity snapshots start empty. frozenArrows is kept so arrows from an earlier
     * freeze can still be released by unfreezeArrows.
     */
    public static void activateTimeSlow(World world) {
        // Clear any old data and start fresh
        frozenCreeperData.clear();
        frozenEntityData.clear();
        // Note: We don't clear frozenArrows here because there might still be arrows 
        // from the previous freeze that need to be unfrozen
        
        // Freeze and store all entities
        freezeAndStoreEntities(world);
    }
    
    /**
     * Arrows are released first. restoreFrozenCreepers then re-enables AI on all mobs, and
     * snapshots are dropped last.
     */
    public static void deactivateTimeSlow(World world) {
        // Unfreeze all arrows
        unfreezeArrows();
        
        // Restore creeper states and AI
        restoreFrozenCreepers(world);
        
        // Clear frozen entity data
        frozenEntityData.clear();
    }
    
    /**
     * Every V1 player with time slow on is exempt, not just the one who activated it. A player
     * with the time slow flag but no V1 is frozen like anything else.
     */
    private static void freezeAndStoreEntities(World world) {
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityPlayer && PowerManager.hasPower((EntityPlayer) entity) 
                && PowerManager.isTimeSlow((EntityPlayer) entity)) {
                // Don't freeze the player that activated it
            } else {
                // Store entity data
                frozenEntityData.put(entity.func_145782_y(), new FrozenEntityData(entity));
                
                // Freeze the entity
                freezeOneEntity(entity);
            }
        }
    }
    
    private static void freezeOneEntity(Entity entity) {
        // Set motion to zero
        entity.field_70159_w = 0;
        entity.field_70181_x = 0;
        entity.field_70179_y = 0;
        entity.field_70122_E = true;
        entity.field_70143_R = 0.0F;
        
        // Extinguish fire
        entity.func_70066_B();
        
        // Clear combat state for mobs
        if (entity instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) entity;
            living.func_70604_c(null);
            
            if (living instanceof EntityLiving) {
                EntityLiving mob = (EntityLiving) living;
                mob.func_70624_b(null);
                mob.func_70604_c(null);
                mob.func_94061_f(true); // Keep AI disabled during freeze
            }
        }
        
        // Special handling for creepers that are not already tracked
        if (entity instanceof EntityCreeper && !frozenCreeperData.containsKey(entity.func_145782_y())) {
            EntityCreeper creeper = (EntityCreeper) entity;
            
            // Store the creeper's state before freezing
            if (creeper.func_70832_p() == 1) {
                int timeSinceIgnited = getTimeSinceIgnited(creeper);
                boolean ignited = creeper.func_146078_ca();
                frozenCreeperData.put(creeper.func_145782_y(), new CreeperFreezeData(timeSinceIgnited, ignited));
            }
            
            // Prevent explosion and reset fuse
            setTimeSinceIgnited(creeper, 0);
            setIgnited(creeper, false);
            creeper.func_70829_a(-1); // Reset state
            creeper.func_70066_B(); // Stop fire effect
        }
        
        // Special handling for TNT
        if (entity instanceof EntityTNTPrimed) {
            EntityTNTPrimed tnt = (EntityTNTPrimed) entity;
            // Reset the fuse to prevent explosion - this is repeated in the maintain method
            try {
                // The fuse is set back to 80 on every freeze and maintain pass, so it never counts
                // down while frozen. A failed reflection is ignored, and the TNT then keeps its
                // current fuse.
                ObfuscationReflectionHelper.setPrivateValue(EntityTNTPrimed.class, tnt, 80, "fuse", "field_70516_a");
            } catch (Exception e) {
                // Ignore reflection errors
            }
        }
        
        // Special handling for projectiles
        if (entity instanceof IProjectile && !(entity instanceof EntityLivingBase)) {
            if (entity instanceof EntityArrow) {
                EntityArrow arrow = (EntityArrow) entity;
                // Gravity is turned off and inGround set to true. The arrow goes into frozenArrows
                // so unfreezeArrows can undo both when time resumes.
                arrow.func_189654_d(true);
                try {
                    ObfuscationReflectionHelper.setPrivateValue(EntityArrow.class, arrow, true, "inGround", "field_70254_i");
                } catch (Exception e) {
                    // Ignore
                }
                frozenArrows.add(arrow);
            } else if (entity instanceof EntityFireball) {
                EntityFireball fireball = (EntityFireball) entity;
                fireball.field_70232_b = 0;
                fireball.field_70233_c = 0;
                fireball.field_70230_d = 0;
            }
        }
    }
    
    /**
     * Two passes. The first snapshots entities seen for the first time, such as those spawned
     * after activation, at wherever they stand now. The second writes every snapshot back, except
     * to players.
     */
    private static void maintainFreezeAllEntities(World world) {
        // Re-freeze all entities each tick and maintain their positions
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityPlayer && PowerManager.hasPower((EntityPlayer) entity) 
                && PowerManager.isTimeSlow((EntityPlayer) entity)) {
                // Don't freeze the player that activated it
                continue;
            }
            
            // Check if we have stored data for this entity (should already exist from activation)
            int entityId = entity.func_145782_y();
            if (!frozenEntityData.containsKey(entityId)) {
                // This is a new entity that spawned after time stop was activated
                // Store its data now
                frozenEntityData.put(entityId, new FrozenEntityData(entity));
                freezeOneEntity(entity);
            }
        }
        
        // Now enforce positions for all frozen entities but players, whom onWorldTickStart sends back
        for (Map.Entry<Integer, FrozenEntityData> entry : frozenEntityData.entrySet()) {
            Entity entity = world.func_73045_a(entry.getKey());
            if (entity == null || entity instanceof EntityPlayerMP) continue;
            
            FrozenEntityData data = entry.getValue();
            
            // Enforce position
            entity.field_70165_t = data.posX;
            entity.field_70163_u = data.posY;
            entity.field_70161_v = data.posZ;
            // The previous-tick position is set equal to the current one, so there is no
            // difference left to interpolate and the entity does not drift on screen.
            entity.field_70142_S = data.posX;
            entity.field_70137_T = data.posY;
            entity.field_70136_U = data.posZ;
            
            // Enforce motion
            entity.field_70159_w = 0;
            entity.field_70181_x = 0;
            entity.field_70179_y = 0;
            entity.field_70122_E = true;
            entity.field_70143_R = 0.0F;
            
            // Enforce rotation
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) entity;
                living.field_70177_z = data.rotationYaw;
                living.field_70125_A = data.rotationPitch;
                living.field_70759_as = data.rotationYawHead;
                living.field_70126_B = data.prevRotationYaw;
                living.field_70127_C = data.prevRotationPitch;
                living.field_70758_at = data.prevRotationYawHead;
                living.field_70761_aq = data.renderYawOffset;
                living.field_70760_ar = data.prevRenderYawOffset;
                
                // The limb swing values are zeroed so walking animations stop while frozen.
                living.field_184619_aG = 0.0F;
                living.field_70721_aZ = 0.0F;
                living.field_184618_aE = 0.0F;
                
                if (living instanceof EntityLiving) {
                    EntityLiving mob = (EntityLiving) living;
                    mob.func_94061_f(true);
                    mob.func_70624_b(null);
                    mob.func_70604_c(null);
                }
            } else {
                entity.field_70177_z = data.rotationYaw;
                entity.field_70125_A = data.rotationPitch;
                entity.field_70126_B = data.prevRotationYaw;
                entity.field_70127_C = data.prevRotationPitch;
            }
            
            // Special handling for specific entity types
            if (entity instanceof EntityCreeper) {
                EntityCreeper creeper = (EntityCreeper) entity;
                setTimeSinceIgnited(creeper, 0);
                setIgnited(creeper, false);
                creeper.func_70829_a(-1);
                creeper.func_70066_B();
            }
            
            if (entity instanceof EntityTNTPrimed) {
                EntityTNTPrimed tnt = (EntityTNTPrimed) entity;
                // Continuously reset the fuse to prevent explosion
                try {
                    ObfuscationReflectionHelper.setPrivateValue(EntityTNTPrimed.class, tnt, 80, "fuse", "field_70516_a");
                } catch (Exception e) {
                    // Ignore
                }
            }
            
            if (entity instanceof IProjectile && !(entity instanceof EntityLivingBase)) {
                if (entity instanceof EntityArrow) {
                    EntityArrow arrow = (EntityArrow) entity;
                    arrow.func_189654_d(true);
                    try {
                        ObfuscationReflectionHelper.setPrivateValue(EntityArrow.class, arrow, true, "inGround", "field_70254_i");
                    } catch (Exception e) {
                        // Ignore
                    }
                    // Add to frozen arrows list for proper unfreezing
                    frozenArrows.add(arrow);
                } else if (entity instanceof EntityFireball) {
                    EntityFireball fireball = (EntityFireball) entity;
                    fireball.field_70232_b = 0;
                    fireball.field_70233_c = 0;
                    fireball.field_70230_d = 0;
                }
            }
        }
        
        // Remove entities that no longer exist
        frozenEntityData.entrySet().removeIf(entry -> world.func_73045_a(entry.getKey()) == null);
    }
    
    /**
     * Drops dead arrows and restores the rest. inGround is reset before gravity returns, so the
     * arrow flies on instead of staying stuck. The set is always empty afterwards.
     */
    public static void unfreezeArrows() {
        // Unfreeze all arrows
        Iterator<EntityArrow> iter = frozenArrows.iterator();
        while (iter.hasNext()) {
            EntityArrow arrow = iter.next();
            if (arrow.field_70128_L) {
                iter.remove();
                continue;
            }
            
            // Reset the inGround field before removing NoGravity
            try {
                // Reset the protected inGround field in EntityArrow
                ObfuscationReflectionHelper.setPrivateValue(EntityArrow.class, arrow, false, "inGround", "field_70254_i");
            } catch (Exception e) {
                // If reflection fails, we'll still try to remove NoGravity
            }
            
            // Remove NoGravity to allow normal physics
            arrow.func_189654_d(false);
            
            iter.remove();
        }
    }
    
    /**
     * Every creeper and every other mob with AI disabled gets AI back, not only those frozen by
     * this class. Saved fuse values are restored and the map is emptied, including entries for
     * creepers no longer in this world.
     */
    private static void restoreFrozenCreepers(World world) {
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityCreeper) {
                EntityCreeper creeper = (EntityCreeper) entity;
                
                // Re-enable AI
                if (creeper.func_175446_cd()) {
                    creeper.func_94061_f(false);
                }
                
                CreeperFreezeData data = frozenCreeperData.remove(creeper.func_145782_y());
                if (data != null) {
                    // Restore the creeper's state
                    setTimeSinceIgnited(creeper, data.timeSinceIgnited);
                    setIgnited(creeper, data.ignited);
                    
                    // Resume the fuse of a creeper that was ignited before the freeze
                    if (creeper.func_70832_p() != 1) {
                        creeper.func_70829_a(1);
                    }
                }
            } else if (entity instanceof EntityLiving) {
                // Re-enable AI for all entities
                EntityLiving mob = (EntityLiving) entity;
                if (mob.func_175446_cd()) {
                    mob.func_94061_f(false);
                }
            }
        }
        
        // Clear any remaining data
        frozenCreeperData.clear();
    }
    
    /**
     * Start-of-tick pass on the server. While time slow is active, it re-freezes everything before
     * entities update. Once no V1 player in this world has time slow on, a world holding frozen
     * entities cleans up leftover arrows, mob AI, creeper data and snapshots here, even if
     * deactivateTimeSlow was never called.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onWorldTickStart(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.START && !event.world.field_72995_K) {
            if (isTimeSlowActive(event.world)) {
                // Re-freeze all entities to keep them frozen
                maintainFreezeAllEntities(event.world);
                
                // Force players to not move and prevent flying
                for (EntityPlayer p : event.world.field_73010_i) {
                    if (p instanceof EntityPlayerMP) {
                        EntityPlayerMP player = (EntityPlayerMP) p;
                    
                    // Skip the time stop user
                    if (PowerManager.hasPower(player) && PowerManager.isTimeSlow(player)) {
                        continue;
                    }
                    
                    // Remove flying capability during time stop
                    if (player.field_71075_bZ.field_75100_b) {
                        player.field_71075_bZ.field_75100_b = false;
                        player.func_71016_p();
                    }
                    
                    // Force complete stillness on players (except time stop user)
                    FrozenEntityData data = frozenEntityData.get(player.func_145782_y());
                    if (data != null) {
                        // Lock player motion to zero
                        player.field_70159_w = 0;
                        player.field_70181_x = 0;
                        player.field_70179_y = 0;
                        
                        // Force player to stay exactly at frozen position and rotation
                        if (player.field_70165_t != data.posX || player.field_70163_u != data.posY || player.field_70161_v != data.posZ) {
                            // Writing the player's fields alone would be overwritten by client
                            // movement, so a drifted player is sent back to the snapshot through
                            // field_71135_a. The exact comparison means any drift at all triggers
                            // the resend.
                            player.field_71135_a.func_147364_a(data.posX, data.posY, data.posZ, data.rotationYaw, data.rotationPitch);
                        }
                    }
                    }
                }
            } else if (frozenEntityData.keySet().stream().anyMatch(id -> event.world.func_73045_a(id) != null)) {
                // Only a world holding frozen entities cleans up, so another world's tick leaves
                // a freeze elsewhere alone.
                // Unfreeze arrows when time slow is not active
                if (!frozenArrows.isEmpty()) {
                    unfreezeArrows();
                }
                // Restore mob AI and creeper fuses when time slow is not active
                if (!frozenCreeperData.isEmpty() || !frozenEntityData.isEmpty()) {
                    restoreFrozenCreepers(event.world);
                }
                // Clear frozen entity data when time slow ends
                if (!frozenEntityData.isEmpty()) {
                    frozenEntityData.clear();
                }
            }
        }
    }
    
    /**
     * The three effects are reapplied every tick for 20 ticks, so they never lapse. V1 and VA
     * players are also reached here, but onPotionApply denies them harmful effects because no
     * mod-effect window is open at this point.
     */
    @SubscribeEvent
    public void onWorldTickEnd(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K) {
            if (!isTimeSlowActive(event.world)) return;
            
            // Freeze mobs on tick end to ensure everything is stopped
            for (Entity entity : event.world.field_72996_f) {
                if (entity instanceof EntityLivingBase) {
                    EntityLivingBase mob = (EntityLivingBase) entity;
                    
                    // Skip the player with time stop - completely skip all processing
                    if (mob instanceof EntityPlayer && PowerManager.hasPower((EntityPlayer) mob) 
                        && PowerManager.isTimeSlow((EntityPlayer) mob)) {
                        continue;
                    }
                    
                    // Apply effects to non-timestop players and all mobs
                    mob.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20, 250, false, false));
                    mob.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 20, 250, false, false));
                    mob.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 20, 250, false, false));
                    
                    // Particle effects every 10 ticks
                    if (event.world.func_82737_E() % 10 == 0) {
                        ((WorldServer) event.world).func_175739_a(EnumParticleTypes.REDSTONE, 
                            mob.field_70165_t, mob.field_70163_u + mob.field_70131_O * 0.5, mob.field_70161_v, 
                            0, 0.2, 0.2, 1.0, 1.0);
                    }
                }
            }
        }
    }
    
    /**
     * Highest priority, so the position and rotation lock is in place before the entity's own
     * update moves it this tick. An entity without a snapshot still loses its targets and AI here,
     * but its position is locked only once maintainFreezeAllEntities snapshots it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;
        
        if (!isTimeSlowActive(event.getEntityLiving().field_70170_p)) return;
        
        EntityLivingBase entity = event.getEntityLiving();
        
        // Skip the player with time stop
        if (entity instanceof EntityPlayer && PowerManager.hasPower((EntityPlayer) entity) 
            && PowerManager.isTimeSlow((EntityPlayer) entity)) {
            return;
        }
        
        // Get frozen data
        FrozenEntityData data = frozenEntityData.get(entity.func_145782_y());
        
        // Lock position and rotation
        if (data != null) {
            // Lock position completely - both absolute and last tick position
            entity.field_70165_t = data.posX;
            entity.field_70163_u = data.posY;
            entity.field_70161_v = data.posZ;
            entity.field_70142_S = data.posX;
            entity.field_70137_T = data.posY;
            entity.field_70136_U = data.posZ;
            entity.field_70159_w = 0;
            entity.field_70181_x = 0;
            entity.field_70179_y = 0;
            entity.field_70122_E = true; // Keep them "grounded" to prevent falling
            entity.field_70143_R = 0.0F;
            
            // Lock ALL rotation values
            entity.field_70177_z = data.rotationYaw;
            entity.field_70125_A = data.rotationPitch;
            
            // Handle living entity specific rotations
            if (entity instanceof EntityLivingBase) {
                entity.field_70759_as = data.rotationYawHead;
                entity.field_70126_B = data.prevRotationYaw;
                entity.field_70127_C = data.prevRotationPitch;
                entity.field_70758_at = data.prevRotationYawHead;
                entity.field_70761_aq = data.renderYawOffset;
                entity.field_70760_ar = data.prevRenderYawOffset;
                
                // Lock animation swing values to prevent jiggling
                entity.field_184619_aG = 0.0F;
                entity.field_70721_aZ = 0.0F;
                entity.field_184618_aE = 0.0F;
            }
        }
        
        // Remove AI targets
        entity.func_70604_c(null);
        if (entity instanceof EntityLiving) {
            EntityLiving mob = (EntityLiving) entity;
            mob.func_70624_b(null);
            mob.func_70604_c(null);
            
            // Completely disable AI
            if (!mob.func_175446_cd()) {
                mob.func_94061_f(true);
            }
        }
        
        // Handle creepers specially
        if (entity instanceof EntityCreeper) {
            EntityCreeper creeper = (EntityCreeper) entity;
            
            // Prevent explosion by resetting fuse and state
            setTimeSinceIgnited(creeper, 0);
            setIgnited(creeper, false);
            creeper.func_70829_a(-1); // Reset to non-ignited state
            creeper.func_70066_B(); // Remove any fire effects
        }
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity.field_70170_p.field_72995_K) return;
        
        if (!isTimeSlowActive(entity.field_70170_p)) return;
        
        // Skip the player with time stop
        if (entity instanceof EntityPlayer && PowerManager.hasPower((EntityPlayer) entity) 
            && PowerManager.isTimeSlow((EntityPlayer) entity)) {
            return;
        }
        
        // Prevent jumping during time slow
        entity.field_70181_x = 0;
    }
    
    /**
     * Scans only this world's players. A V1 player with time slow in another dimension does not
     * freeze this world. Called for every living update and jump, so its cost grows with the
     * player count.
     */
    private boolean isTimeSlowActive(World world) {
        for (EntityPlayer player : world.field_73010_i) {
            if (PowerManager.hasPower(player) && PowerManager.isTimeSlow(player)) {
                return true;
            }
        }
        return false;
    }
    
    // Helper methods for creeper reflection
    private static int getTimeSinceIgnited(EntityCreeper creeper) {
        try {
            // A failed reflection reads as 0, so the fuse would resume from the start.
            return (Integer) ObfuscationReflectionHelper.getPrivateValue(EntityCreeper.class, creeper, "timeSinceIgnited", "field_70833_d");
        } catch (Exception e) {
            return 0;
        }
    }
    
    private static void setTimeSinceIgnited(EntityCreeper creeper, int value) {
        try {
            ObfuscationReflectionHelper.setPrivateValue(EntityCreeper.class, creeper, value, "timeSinceIgnited", "field_70833_d");
        } catch (Exception e) {
            // Ignore
        }
    }
    
    private static void setIgnited(EntityCreeper creeper, boolean value) {
        try {
            ObfuscationReflectionHelper.setPrivateValue(EntityCreeper.class, creeper, value, "ignited", "field_70834_e");
        } catch (Exception e) {
            // Ignore
        }
    }
    
    // --- VA BEAM SYSTEM ---
    public static final double MAX_VA_BEAM_DISTANCE = 96.0D;
    /**
     * Beam state is keyed by player UUID. vaBeamCooldown holds the world time from which
     * startVABeam accepts again. Entries in the first three maps exist only between startVABeam
     * and stopVABeam.
     */
    private static final Map<UUID, Boolean> vaBeamActive = new HashMap<>();
    private static final Map<UUID, Long> vaBeamChargeStart = new HashMap<>();
    private static final Map<UUID, Boolean> vaBeamFiring = new HashMap<>();
    private static final Map<UUID, Long> vaBeamCooldown = new HashMap<>();
    
    // VA sprint boost UUID
    private static final UUID VA_SPRINT_SPEED_UUID = UUID.fromString("d5e2b0a1-8a6e-4a9c-9a3c-1b4d2c6e7f8a");

    /**
     * A call while now is below the stored cooldown does nothing. Any other call restarts the
     * charge from the current tick, even if a beam was already running.
     */
    public static void startVABeam(EntityPlayer player) {
        UUID pid = player.func_110124_au();
        long now = player.field_70170_p.func_82737_E();
        long cd = vaBeamCooldown.getOrDefault(pid, 0L);
        
        // Check cooldown
        if (now < cd) {
            return;
        }
        vaBeamActive.put(pid, true);
        vaBeamChargeStart.put(pid, now);
        vaBeamFiring.put(pid, false);
        
        // Start charging immediately - sync to all players
        NetworkHandler.NETWORK.sendToAllAround(
            new PacketCustomSound(PacketCustomSound.SoundType.BLAST_START, player.func_145782_y()),
            new NetworkRegistry.TargetPoint(player.field_70170_p.field_73011_w.getDimension(), 
                player.field_70165_t, player.field_70163_u, player.field_70161_v, 128));
    }
    /**
     * Always sends the stop sound and an empty beam visual, even when no beam was active, because
     * onLivingDeath calls this for every powered death. The cooldown is set only if a beam was
     * active: stopping at tick 500 allows the next start at 560.
     */
    public static void stopVABeam(EntityPlayer player) {
        UUID pid = player.func_110124_au();
        boolean wasActive = vaBeamActive.getOrDefault(pid, false);
        vaBeamActive.remove(pid);
        vaBeamChargeStart.remove(pid);
        vaBeamFiring.remove(pid);
        
        // Remove slowness effect
        player.func_184589_d(MobEffects.field_76421_d);
        
        // Stop the looping sound for everyone
        NetworkRegistry.TargetPoint tp = new NetworkRegistry.TargetPoint(player.field_70170_p.field_73011_w.getDimension(), 
            player.field_70165_t, player.field_70163_u, player.field_70161_v, 128);
        NetworkHandler.NETWORK.sendToAllAround(
            new PacketCustomSound(PacketCustomSound.SoundType.BLAST_LOOP_STOP, player.func_145782_y()), 
            tp);
        
        // Clear beam visual
        NetworkHandler.NETWORK.sendToAllAround(
            new PacketVABeam(player.func_145782_y(), Vec3d.field_186680_a, Vec3d.field_186680_a, false), 
            tp);
        
        // Set cooldown if the beam was active - 3 seconds for VA
        if (wasActive) {
            vaBeamCooldown.put(pid, player.field_70170_p.func_82737_E() + 60L);
        }
    }
    
    /**
     * Runs every tick while the beam is firing. The ray starts 1.2 above the player's feet and 0.2
     * along the look vector, and reaches MAX_VA_BEAM_DISTANCE (96) unless a block is hit first. A
     * block hit shortens the entity search to the block's distance, so entities behind a wall are
     * never struck.
     */
    private void processVABeam(EntityPlayer player) {
        World world = player.field_70170_p;
        Vec3d look = player.func_70676_i(1.0F);
        Vec3d start = new Vec3d(player.field_70165_t, player.field_70163_u + 1.2, player.field_70161_v).func_178787_e(look.func_186678_a(0.2));
        Vec3d end = start.func_178787_e(look.func_186678_a(MAX_VA_BEAM_DISTANCE));
        
        // Check for block collision
        RayTraceResult blockHit = world.func_147447_a(start, end, false, true, false);
        Vec3d hitPos = blockHit != null ? blockHit.field_72307_f : end;
        double maxDist = blockHit != null ? start.func_72438_d(blockHit.field_72307_f) : MAX_VA_BEAM_DISTANCE;
        
        // Check for entity collision
        EntityHit entityHit = findEntityOnPath(world, player, start, look, maxDist);
        if (entityHit != null) {
            hitPos = entityHit.hitVec;
            
            // Apply massive damage/instant kill
            Entity hitEntity = entityHit.entity;
            if (hitEntity instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) hitEntity;
                
                // Check if target deserves death
                if (living instanceof EntityPlayer) {
                    EntityPlayer targetPlayer = (EntityPlayer) living;
                    
                    // Grant advancement if V1 player is hit by VA beam
                    if (PowerManager.hasPower(targetPlayer)) {
                        // The advancement check has to come before the powers are stripped on the
                        // next lines, because hasPower on the target is false once they are gone.
                        ModAdvancements.grant(player, "god_killed");
                    }
                    
                    // Strip all powers and clear NBT data if target has any power
                    if (PowerManager.hasAnyPower(targetPlayer)) {
                        PowerActivationHelper.deactivatePowers(targetPlayer);
                    }
                }
                
                // Instant kill with VA damage (works even against god mode)
                living.func_70097_a(ModDamageSource.causeVABeamDamage(player), Float.MAX_VALUE);
                // Fallback for a hit that was cancelled or did not bring health to 0. Health is
                // forced to 0 and the death handling runs with the same beam damage source, so
                // "compoundv_va_beam" stays the cause.
                if (!living.field_70128_L && living.func_110143_aJ() > 0) {
                    living.func_70606_j(0);
                    living.func_70645_a(ModDamageSource.causeVABeamDamage(player));
                }
            }
        }
        
        // Create explosion at hit position when the beam hits a block
        if (blockHit != null) {
            // Only a block hit explodes, at hitPos. When an entity sits in front of the block,
            // hitPos is the entity's hit point: with a block at 40 and an entity at 25, the blast
            // happens at 25. This repeats on every firing tick.
            Explosion explosion = new Explosion(world, null, hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c, 4.0F, true, true);
            explosion.func_77278_a();
            explosion.func_77279_a(true);
            
            // Remove items caught in explosion radius
            float blastRadius = 4.5F;  // Slightly larger than explosion radius to catch all items
            // Items within 4.5 of the hit point on each axis (a 9-block cube) are removed. This
            // runs after the explosion, so drops it produced this tick are included.
            List<EntityItem> items = world.func_72872_a(
                EntityItem.class, 
                new AxisAlignedBB(
                    hitPos.field_72450_a - blastRadius, hitPos.field_72448_b - blastRadius, hitPos.field_72449_c - blastRadius,
                    hitPos.field_72450_a + blastRadius, hitPos.field_72448_b + blastRadius, hitPos.field_72449_c + blastRadius
                )
            );
            for (EntityItem item : items) {
                item.func_70106_y();
            }
        }
        
        // Always send beam visual to all nearby players (even for air hits) - 128 block range
        NetworkRegistry.TargetPoint tp = new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 128);
        // Sent even when nothing is hit. In that case hitPos is start plus 96 times the look
        // vector, so clients draw the full-length beam.
        NetworkHandler.NETWORK.sendToAllAround(
            new PacketVABeam(player.func_145782_y(), start, hitPos, true),  // true for beam active
            tp
        );
    }

    private static class EntityHit { 
        final Entity entity; 
        final Vec3d hitVec; 
        EntityHit(Entity e, Vec3d v) { 
            entity = e; 
            hitVec = v; 
        } 
    }
    
    /**
     * Finds the nearest collidable entity crossed by the ray within maxDist. The search box is the
     * player's own box stretched along look by maxDist and grown by 1. The player passed as the
     * first argument is excluded. Each candidate box is grown by its own border before the
     * intersection test.
     */
    private static EntityHit findEntityOnPath(World world, EntityPlayer player, Vec3d start, Vec3d look, double maxDist) {
        Vec3d end = start.func_178787_e(look.func_186678_a(maxDist));
        List<Entity> list = world.func_175674_a(
            player, 
            player.func_174813_aQ().func_72321_a(look.field_72450_a * maxDist, look.field_72448_b * maxDist, look.field_72449_c * maxDist).func_186662_g(1.0), 
            EntitySelectors.field_180132_d
        );
        
        Entity nearest = null; 
        Vec3d hit = null; 
        // Starting best at maxDist means only hits strictly closer than the block hit are taken.
        // On equal distances the first entity found wins.
        double best = maxDist;
        
        for (Entity e : list) {
            if (!e.func_70067_L()) continue;
            
            // Check intersection with entity's bounding box
            AxisAlignedBB aabb = e.func_174813_aQ().func_186662_g(e.func_70111_Y());
            RayTraceResult r = aabb.func_72327_a(start, end);
            
            if (r != null) {
                double d = start.func_72438_d(r.field_72307_f);
                if (d < best) { 
                    best = d; 
                    nearest = e; 
                    hit = r.field_72307_f; 
                }
            }
        }
        
        return nearest == null ? null : new EntityHit(nearest, hit);
    }
}
