/*
 * Client-side Forge event handler that turns the player's key state into PacketPowerAction
 * messages for the server, mirrors some power state locally so this client reacts at once, and
 * draws the power visuals. The instance booleans record the previous tick's input, so onClientTick
 * sends start and stop packets only on transitions instead of every tick. The static
 * glowProgressMap is stepped toward its target in onClientTick and read through getGlowProgress,
 * for example by the screen-border overlay. onRenderWorldLast forwards to the two beam renderers
 * and then draws the outline boxes. The sound, jump, FOV and hand handlers change vanilla
 * behaviour based on PowerManager state.
 */
package com.calretix.compoundv.client;

import com.calretix.compoundv.common.PowerManager;
import com.calretix.compoundv.init.ModItems;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketPowerAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ClientEvents
{
    /**
     * Each ClientEvents instance owns its own pair of beam renderers, which are driven only from
     * onRenderWorldLast below.
     */
    private final ClientLaserRenderer laserRenderer = new ClientLaserRenderer();
    private final ClientVABeamRenderer vaBeamRenderer = new ClientVABeamRenderer();

    /**
     * True from the first tick the laser key counts as held until a LASER_STOP is sent, so
     * LASER_START and LASER_STOP each go out once per hold.
     */
    private boolean laserWasActive = false;
    private boolean wasFastDescending = false; // Set while a forced hard-landing descent is in progress
    private boolean wasFlying = false;
    /**
     * Previous tick's sprint-key state, used to detect the press edge that plays the barrier
     * sound.
     */
    private boolean sprintKeyWasDown = false;
    /**
     * Previous tick's isFlyingAndSprinting, so the flight loop is started and stopped only on
     * changes.
     */
    private boolean wasSprintFlying = false;
    /**
     * True while a VA_BEAM_START has been sent without a matching VA_BEAM_STOP.
     */
    private boolean vaBeamWasActive = false;
    private long vaBeamCooldownUntil = 0; // Timestamp (in millis) when VA can fire again
    /**
     * Set after an automatic HYPERSPRINT_OFF so it is not repeated every tick; cleared once the
     * triggering condition stops holding.
     */
    private boolean hyperDeactivationSent = false;

    // Glow progress map for smooth transitions
    private static final Map<Integer, Float> glowProgressMap = new HashMap<>();

    /**
     * Returns 0 for any entity id without an entry, which is also how fully faded-out entries are
     * represented after onClientTick removes them.
     */
    public static float getGlowProgress(int entityId) 
    {
        return glowProgressMap.getOrDefault(entityId, 0.0f);
    }

    /**
     * Renderers that already received a LayerGlowingEyes; a concurrent set is used so membership
     * checks and adds happen without extra locking.
     */
    private static final Set<RenderPlayer> glowingLayerRenderers = new CopyOnWriteArraySet<>();
    private static final float SPRINT_FOV_MULTIPLIER = 1.1f;
    private static final float HYPER_FOV_MULTIPLIER = 1.5f;
    /**
     * Upper clamp applied after the multiplier, e.g. a base FOV of 110 times 1.5 gives 165, which
     * is cut to 150.
     */
    private static final float MAX_FOV = 150.0f;

    /**
     * Suppress sounds during time slow, except player sounds.
     */
    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is filtered until a local player exists.
        if (mc.field_71439_g == null) return;

        if (PowerManager.isTimeSlowForAnyClient())
        {
            // Get the sound that was about to play
            ISound sound = event.getSound();
            SoundCategory category = sound.func_184365_d();

            // Always let player sounds through (footsteps, jumping, hurt, etc.)
            if (category == SoundCategory.PLAYERS) return;

            // Cancel everything else
            event.setResultSound(null);
        }
    }

    /**
     * Prevent jumping during time slow.
     */
    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;
        // The check is global: one time-slowing client freezes jumps for every living entity this
        // client sees.
        if (!PowerManager.isTimeSlowForAnyClient()) return;

        net.minecraft.entity.EntityLivingBase entity = event.getEntityLiving();
        // Allow the time-slowing player to jump, but freeze other entities
        if (entity == mc.field_71439_g && PowerManager.hasPower(mc.field_71439_g) && PowerManager.isTimeSlow(mc.field_71439_g)) return;
        // Zeroing this field on the jump event cancels the jump's effect for every entity except
        // the local time-slowing player.
        entity.field_70181_x = 0;
    }

    /**
     * Render the Compound V shield in first person while blocking with it.
     */
    @SubscribeEvent
    public void onRenderSpecificHand(RenderSpecificHandEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // In first person, handle shield rendering
        if (event.getHand() == EnumHand.MAIN_HAND)
        {
            ItemStack mainhand = mc.field_71439_g.func_184586_b(EnumHand.MAIN_HAND);

            if (mainhand.func_77973_b() == ModItems.COMPOUND_V_SHIELD && mc.field_71439_g.func_184585_cz())
            {
                // 1. Completely cancel the vanilla/standard hand rendering if we're using the shield
                event.setCanceled(true);

                // 2. Re-render the held item in first person ourselves
                mc.func_175597_ag().func_187457_a(
                    mc.field_71439_g,
                    event.getPartialTicks(),
                    event.getInterpolatedPitch(),
                    EnumHand.MAIN_HAND,
                    event.getSwingProgress(),
                    mainhand,
                    event.getEquipProgress()
                );
            }
        }
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // Every key below is ignored unless PowerManager reports the local player has powers, so
        // presses made without powers are still consumed only by other handlers.
        if (PowerManager.hasPower(mc.field_71439_g))
        {
            // Time slow key
            while (ClientProxy.timeKey.func_151468_f())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.TIME_TOGGLE));
            }

            // Vision key
            while (ClientProxy.visionKey.func_151468_f())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VISION_TOGGLE));
            }

            // Glowing eyes key
            while (ClientProxy.eyesKey.func_151468_f())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.EYES_TOGGLE));
            }

            // Hyper sprint toggle key
            if (Keyboard.getEventKey() == ClientProxy.hyperSprintKey.func_151463_i()
                && Keyboard.getEventKeyState() && !Keyboard.isRepeatEvent())
            {
                net.minecraft.entity.player.EntityPlayer player = mc.field_71439_g;
                // Only allow toggling while flying
                if (player.field_71075_bZ.field_75100_b && PowerManager.hasPower(player))
                {
                    // Local state flips before the packet so this client reacts at once.
                    if (PowerManager.isHyperSprint(player))
                    {
                        // Deactivate immediately on client for responsiveness
                        PowerManager.clientSetHyperSprint(player.func_145782_y(), false);
                        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.HYPERSPRINT_OFF));
                    }
                    else if (player.func_70051_ag())
                    {
                        // Only activate if already sprinting
                        PowerManager.clientSetHyperSprint(player.func_145782_y(), true);
                        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.HYPERSPRINT_ON));
                        // The activation sound plays only on the turn-on path; turning off is
                        // silent.
                        ClientSoundManager.playHyperSprintActivate(player);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Runs once per tick in the END phase so input and movement state for the tick are already
        // updated.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        EntityPlayer player = mc.field_71439_g;
        boolean hasPower = PowerManager.hasPower(player);
        // Looked up by entity id, separate from hasPower, so VA beam input works independently of
        // the other powers.
        boolean hasVA = PowerManager.isClientVA(player.func_145782_y());

        // Handle laser beam: stop it once the player is sprint-flying
        if (laserWasActive)
        {
            // Sprint-flying ends an active laser here, and isLaserDown below excludes the same
            // state, so the laser cannot restart in the same tick.
            if (hasPower && player.field_71075_bZ.field_75100_b && player.func_70051_ag())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.LASER_STOP));
                ClientLaserRenderer.setLocalLaserActive(player.func_145782_y(), false);
                laserWasActive = false;
            }
        }

        // The laser counts as held only with powers, the key down, and the player not both flying
        // and sprinting; any one failing routes to the release branch.
        boolean isLaserDown = hasPower && ClientProxy.laserKey.func_151470_d() && (!player.field_71075_bZ.field_75100_b || !player.func_70051_ag());

        if (isLaserDown)
        {
            boolean isPowerful = mc.field_71474_y.field_74313_G.func_151470_d();
            // A mode packet goes out on every held tick, chosen by the state of the key read into
            // isPowerful, so the mode can change mid-hold.
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(isPowerful ? PacketPowerAction.LASER_POWER : PacketPowerAction.LASER_SLICE));

            // Start is sent only on the first held tick, and stop only once on release.
            if (!laserWasActive)
            {
                ClientLaserRenderer.setLocalLaserActive(player.func_145782_y(), true);
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.LASER_START));
                laserWasActive = true;
            }
            // The local renderer is refreshed every held tick with the current mode so the drawn
            // beam follows isPowerful.
            ClientLaserRenderer.setLocalLaserActive(player.func_145782_y(), true);
            ClientLaserRenderer.setLocalPowerful(isPowerful);
        }
        else if (laserWasActive)
        {
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.LASER_STOP));
            ClientLaserRenderer.setLocalLaserActive(player.func_145782_y(), false);
            laserWasActive = false;
        }

        // Handle VA beam (3s cooldown after release)
        boolean isVABeamDown = hasVA && ClientProxy.vaBeamKey.func_151470_d() && Minecraft.func_71386_F() > vaBeamCooldownUntil;

        if (isVABeamDown)
        {
            if (!vaBeamWasActive)
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VA_BEAM_START));
                vaBeamWasActive = true;
            }
            // Keep beam active as long as key is held
        }
        else if (vaBeamWasActive)
        {
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VA_BEAM_STOP));
            vaBeamWasActive = false;
            // Start 3 second cooldown after releasing the beam
            vaBeamCooldownUntil = Minecraft.func_71386_F() + 3000L;
        }

        // Auto-deactivate hyper sprint when player stops sprinting while flying
        boolean isSprinting = player.func_70051_ag();
        // The flag limits this to one stop per stretch where the condition holds, instead of
        // one per tick. It re-arms once the condition is false.
        if (hasPower && player.field_71075_bZ.field_75100_b && PowerManager.isHyperSprint(player) && !isSprinting)
        {
            if (!hyperDeactivationSent)
            {
                // Local state is cleared before the packet, matching the key handler, so this
                // client stops hyper sprinting immediately.
                PowerManager.clientSetHyperSprint(player.func_145782_y(), false);
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.HYPERSPRINT_OFF));
                hyperDeactivationSent = true;
            }
        }
        else
        {
            hyperDeactivationSent = false;
        }

        // Hard landing logic (Hybrid: Client detects -> Server handles impact)
        boolean isHardLanding = ClientProxy.hardLandKey.func_151470_d();
        // Start fast descent
        if (hasPower && player.field_71075_bZ.field_75100_b && !player.field_70122_E && isHardLanding)
        {
            // Apply a strong downward velocity locally for immediate feedback
            player.field_70181_x = -2.5;
            // The start test requires the player to be off the ground, so this flag is never set
            // on a tick the player is already standing.
            wasFastDescending = true;
        }

        // Check for landing moment (transition from falling fast to on ground)
        if (wasFastDescending && player.field_70122_E)
        {
            // We landed while doing hard landing
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.LAND_SMASH));
            // Cleared so the landing packet is sent once per descent.
            wasFastDescending = false;
        }

        // Reset state if airborne without flying
        if (!player.field_71075_bZ.field_75100_b && !player.field_70122_E)
        {
            // Leaving flight mid-air drops the descent without sending LAND_SMASH, so a landing
            // afterwards is treated as ordinary.
            wasFastDescending = false;
        }

        // Flight loop sound: fly + sprint = trailing loop
        boolean isFlying = hasPower && player.field_71075_bZ.field_75100_b;
        boolean isFlyingAndSprinting = isFlying && isSprinting;
        // Edge detection against the previous tick: the loop starts once when flying and sprinting
        // both become true and stops once when either becomes false.
        if (isFlyingAndSprinting && !wasSprintFlying)
        {
            ClientSoundManager.startFlightLoop(player);
        }
        else if (!isFlyingAndSprinting && wasSprintFlying)
        {
            ClientSoundManager.stopFlightLoop(player);
        }
        wasSprintFlying = isFlyingAndSprinting;

        // Flight barrier sound: flying + press sprint = barrier collision
        boolean isSprintKeyDown = mc.field_71474_y.field_151444_V.func_151470_d();
        // Plays only on the tick the sprint key goes from up to down while flying; holding it does
        // not replay the sound.
        if (isFlying && isSprintKeyDown && !sprintKeyWasDown)
        {
            ClientSoundManager.playFlightBarrier(player);
        }
        // Updated every tick, flying or not, so a key already held when flight begins does not
        // trigger the sound.
        sprintKeyWasDown = isSprintKeyDown;

        wasFlying = isFlying;

        // Update Glow Progress map for smooth transitions
        for (net.minecraft.entity.player.EntityPlayer p : mc.field_71441_e.field_73010_i)
        {
            boolean isActive = PowerManager.isGlowingEyesEnabled(p);
            float target = isActive ? 1.0f : 0.0f;
            // At 0.05 per tick a full fade from 0 to 1 takes 20 ticks.
            float speed = 0.05f; // Slow fade

            int id = p.func_145782_y();
            float current = glowProgressMap.getOrDefault(id, 0.0f);
            if (Math.abs(current - target) > 0.001f)
            {
                // Clamping to the target avoids overshoot from float steps, e.g. 0.98 + 0.05
                // becomes exactly 1.0, and the next tick sees a difference below 0.001 and leaves
                // the entry alone.
                if (current < target) current = Math.min(current + speed, target);
                else current = Math.max(current - speed, target);
                glowProgressMap.put(id, current);
            }
            else if (target == 0.0f)
            {
                // Entries that settle at 0 are removed, so the map holds only fading or glowing
                // players and lookups for the rest fall back to 0; settled entries at 1 stay.
                glowProgressMap.remove(id);
            }
        }
    }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event)
    {
        RenderPlayer renderer = event.getRenderer();
        // The event fires for every player render, so the set keeps each renderer from getting a
        // second eyes layer.
        if (!glowingLayerRenderers.contains(renderer))
        {
            renderer.func_177094_a(new LayerGlowingEyes(renderer));
            glowingLayerRenderers.add(renderer);
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event)
    {
        laserRenderer.onRenderWorldLast(event);
        vaBeamRenderer.onRenderWorldLast(event);
        // Runs after both beam renderers, so the outlines are drawn over what they produced.
        renderXRay(event.getPartialTicks());
    }

    @SubscribeEvent
    public void onFovModifier(EntityViewRenderEvent.FOVModifier event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        net.minecraft.entity.player.EntityPlayer player = mc.field_71439_g;
        if (player == null || !PowerManager.hasPower(player)) return;
        // The FOV is left unchanged unless the player has powers and the flag tested here is set.
        if (!player.field_71075_bZ.field_75100_b) return;

        boolean isHyperSprinting = PowerManager.isHyperSprint(player);
        // Hyper sprint takes precedence over plain sprinting; e.g. a base FOV of 70 becomes 77
        // when sprinting and 105 in hyper sprint.
        float multiplier = isHyperSprinting ? HYPER_FOV_MULTIPLIER :
                           (player.func_70051_ag() ? SPRINT_FOV_MULTIPLIER : 1.0f);
        float newFov = event.getFOV() * multiplier;
        // Clamp to max FOV
        if (newFov > MAX_FOV) newFov = MAX_FOV;
        event.setFOV(newFov);
    }

    /**
     * X-Ray vision rendering — draws colored outlines around nearby living entities through walls.
     */
    private void renderXRay(float partialTicks)
    {
        Minecraft mc = Minecraft.func_71410_x();
        // Draws nothing unless the local player has powers and vision enabled.
        if (mc.field_71439_g == null || !PowerManager.hasPower(mc.field_71439_g) || !PowerManager.isVisionEnabled(mc.field_71439_g)) return;

        // Interpolates between the previous and current tick positions, e.g. previous 10, current
        // 11 and partialTicks 0.25 give 10.25, so the boxes stay aligned with the smoothly moving
        // camera.
        double px = mc.field_71439_g.field_70142_S + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70142_S) * partialTicks;
        double py = mc.field_71439_g.field_70137_T + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70137_T) * partialTicks;
        double pz = mc.field_71439_g.field_70136_U + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70136_U) * partialTicks;

        GlStateManager.func_179094_E();
        // Bind a white texture so the textured vertices draw as plain colors
        GlStateManager.func_179098_w();
        // The white texture comes from ShaderBypassHelper and stays bound for every box drawn in
        // the loop.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ShaderBypassHelper.getWhiteTexture());
        GlStateManager.func_179140_f();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 240);
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        // One shared buffer is reused, so each entity's lines must be begun and drawn before the
        // next entity starts.
        Tessellator tes = Tessellator.func_178181_a();
        BufferBuilder wr = tes.func_178180_c();

        for (Entity entity : mc.field_71441_e.field_72996_f)
        {
            // Skips non-living entities, the local player, and any entity whose func_70068_e
            // result against the player exceeds 4096.0.
            if (!(entity instanceof EntityLivingBase) || entity == mc.field_71439_g || entity.func_70068_e(mc.field_71439_g) > 4096.0D) continue;

            // The box is shifted by the interpolated player position into camera-relative space
            // and grown by 0.1 so the outline sits just outside the entity.
            AxisAlignedBB aabb = entity.func_174813_aQ().func_72317_d(-px, -py, -pz).func_186662_g(0.1);
            
            // Begin box outline
            wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181709_i);
            
            // Players get colour (0.2, 1.0, 0.2) and every other living entity gets (1.0, 0.2,
            // 0.2), both fully opaque.
            float colR = (entity instanceof EntityPlayer) ? 0.2f : 1.0f;
            float colG = (entity instanceof EntityPlayer) ? 1.0f : 0.2f;
            float colB = 0.2f;
            float colA = 1.0f;

            addBox(wr, aabb, colR, colG, colB, colA);
            
            // Draws this entity's box now, which also frees the buffer for the next begin call.
            tes.func_78381_a();
        }

        // The calls from here on follow the state changes made before the loop; anything else
        // added there needs a matching step here.
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Emits 24 vertices that GL_LINES reads in pairs as 12 edges: four around the bottom, four
     * around the top, and four vertical ones joining matching corners. The texture coordinate is
     * fixed at 0,0 so each vertex takes the white texture's colour tinted by r, g, b, a.
     */
    private void addBox(BufferBuilder wr, AxisAlignedBB bb, float r, float g, float b, float a) {
        // Bottom
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        // Top
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        // Sides
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        wr.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
    }

    /**
     * Render a red border overlay around all 4 edges of the screen while the
     * local player's glowing eyes are active, faded in and out by the glow progress.
     */
    @SubscribeEvent
    public void onRenderOverlayPre(RenderGameOverlayEvent.Pre event)
    {
        // Drawing is tied to the TEXT element's pre-event, so the border is drawn once per frame
        // at that point rather than for every overlay element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        float progress = getGlowProgress(mc.field_71439_g.func_145782_y());
        // Below 0.01 the border would be nearly invisible, so the GL work is skipped.
        if (progress <= 0.01f) return;

        ScaledResolution res = new ScaledResolution(mc);
        // Scaled GUI dimensions are used, so the 10-unit border scales with the GUI scale setting.
        int width = res.func_78326_a();
        int height = res.func_78328_b();
        int thickness = 10; // Pixels for the border thickness

        GlStateManager.func_179094_E();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Opacity follows the glow progress, e.g. progress 0.5 gives alpha 0.425 and full progress
        // gives 0.85.
        GlStateManager.func_179131_c(1.0f, 0.0f, 0.0f, progress * 0.85f);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder wr = tess.func_178180_c();
        // Render 4 thick rectangles for the "sides"
        wr.func_181668_a(GL11.GL_QUADS, net.minecraft.client.renderer.vertex.DefaultVertexFormats.field_181705_e);
        
        // Top
        wr.func_181662_b(0, 0, 0).func_181675_d();
        wr.func_181662_b(width, 0, 0).func_181675_d();
        wr.func_181662_b(width, thickness, 0).func_181675_d();
        wr.func_181662_b(0, thickness, 0).func_181675_d();
        
        // Bottom
        wr.func_181662_b(0, height - thickness, 0).func_181675_d();
        wr.func_181662_b(width, height - thickness, 0).func_181675_d();
        wr.func_181662_b(width, height, 0).func_181675_d();
        wr.func_181662_b(0, height, 0).func_181675_d();
        
        // Left
        wr.func_181662_b(0, 0, 0).func_181675_d();
        wr.func_181662_b(thickness, 0, 0).func_181675_d();
        wr.func_181662_b(thickness, height, 0).func_181675_d();
        wr.func_181662_b(0, height, 0).func_181675_d();
        
        // Right
        wr.func_181662_b(width - thickness, 0, 0).func_181675_d();
        wr.func_181662_b(width, 0, 0).func_181675_d();
        wr.func_181662_b(width, height, 0).func_181675_d();
        wr.func_181662_b(width - thickness, height, 0).func_181675_d();
        
        // All four strips are drawn in this single call before the state changes are reverted
        // below.
        tess.func_78381_a();

        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
