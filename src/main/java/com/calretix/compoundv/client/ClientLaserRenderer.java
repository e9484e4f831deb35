/*
 * Keeps one beam record per entity id in a static concurrent map, filled by setBeam and cleared by
 * clearBeam or setLocalLaserActive, and draws the records each time onRenderWorldLast runs. While
 * that walk runs, a record is pruned if its id looks up to null or to an entity with field_70128_L
 * set. The local player's beam never comes from the map: while localLaserActive is set, each frame
 * gets a fresh hit point from getClientHitVec and rayTraceFromEye, and setBeam drops records for
 * that id. drawLasersForPlayer turns a hit point into two side-by-side beams and brackets the GL
 * state changes around them. renderSingleBeam draws each beam in two passes through renderBeam and
 * drawQuad.
 */
package com.calretix.compoundv.client;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * All state is static, so every instance's onRenderWorldLast reads and prunes the same shared map
 * and local flags.
 */
@SideOnly(Side.CLIENT)
public final class ClientLaserRenderer {

    /**
     * Length of the ray in rayTraceFromEye; when no block is hit, the result lies 96 units along
     * the look vector.
     */
    private static final double MAX_DISTANCE = 96.0;
    /**
     * Each beam starts this far to one side of the centre along rightVec, so the two origins are
     * 0.23 apart; the hit point gets the same shift, so the beams run parallel.
     */
    private static final double EYE_HALF_SPACING = 0.115;
    private static final double EYE_FORWARD_OFFSET = 0.12;
    /**
     * Added after the forward shift as a world Y offset, not along the view, so the origins drop
     * 0.04 whatever the pitch.
     */
    private static final double EYE_VERTICAL_OFFSET = -0.04;
    /**
     * A ConcurrentHashMap lets setBeam and clearBeam change entries while the render loop iterates
     * and removes through its iterator.
     */
    private static final Map<Integer, ActiveBeam> beams = new ConcurrentHashMap<Integer, ActiveBeam>();
    /**
     * When true, the local player's beam is traced on the client every frame instead of taken from
     * map data.
     */
    private static boolean localLaserActive = false;
    /**
     * Id last passed to setLocalLaserActive; stays -1 until the first call.
     */
    private static int localPlayerEntityId = -1;
    /**
     * Width flag for the local beam; it is held apart from ActiveBeam because the local beam has
     * no map record.
     */
    private static boolean localPowerful = false;

    /**
     * Stores or replaces the record for entityId, so a later call for the same id overwrites the
     * earlier hit point.
     */
    public static void setBeam(int entityId, Vec3d hitVec, boolean powerful) {
        // If local player is active (keybind held), skip network beams from self
        if (localLaserActive && entityId == localPlayerEntityId) {
            return;
        }
        beams.put(entityId, new ActiveBeam(hitVec, powerful));
    }

    /**
     * Stores the id whether active is true or false, so later setBeam and clearBeam calls compare
     * against it; switching off also drops that id's map record so an old networked hit point is
     * not drawn.
     */
    public static void setLocalLaserActive(int entityId, boolean active) {
        localLaserActive = active;
        localPlayerEntityId = entityId;
        if (!active) {
            // Clean up any stale beam data
            beams.remove(entityId);
        }
    }

    public static void setLocalPowerful(boolean powerful) {
        localPowerful = powerful;
    }

    /**
     * Removes the record and, only when the id is the active local player's, also turns off local
     * drawing; other ids leave localLaserActive unchanged.
     */
    public static void clearBeam(int entityId) {
        beams.remove(entityId);
        if (localLaserActive && entityId == localPlayerEntityId) {
            localLaserActive = false;
        }
    }

    /**
     * Draws map beams first and the local beam second; the early return skips both until
     * field_71439_g and field_71441_e are non-null.
     */
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        float pt = event.getPartialTicks();

