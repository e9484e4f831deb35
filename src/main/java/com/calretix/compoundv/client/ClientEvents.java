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

/**
 * Client-side power handler. It reads key and player state, sends PacketPowerAction requests to
 * the server, and drives local sounds, FOV and overlays. The boolean fields hold last tick's
 * state, so most actions are sent on a change rather than every tick.
 */
@SideOnly(Side.CLIENT)
public class ClientEvents
{
    private final ClientLaserRenderer laserRenderer = new ClientLaserRenderer();
    private final ClientVABeamRenderer vaBeamRenderer = new ClientVABeamRenderer();

    private boolean laserWasActive = false;
    private boolean wasFastDescending = false; // Set while a forced hard-landing descent is in progress
    private boolean wasFlying = false;
    private boolean sprintKeyWasDown = false;
    private boolean wasSprintFlying = false;
    private boolean vaBeamWasActive = false;
    /**
     * Compared against Minecraft.getSystemTime(). A value of 0 means the beam may fire straight
     * away.
     */
    private long vaBeamCooldownUntil = 0; // Timestamp (in millis) when VA can fire again
    private boolean hyperDeactivatedThisTick = false;

    // Glow progress map for smooth transitions
    private static final Map<Integer, Float> glowProgressMap = new HashMap<>();

    public static float getGlowProgress(int entityId) 
    {
        return glowProgressMap.getOrDefault(entityId, 0.0f);
    }

    /**
     * Records which RenderPlayer instances already carry the glowing-eyes layer.
     */
    private static final Set<RenderPlayer> glowingLayerRenderers = new CopyOnWriteArraySet<>();
    private static final float SPRINT_FOV_MULTIPLIER = 1.1f;
    private static final float HYPER_FOV_MULTIPLIER = 1.5f;
    /**
     * Applied after the multiplier. For example, a base of 110 times 1.5 gives 165, which is
     * clamped to 150.
     */
    private static final float MAX_FOV = 150.0f;

