/*
 * Draws glowing beams from players in the world view, keyed by entity id. setBeam records or
 * clears a start and end point for each id, and onRenderWorldLast walks that map on each
 * world-last render event. It drops entries whose entity is no longer a live player and passes the
 * rest to drawBeam. drawBeam re-anchors the stored segment at the player's interpolated chest and
 * emits two nested prisms through drawBeamPart and addVertex. A beam stays on screen until setBeam
 * clears it or its player disappears.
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
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class ClientVABeamRenderer {

    /**
     * Holds at most one beam per entity id, and setting an id again replaces its beam.
     * ConcurrentHashMap lets the render loop remove entries through its iterator while setBeam
     * writes, without a ConcurrentModificationException.
     */
    private static final Map<Integer, ActiveBeam> beams = new ConcurrentHashMap<>();

    // Core beam: thin white
    private static final double CORE_WIDTH = 0.20;
    // Outer beam: wider orange glow
    private static final double OUTER_WIDTH = 0.35;

    /**
     * With active true, stores a fresh ActiveBeam, overwriting any earlier one for the id; with
     * false, removes it, which does nothing for an absent id.
     */
    public static void setBeam(int entityId, Vec3d start, Vec3d end, boolean active) {
        if (active) {
            beams.put(entityId, new ActiveBeam(start, end));
        } else {
            beams.remove(entityId);
        }
    }

    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Until both checked fields are set, nothing is drawn and stale entries are not pruned
        // either.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        float pt = event.getPartialTicks();

        Iterator<Map.Entry<Integer, ActiveBeam>> iter = beams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, ActiveBeam> entry = iter.next();
            int entityId = entry.getKey();
            ActiveBeam beam = entry.getValue();

            // An id that now belongs to an entity other than a player is treated as gone.
            Entity entity = mc.field_71441_e.func_73045_a(entityId);
            EntityPlayer player = entity instanceof EntityPlayer ? (EntityPlayer) entity : null;
            if (player == null || player.field_70128_L) {
                // Beams whose player is gone or flagged by field_70128_L are dropped from the map.
                iter.remove();
                continue;
            }

            drawBeam(player, beam.start, beam.end, pt);
        }
    }

    private void drawBeam(EntityPlayer player, Vec3d start, Vec3d end, float pt) {
        // Interpolated player position for the beam origin
        double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * pt;
        double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * pt;
        double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * pt;

        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * pt;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * pt;
        Vec3d look = Vec3d.func_189986_a(pitch, yaw);

        // Origin: chest + look direction offset
        Vec3d chestPos = new Vec3d(px, py + 1.2, pz);
        // The origin is 1.2 above the player's feet plus 0.2 along the look vector. Only end minus
        // start is kept from setBeam, so a stored start of (0,64,0) and end of (10,64,0) always
        // give a beam reaching 10 blocks along x from this origin.
        Vec3d beamStart = chestPos.func_178787_e(look.func_186678_a(0.2));

        // End point keeps the beam's original offset, moved to the new origin
        Vec3d beamEnd = beamStart.func_178787_e(end.func_178788_d(start));

        // Camera position offset
        double camX = Minecraft.func_71410_x().func_175598_ae().field_78730_l;
        double camY = Minecraft.func_71410_x().func_175598_ae().field_78731_m;
        double camZ = Minecraft.func_71410_x().func_175598_ae().field_78728_n;

        GlStateManager.func_179094_E();
        // Vertices are built in world coordinates, so shifting by the negative camera position
        // places them relative to the viewer.
        GlStateManager.func_179137_b(-camX, -camY, -camZ);

        // Disable lighting for emissive beams
        GlStateManager.func_179140_f();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179098_w();
        net.minecraft.client.renderer.texture.TextureManager tex =
                Minecraft.func_71410_x().func_110434_K();
        // Binds ShaderBypassHelper's 1x1 white texture, created on first use, so the quads show
        // exactly the colours given in addVertex.
        tex.func_110577_a(com.calretix.compoundv.client.ShaderBypassHelper.getWhiteTexture());

        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();

        // Direction for cross-product
        Vec3d dir = beamEnd.func_178788_d(beamStart).func_72432_b();

        // Build perpendicular vectors for the beam quad
        Vec3d up = Math.abs(dir.field_72448_b) > 0.9999 ? new Vec3d(1, 0, 0) : new Vec3d(0, 1, 0);
        // When the beam is nearly vertical (|y| of dir above 0.9999), crossing with (0,1,0) would
        // give a near-zero vector, so (1,0,0) is used instead; right and fwd then span the
        // cross-section.
        Vec3d right = dir.func_72431_c(up).func_72432_b();
        Vec3d fwd = dir.func_72431_c(right).func_72432_b();

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        // ---- Core beam — bright white ----
        GlStateManager.func_179112_b(GL11.GL_ONE, GL11.GL_ONE);
        // The core uses additive blending (ONE, ONE), so its white only brightens what lies behind
        // it.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        drawBeamPart(buf, beamStart, beamEnd, right, fwd, CORE_WIDTH, 1f, 1f, 1f, 1f);
        tess.func_78381_a();

        // ---- Outer beam — orange glow ----
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The outer prism comes after the core and blends by alpha at 0.4, so the orange shell
        // tints the core rather than hiding it.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        drawBeamPart(buf, beamStart, beamEnd, right, fwd, OUTER_WIDTH, 1f, 0.5f, 0f, 0.4f);
        tess.func_78381_a();

        // Restore state
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * Draws a beam as a four-sided prism with the given width.
     */
    private void drawBeamPart(BufferBuilder buf, Vec3d start, Vec3d end, Vec3d right, Vec3d fwd,
                              double width, float r, float g, float b, float a) {
        // Half the width goes along both right and fwd, so CORE_WIDTH 0.20 puts the corners 0.10
        // out on each axis, a square 0.20 on a side.
        double half = width / 2.0;
        Vec3d rOff = right.func_186678_a(half);
        Vec3d fOff = fwd.func_186678_a(half);

        // Corners of the cross-section (perpendicular to beam direction) at each end
        Vec3d startTR = start.func_178787_e(rOff).func_178787_e(fOff);
        Vec3d startTL = start.func_178788_d(rOff).func_178787_e(fOff);
        Vec3d startBR = start.func_178787_e(rOff).func_178788_d(fOff);
        Vec3d startBL = start.func_178788_d(rOff).func_178788_d(fOff);

        // Only the four side quads follow, each in start, end, end, start order, so both ends of
        // the prism stay open.
        Vec3d endTR = end.func_178787_e(rOff).func_178787_e(fOff);
        Vec3d endTL = end.func_178788_d(rOff).func_178787_e(fOff);
        Vec3d endBR = end.func_178787_e(rOff).func_178788_d(fOff);
        Vec3d endBL = end.func_178788_d(rOff).func_178788_d(fOff);

        // Top face
        addVertex(buf, startTR, r, g, b, a);
        addVertex(buf, endTR, r, g, b, a);
        addVertex(buf, endTL, r, g, b, a);
        addVertex(buf, startTL, r, g, b, a);

        // Right face
        addVertex(buf, startBR, r, g, b, a);
        addVertex(buf, endBR, r, g, b, a);
        addVertex(buf, endTR, r, g, b, a);
        addVertex(buf, startTR, r, g, b, a);

        // Bottom face
        addVertex(buf, startBL, r, g, b, a);
        addVertex(buf, endBL, r, g, b, a);
        addVertex(buf, endBR, r, g, b, a);
        addVertex(buf, startBR, r, g, b, a);

        // Left face
        addVertex(buf, startTL, r, g, b, a);
        addVertex(buf, endTL, r, g, b, a);
        addVertex(buf, endBL, r, g, b, a);
        addVertex(buf, startBL, r, g, b, a);
    }

    private void addVertex(BufferBuilder buf, Vec3d pos, float r, float g, float b, float a) {
        // Each vertex gets texture coordinate 0,0, the white texture's single texel; the call
        // chain must match the vertex format passed when drawBeam began the buffer.
        buf.func_181662_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c).func_187315_a(0, 0)
                .func_181666_a(r, g, b, a).func_181675_d();
    }

    /**
     * Keeps the two points given to setBeam; both are final, so changing a beam replaces the whole
     * object.
     */
    private static class ActiveBeam {
        final Vec3d start;
        final Vec3d end;
        ActiveBeam(Vec3d start, Vec3d end) { this.start = start; this.end = end; }
    }
}