        // Render beams from other players (network-synced)
        Iterator<Map.Entry<Integer, ActiveBeam>> iter = beams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, ActiveBeam> entry = iter.next();
            int entityId = entry.getKey();
            ActiveBeam beam = entry.getValue();

            // Ids are expected to resolve to an EntityPlayer for this cast; a null lookup or a set
            // field_70128_L removes the record in place, which the concurrent map allows mid-walk.
            EntityPlayer player = (EntityPlayer) mc.field_71441_e.func_73045_a(entityId);
            if (player == null || player.field_70128_L) {
                iter.remove();
                continue;
            }
            drawLasersForPlayer(player, beam.hitVec, beam.powerful, pt, false);
        }

        // Render local player's beam (instant, client-side)
        if (localLaserActive && mc.field_71439_g != null) {
            EntityPlayer localPlayer = mc.field_71439_g;
            Vec3d hitVec = getClientHitVec(localPlayer, pt);
            drawLasersForPlayer(localPlayer, hitVec, localPowerful, pt, true);
        }
    }

    /**
     * Client-side ray trace from the local player's eyes to determine impact point.
     */
    private Vec3d getClientHitVec(EntityPlayer player, float partialTicks) {
        // Each coordinate blends a pair of fields by partialTicks as a + (b - a) * t; with a = 10,
        // b = 12 and t = 0.5 the result is 11, and Y then adds func_70047_e().
        double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
        double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks + player.func_70047_e();
        double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
        Vec3d eyePos = new Vec3d(px, py, pz);

        // The angles use the same blend, so the ray matches the origins drawLasersForPlayer
        // computes for the same frame.
        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * partialTicks;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;

        return rayTraceFromEye(player.field_70170_p, eyePos, yaw, pitch);
    }

    /**
     * Simplified client-side raytrace for beam visualization.
     */
    private Vec3d rayTraceFromEye(World world, Vec3d eyePos, float yaw, float pitch) {
        // rayEnd is the full-length point and is returned unchanged when the block trace gives
        // null and no entity box is crossed.
        Vec3d look = Vec3d.func_189986_a(pitch, yaw);
        Vec3d rayEnd = eyePos.func_178787_e(look.func_186678_a(MAX_DISTANCE));

        // Block raytrace
        RayTraceResult blockHit = world.func_147447_a(eyePos, rayEnd, false, true, false);
        // blockDist bounds the entity search: end is the point at that distance, so boxes beyond
        // the first block hit are never tested.
        double blockDist = blockHit == null ? MAX_DISTANCE : eyePos.func_72438_d(blockHit.field_72307_f);
        Vec3d end = eyePos.func_178787_e(look.func_186678_a(blockDist));
        Vec3d hitVec = blockHit != null ? blockHit.field_72307_f : rayEnd;

        // Entity raytrace
        double closestDist = blockDist;
        // Skips entities failing func_70067_L and the client's own field_71439_g, and keeps the
        // nearest hit; since closestDist starts at blockDist, an entity replaces the block point
        // only when strictly closer.
        for (Entity e : world.field_72996_f) {
            if (!e.func_70067_L() || e == Minecraft.func_71410_x().field_71439_g) continue;
            // Each box is grown by the entity's func_70111_Y() before the segment test.
            AxisAlignedBB aabb = e.func_174813_aQ().func_186662_g(e.func_70111_Y());
            RayTraceResult res = aabb.func_72327_a(eyePos, end);
            if (res != null) {
                double d = eyePos.func_72438_d(res.field_72307_f);
                if (d < closestDist) {
                    closestDist = d;
                    hitVec = res.field_72307_f;
                }
            }
        }
        return hitVec;
    }

    /**
     * Draw laser beams from both of a player's eyes to the hit point.
     * The local player's beams are drawn through walls.
     */
    private void drawLasersForPlayer(EntityPlayer player, Vec3d hitVec, boolean powerful, float pt, boolean isLocal) {
        // Position and angles repeat the blend from getClientHitVec, so for the local player the
        // beam origins and the traced ray share one eye point.
        double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * pt;
        double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * pt + player.func_70047_e();
        double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * pt;

        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * pt;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * pt;

        Vec3d eyeCenter = new Vec3d(px, py, pz);
        Vec3d look = Vec3d.func_189986_a(pitch, yaw);
        // Crossing the look vector with world up gives a near-zero vector when looking straight up
        // or down (|y| above 0.9999), so (1, 0, 0) is used there instead.
        Vec3d up = (Math.abs(look.field_72448_b) > 0.9999) ? new Vec3d(1, 0, 0) : new Vec3d(0, 1, 0);
        // rightVec is the sideways axis for the eye spacing; with (0, 1, 0) as reference it stays
        // horizontal.
        Vec3d rightVec = look.func_72431_c(up).func_72432_b();

        // Beams originate from eye positions slightly in front of and below the view point
        Vec3d base = eyeCenter.func_178787_e(look.func_186678_a(EYE_FORWARD_OFFSET)).func_72441_c(0, EYE_VERTICAL_OFFSET, 0);
        // Origins sit EYE_HALF_SPACING either side of base; for base x = 0 and rightVec = (1, 0,
        // 0) they land at x = -0.115 and x = 0.115.
        Vec3d leftStart = base.func_178788_d(rightVec.func_186678_a(EYE_HALF_SPACING));
        Vec3d rightStart = base.func_178787_e(rightVec.func_186678_a(EYE_HALF_SPACING));
        Vec3d leftEnd, rightEnd;

        // End points shift the hit point by the same sideways offset as the origins, so the two
        // beams stay parallel instead of meeting at one point.
        if (isLocal) {
            leftEnd = hitVec.func_178788_d(rightVec.func_186678_a(EYE_HALF_SPACING));
            rightEnd = hitVec.func_178787_e(rightVec.func_186678_a(EYE_HALF_SPACING));
        } else {
            leftEnd = hitVec.func_178788_d(rightVec.func_186678_a(EYE_HALF_SPACING));
            rightEnd = hitVec.func_178787_e(rightVec.func_186678_a(EYE_HALF_SPACING));
        }

        // Compute camera offsets for world-space rendering
        double camX = Minecraft.func_71410_x().func_175598_ae().field_78730_l;
        double camY = Minecraft.func_71410_x().func_175598_ae().field_78731_m;
        double camZ = Minecraft.func_71410_x().func_175598_ae().field_78728_n;

        // Set GL state for world coordinates
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-camX, -camY, -camZ);

        // Disable lighting and set full brightness
        GlStateManager.func_179140_f();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);

        GlStateManager.func_179098_w();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ShaderBypassHelper.getWhiteTexture());
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        // Depth testing is turned back on below under the same condition, so the two checks must
        // match.
        if (isLocal) {
            // Draw through walls
            GlStateManager.func_179097_i();
        }
        // Keep depth mask off during beam rendering
        GlStateManager.func_179132_a(false);

        // ===== Draw the eye-beams =====
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Each eye beam runs its own two passes, so the blend function is set four times per
        // player.
        renderSingleBeam(tess, buf, leftStart, leftEnd, powerful);
        renderSingleBeam(tess, buf, rightStart, rightEnd, powerful);

        // ===== Restore GL state =====
        GlStateManager.func_179132_a(true);
        if (isLocal) {
            GlStateManager.func_179126_j();
        }
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * Draws a narrow white core, then a wider translucent red shell over it; widths are
     * half-extents in renderBeam, so a powerful core is 0.05 across and its outline 0.1.
     */
    private void renderSingleBeam(Tessellator tess, BufferBuilder buf, Vec3d start, Vec3d end, boolean powerful) {
        // Powerful beams are wider
        double coreWidth = powerful ? 0.025 : 0.015;
        double outlineWidth = powerful ? 0.05 : 0.03;
        float outlineAlpha = 0.20f;

        // Core beam: solid bright white
        float coreR = 1.0f, coreG = 1.0f, coreB = 1.0f;
        // Outline: faint red glow
        float outlineR = 1.0f, outlineG = 0.0f, outlineB = 0.0f;

        // Pass 1: Core beam (additive blending for bright glowing core)
        GlStateManager.func_179112_b(GL11.GL_ONE, GL11.GL_ONE);
        // Each pass opens its own GL_QUADS batch and ends it with tess.func_78381_a() before the
        // next blend setting is applied.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        renderBeam(buf, start, end, coreWidth, coreR, coreG, coreB, 1.0f);
        tess.func_78381_a();

        // Pass 2: Outline glow (standard alpha blending)
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        renderBeam(buf, start, end, outlineWidth, outlineR, outlineG, outlineB, outlineAlpha);
        tess.func_78381_a();
    }

    /**
     * Fixed pair of the hit point and width flag passed to setBeam for one networked beam.
     */
    private static class ActiveBeam {
        final Vec3d hitVec;
        final boolean powerful;

        ActiveBeam(Vec3d hitVec, boolean powerful) {
            this.hitVec = hitVec;
            this.powerful = powerful;
        }
    }

    /**
     * Builds a square tube of four quads around the segment: dir is the unit direction, right is
     * dir crossed with world up, or with (1, 0, 0) when right.func_189985_c() is under 0.001 for a
     * near-vertical beam, and fwd completes the frame. After scaling both by width, each quad is
     * one side, at +fwd, -fwd, +right and -right in turn.
     */
    private void renderBeam(BufferBuilder buf, Vec3d start, Vec3d end, double width, float r, float g, float bl, float a) {
        Vec3d dir = end.func_178788_d(start).func_72432_b();
        Vec3d up = new Vec3d(0, 1, 0);
        Vec3d right = dir.func_72431_c(up).func_72432_b();
        if (right.func_189985_c() < 0.001) {
            right = dir.func_72431_c(new Vec3d(1, 0, 0)).func_72432_b();
        }
        Vec3d fwd = dir.func_72431_c(right).func_72432_b();
        right = right.func_186678_a(width);
        fwd = fwd.func_186678_a(width);
        drawQuad(buf, start.func_178787_e(right).func_178787_e(fwd), end.func_178787_e(right).func_178787_e(fwd),
                end.func_178788_d(right).func_178787_e(fwd), start.func_178788_d(right).func_178787_e(fwd), r, g, bl, a);
        drawQuad(buf, start.func_178787_e(right).func_178788_d(fwd), end.func_178787_e(right).func_178788_d(fwd),
                end.func_178788_d(right).func_178788_d(fwd), start.func_178788_d(right).func_178788_d(fwd), r, g, bl, a);
        drawQuad(buf, start.func_178787_e(right).func_178787_e(fwd), end.func_178787_e(right).func_178787_e(fwd),
                end.func_178787_e(right).func_178788_d(fwd), start.func_178787_e(right).func_178788_d(fwd), r, g, bl, a);
        drawQuad(buf, start.func_178788_d(right).func_178787_e(fwd), end.func_178788_d(right).func_178787_e(fwd),
                end.func_178788_d(right).func_178788_d(fwd), start.func_178788_d(right).func_178788_d(fwd), r, g, bl, a);
    }

    /**
     * Writes the four corners in argument order, each with the same (0, 0) and colour arguments;
     * renderBeam passes them around one face so they close a single quad.
     */
    private void drawQuad(BufferBuilder buf, Vec3d v1, Vec3d v2, Vec3d v3, Vec3d v4, float r, float g, float b, float a) {
        buf.func_181662_b(v1.field_72450_a, v1.field_72448_b, v1.field_72449_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(v2.field_72450_a, v2.field_72448_b, v2.field_72449_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(v3.field_72450_a, v3.field_72448_b, v3.field_72449_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(v4.field_72450_a, v4.field_72448_b, v4.field_72449_c).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
    }

}