    /**
     * Suppress sounds during time slow, except player sounds.
     */
    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event)
    {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null) return;

        if (PowerManager.isTimeSlowForAnyClient())
        {
            // Get the sound that was about to play
            ISound sound = event.getSound();
            SoundCategory category = sound.getCategory();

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
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.world == null || mc.player == null) return;
        if (!PowerManager.isTimeSlowForAnyClient()) return;

        net.minecraft.entity.EntityLivingBase entity = event.getEntityLiving();
        // Allow the time-slowing player to jump, but freeze other entities
        if (entity == mc.player && PowerManager.hasPower(mc.player) && PowerManager.isTimeSlow(mc.player)) return;
        // This runs after the jump has set upward motion, so zeroing motionY cancels the jump on
        // this client. Only the local time-slowing player is exempt; other players are frozen too.
        entity.motionY = 0;
    }

    /**
     * Render the Compound V shield in first person while blocking with it.
     */
    @SubscribeEvent
    public void onRenderSpecificHand(RenderSpecificHandEvent event)
    {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null) return;

        // In first person, handle shield rendering
        if (event.getHand() == EnumHand.MAIN_HAND)
        {
            ItemStack mainhand = mc.player.getHeldItem(EnumHand.MAIN_HAND);

            // Both conditions must hold. Holding the shield without blocking leaves the normal
            // hand rendering in place.
            if (mainhand.getItem() == ModItems.COMPOUND_V_SHIELD && mc.player.isActiveItemStackBlocking())
            {
                // 1. Completely cancel the vanilla/standard hand rendering if we're using the shield
                event.setCanceled(true);

                // 2. Re-render the held item in first person ourselves
                mc.getItemRenderer().renderItemInFirstPerson(
                    mc.player,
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
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null) return;

        // Nothing is sent without power. isPressed() consumes one queued press per call, so each
        // while loop sends one packet per press since the last event.
        if (PowerManager.hasPower(mc.player))
        {
            // Time slow key
            while (ClientProxy.timeKey.isPressed())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(2));
            }

            // Vision key
            while (ClientProxy.visionKey.isPressed())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(3));
            }

            // Glowing eyes key
            while (ClientProxy.eyesKey.isPressed())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(7));
            }

            // Hyper sprint toggle key
            if (Keyboard.getEventKey() == ClientProxy.hyperSprintKey.getKeyCode()
                && Keyboard.getEventKeyState() && !Keyboard.isRepeatEvent())
            {
                // This reads the raw keyboard event, so one physical key-down toggles once and
                // held-key repeats are ignored.
                net.minecraft.entity.player.EntityPlayer player = mc.player;
                // Only allow toggling while flying
                if (player.capabilities.isFlying && PowerManager.hasPower(player))
                {
                    // Local state flips before the packet so this client reacts at once. The
                    // server gets 9 to stop and 8 to start.
                    if (PowerManager.isHyperSprint(player))
                    {
                        // Deactivate immediately on client for responsiveness
                        PowerManager.clientSetHyperSprint(player.getEntityId(), false);
                        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(9));
                    }
                    else if (player.isSprinting())
                    {
                        // Only activate if already sprinting
                        PowerManager.clientSetHyperSprint(player.getEntityId(), true);
                        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(8));
                        ClientSoundManager.playHyperSprintActivate(player);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Only the END phase is handled, so this logic runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null || mc.world == null) return;

        EntityPlayer player = mc.player;
        boolean hasPower = PowerManager.hasPower(player);
        boolean hasVA = PowerManager.isClientVA(player.getEntityId());

        // Handle laser beam: stop it once the player is sprint-flying
        if (laserWasActive)
        {
            // Sprint-flying ends the laser even while its key is held. isLaserDown below is false
            // in the same case, so the release branch won't send a second stop.
            if (hasPower && player.capabilities.isFlying && player.isSprinting())
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(4));
                ClientLaserRenderer.setLocalLaserActive(player.getEntityId(), false);
                laserWasActive = false;
            }
        }

        // Losing power also counts as a release, which sends the stop packet.
        boolean isLaserDown = hasPower && ClientProxy.laserKey.isKeyDown() && (!player.capabilities.isFlying || !player.isSprinting());

        if (isLaserDown)
        {
            boolean isPowerful = mc.gameSettings.keyBindUseItem.isKeyDown();
            // Sent every tick while the key is held, carrying whether the use key is also down.
            // This lets the server see the mode change mid-beam.
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(isPowerful ? 1 : 0));

            // Start (5) is sent only on the first held tick, and stop (4) only once on release.
            if (!laserWasActive)
            {
                ClientLaserRenderer.setLocalLaserActive(player.getEntityId(), true);
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(5));
                laserWasActive = true;
            }
            ClientLaserRenderer.setLocalLaserActive(player.getEntityId(), true);
            ClientLaserRenderer.setLocalPowerful(isPowerful);
        }
        else if (laserWasActive)
        {
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(4));
            ClientLaserRenderer.setLocalLaserActive(player.getEntityId(), false);
            laserWasActive = false;
        }

        // Handle VA beam (3s cooldown after release)
        boolean isVABeamDown = hasVA && ClientProxy.vaBeamKey.isKeyDown() && Minecraft.getSystemTime() > vaBeamCooldownUntil;

        // A held key during cooldown counts as up, so the beam can't restart until 3000 ms after
        // release. Losing VA also ends an active beam through the release branch.
        if (isVABeamDown)
        {
            if (!vaBeamWasActive)
            {
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(10));
                vaBeamWasActive = true;
            }
            // Keep beam active as long as key is held
        }
        else if (vaBeamWasActive)
        {
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(11));
            vaBeamWasActive = false;
            // Start 3 second cooldown after releasing the beam
            vaBeamCooldownUntil = Minecraft.getSystemTime() + 3000L;
        }

        // Auto-deactivate hyper sprint when player stops sprinting while flying
        boolean isSprinting = player.isSprinting();
        // The flag limits this to one stop (9) per stretch where the condition holds, instead of
        // one per tick. It re-arms once the condition is false.
        if (hasPower && player.capabilities.isFlying && PowerManager.isHyperSprint(player) && !isSprinting)
        {
            if (!hyperDeactivatedThisTick)
            {
                PowerManager.clientSetHyperSprint(player.getEntityId(), false);
                NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(9));
                hyperDeactivatedThisTick = true;
            }
        }
        else
        {
            hyperDeactivatedThisTick = false;
        }

        // Hard landing logic (Hybrid: Client detects -> Server handles impact)
        boolean isHardLanding = ClientProxy.hardLandKey.isKeyDown();
        // Start fast descent
        if (hasPower && player.capabilities.isFlying && !player.onGround && isHardLanding)
        {
            // Apply a strong downward velocity locally for immediate feedback
            player.motionY = -2.5;
            // The downward velocity is reapplied every tick the key is held while flying and
            // airborne.
            wasFastDescending = true;
        }

        // Check for landing moment (transition from falling fast to on ground)
        if (wasFastDescending && player.onGround)
        {
            // We landed while doing hard landing
            NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(6));
            // Cleared so the landing packet (6) is sent once per descent.
            wasFastDescending = false;
        }

        // Reset state if airborne without flying
        if (!player.capabilities.isFlying && !player.onGround)
        {
            // Dropping out of flight mid-descent cancels the pending landing, so no landing packet
            // is sent for that fall.
            wasFastDescending = false;
        }

        // Flight loop sound: fly + sprint = trailing loop
        boolean isFlying = hasPower && player.capabilities.isFlying;
        boolean isFlyingAndSprinting = isFlying && isSprinting;
        // Start and stop are edge-triggered against last tick's value, so each loop is started and
        // stopped once.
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
        boolean isSprintKeyDown = mc.gameSettings.keyBindSprint.isKeyDown();
        // Plays only on the sprint key's rising edge; holding the key does not repeat the sound.
        if (isFlying && isSprintKeyDown && !sprintKeyWasDown)
        {
            ClientSoundManager.playFlightBarrier(player);
        }
        sprintKeyWasDown = isSprintKeyDown;

        wasFlying = isFlying;

        // Update Glow Progress map for smooth transitions
        for (net.minecraft.entity.player.EntityPlayer p : mc.world.playerEntities)
        {
            boolean isActive = PowerManager.isGlowingEyesEnabled(p);
            float target = isActive ? 1.0f : 0.0f;
            // At 0.05 per tick, a full fade between 0 and 1 takes 20 ticks.
            float speed = 0.05f; // Slow fade

            int id = p.getEntityId();
            float current = glowProgressMap.getOrDefault(id, 0.0f);
            if (Math.abs(current - target) > 0.001f)
            {
                // Clamping to the target makes the value land exactly on 0 or 1, so the 0.001
                // check ends the fade.
                if (current < target) current = Math.min(current + speed, target);
                else current = Math.max(current - speed, target);
                glowProgressMap.put(id, current);
            }
            else if (target == 0.0f)
            {
                // Faded-out entries are dropped, and getGlowProgress treats a missing entry as 0.
                glowProgressMap.remove(id);
            }
        }
    }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event)
    {
        RenderPlayer renderer = event.getRenderer();
        if (!glowingLayerRenderers.contains(renderer))
        {
            // Without the set check, a new layer would be added on every render of the player.
            renderer.addLayer(new LayerGlowingEyes(renderer));
            glowingLayerRenderers.add(renderer);
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event)
    {
        laserRenderer.onRenderWorldLast(event);
        vaBeamRenderer.onRenderWorldLast(event);
        renderXRay(event.getPartialTicks());
    }

    @SubscribeEvent
    public void onFovModifier(EntityViewRenderEvent.FOVModifier event)
    {
        Minecraft mc = Minecraft.getMinecraft();
        net.minecraft.entity.player.EntityPlayer player = mc.player;
        if (player == null || !PowerManager.hasPower(player)) return;
        if (!player.capabilities.isFlying) return;

        // FOV only changes while flying, and hyper sprint takes precedence over ordinary sprint.
        boolean isHyperSprinting = PowerManager.isHyperSprint(player);
        float multiplier = isHyperSprinting ? HYPER_FOV_MULTIPLIER :
                           (player.isSprinting() ? SPRINT_FOV_MULTIPLIER : 1.0f);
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
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null || !PowerManager.hasPower(mc.player) || !PowerManager.isVisionEnabled(mc.player)) return;

        // Interpolated with partialTicks so the outlines stay fixed to entities between ticks
        // instead of jittering.
        double px = mc.player.lastTickPosX + (mc.player.posX - mc.player.lastTickPosX) * partialTicks;
        double py = mc.player.lastTickPosY + (mc.player.posY - mc.player.lastTickPosY) * partialTicks;
        double pz = mc.player.lastTickPosZ + (mc.player.posZ - mc.player.lastTickPosZ) * partialTicks;

        GlStateManager.pushMatrix();
        // Bind a white texture so the textured vertices draw as plain colors
        GlStateManager.enableTexture2D();
        Minecraft.getMinecraft().getTextureManager().bindTexture(ShaderBypassHelper.getWhiteTexture());
        GlStateManager.disableLighting();
        OpenGlHelper.setLightmapTextureCoords(OpenGlHelper.lightmapTexUnit, 240, 240);
        // Depth test is off so outlines draw through walls.
        GlStateManager.disableDepth();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        
        Tessellator tes = Tessellator.getInstance();
        BufferBuilder wr = tes.getBuffer();

        for (Entity entity : mc.world.loadedEntityList)
        {
            // Only living entities other than the local player are outlined, within 64 blocks
            // (4096 = 64 squared).
            if (!(entity instanceof EntityLivingBase) || entity == mc.player || entity.getDistanceSq(mc.player) > 4096.0D) continue;

            // Shifted into coordinates relative to the player and grown by 0.1 on every side, so
            // the outline sits just outside the entity.
            AxisAlignedBB aabb = entity.getEntityBoundingBox().offset(-px, -py, -pz).grow(0.1);
            
            // Begin box outline
            wr.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION_TEX_COLOR);
            
            // Players are drawn green; other living entities are drawn red.
            float colR = (entity instanceof EntityPlayer) ? 0.2f : 1.0f;
            float colG = (entity instanceof EntityPlayer) ? 1.0f : 0.2f;
            float colB = 0.2f;
            float colA = 1.0f;

            addBox(wr, aabb, colR, colG, colB, colA);
            
            tes.draw();
        }

        // Undoes the state changes made above before returning.
        GlStateManager.enableLighting();
        GlStateManager.enableDepth();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
    }

    /**
     * Emits 24 vertices as GL_LINES pairs: four bottom edges, four top edges and four vertical
     * edges. tex(0, 0) is required by POSITION_TEX_COLOR and samples the bound white texture.
     */
    private void addBox(BufferBuilder wr, AxisAlignedBB bb, float r, float g, float b, float a) {
        // Bottom
        wr.pos(bb.minX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        // Top
        wr.pos(bb.minX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        // Sides
        wr.pos(bb.minX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.minZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.maxX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.minY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
        wr.pos(bb.minX, bb.maxY, bb.maxZ).tex(0, 0).color(r, g, b, a).endVertex();
    }

    /**
     * Render a red border overlay around all 4 edges of the screen while the
     * local player's glowing eyes are active, faded in and out by the glow progress.
     */
    @SubscribeEvent
    public void onRenderOverlayPre(RenderGameOverlayEvent.Pre event)
    {
        // The Pre event fires once per overlay element. Filtering on TEXT draws the border once
        // per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT) return;

        Minecraft mc = Minecraft.getMinecraft();
        if (mc.player == null) return;

        float progress = getGlowProgress(mc.player.getEntityId());
        // Skips nearly invisible frames at the very start or end of a fade.
        if (progress <= 0.01f) return;

        ScaledResolution res = new ScaledResolution(mc);
        int width = res.getScaledWidth();
        int height = res.getScaledHeight();
        int thickness = 10; // Pixels for the border thickness

        GlStateManager.pushMatrix();
        GlStateManager.disableDepth();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Alpha scales with the fade and peaks at 0.85 when fully on.
        GlStateManager.color(1.0f, 0.0f, 0.0f, progress * 0.85f);

        // Each group of four vertices forms one rectangle. The side bars span the full height, so
        // the corner squares are covered twice and blend twice.
        Tessellator tess = Tessellator.getInstance();
        BufferBuilder wr = tess.getBuffer();
        // Render 4 thick rectangles for the "sides"
        wr.begin(7, net.minecraft.client.renderer.vertex.DefaultVertexFormats.POSITION);
        
        // Top
        wr.pos(0, 0, 0).endVertex();
        wr.pos(width, 0, 0).endVertex();
        wr.pos(width, thickness, 0).endVertex();
        wr.pos(0, thickness, 0).endVertex();
        
        // Bottom
        wr.pos(0, height - thickness, 0).endVertex();
        wr.pos(width, height - thickness, 0).endVertex();
        wr.pos(width, height, 0).endVertex();
        wr.pos(0, height, 0).endVertex();
        
        // Left
        wr.pos(0, 0, 0).endVertex();
        wr.pos(thickness, 0, 0).endVertex();
        wr.pos(thickness, height, 0).endVertex();
        wr.pos(0, height, 0).endVertex();
        
        // Right
        wr.pos(width - thickness, 0, 0).endVertex();
        wr.pos(width, 0, 0).endVertex();
        wr.pos(width, height, 0).endVertex();
        wr.pos(width - thickness, height, 0).endVertex();
        
        tess.draw();

        GlStateManager.enableDepth();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
    }
}
