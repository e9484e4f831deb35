/*
 * Draws a glowing orange beam from each tracked player's chest to a stored hit point, on the
 * client only. setBeam adds or removes a player's beam in a static map keyed by entity id. Each
 * world render, onRenderWorldLast walks that map and resolves each id to a player in the current
 * world. It drops entries whose player is gone and calls drawChestBeam for the rest. drawChestBeam
 * builds four translucent quads between the interpolated chest position and the hit point, then
 * restores the render state it changed.
 */
package com.calretix.compoundv.client;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.opengl.GL11;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class ClientChestBeamRenderer {

    /**
     * A concurrent map, so setBeam can change entries while the render loop is iterating without
     * throwing ConcurrentModificationException.
     */
    private static final Map<Integer, ActiveBeam> beams = new ConcurrentHashMap<>();

    private static final float CORE_R = 1.0f, CORE_G = 0.5f, CORE_B = 0.0f;
    /**
     * Offsets from the beam's axis, in blocks: opacity falls from full at 0.15 to zero at 0.30.
     */
    private static final double CORE_WIDTH  = 0.15;
    private static final double OUTER_WIDTH = 0.30;

    /**
     * Activating replaces any earlier hit point for the same id, and deactivating an id that has
     * no beam does nothing.
     */
    public static void setBeam(int entityId, Vec3d hitVec, boolean active) {
        if (active) {
            beams.put(entityId, new ActiveBeam(hitVec));
        } else {
            beams.remove(entityId);
        }
    }

    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // No beams are drawn until both the local player and the world exist.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        float pt = event.getPartialTicks();
        Iterator<Map.Entry<Integer, ActiveBeam>> iter = beams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, ActiveBeam> entry = iter.next();
            int entityId = entry.getKey();
            ActiveBeam beam = entry.getValue();

            EntityPlayer player = (EntityPlayer) mc.field_71441_e.func_73045_a(entityId);
            // An id that no longer resolves, or a player with field_70128_L set, is removed
            // through the iterator so it is not looked up again.
            if (player == null || player.field_70128_L) {
                iter.remove();
                continue;
            }

            drawChestBeam(player, beam.hitVec, pt);
        }
    }

    private void drawChestBeam(EntityPlayer player, Vec3d end, float pt) {
        // Blends the previous and current positions by the partial tick, so the beam follows the
        // player smoothly between ticks. For example, with pt 0.25 and x moving from 10 to 14, px
        // is 11.
        double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * pt;
        double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * pt;
        double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * pt;

        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * pt;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * pt;
        Vec3d look = Vec3d.func_189986_a(pitch, yaw);
        // The start point is 1.2 blocks above the player's position, then 0.6 blocks along the
        // look direction.
        Vec3d start = new Vec3d(px, py + 1.2, pz).func_178787_e(look.func_186678_a(0.6));

        double camX = Minecraft.func_71410_x().func_175598_ae().field_78730_l;
        double camY = Minecraft.func_71410_x().func_175598_ae().field_78731_m;
        double camZ = Minecraft.func_71410_x().func_175598_ae().field_78728_n;

        // The world-space vertices are offset by the negative camera position inside this pushed
        // matrix, and the matching pop comes at the end of the method.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-camX, -camY, -camZ);

        GlStateManager.func_179140_f();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 240.0f);
        GlStateManager.func_179098_w();

        Minecraft.func_71410_x().func_110434_K().func_110577_a(
            ShaderBypassHelper.getWhiteTexture()
        );
        GlStateManager.func_179129_p();

        GlStateManager.func_179147_l();
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        // Vertex alpha fades the edges.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Vec3d dir = end.func_178788_d(start).func_72432_b();
        // Perpendicular axes come from the direction and a helper vector. A nearly vertical beam
        // such as (0,1,0) would be parallel to (0,1,0), which gives no usable perpendicular, so
        // (1,0,0) is used instead.
        Vec3d up = Math.abs(dir.field_72448_b) > 0.9999 ? new Vec3d(1, 0, 0) : new Vec3d(0, 1, 0);
        Vec3d right = dir.func_72431_c(up).func_72432_b();
        Vec3d fwd   = dir.func_72431_c(right).func_72432_b();

        Vec3d coreRight  = right.func_186678_a(CORE_WIDTH);
        Vec3d outerRight = right.func_186678_a(OUTER_WIDTH);
        Vec3d coreFwd    = fwd.func_186678_a(CORE_WIDTH);
        Vec3d outerFwd   = fwd.func_186678_a(OUTER_WIDTH);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        // The vertex format must match what addVertex writes, in order: position, texture
        // coordinate, then colour.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        // Face 1: core-right <-> outer-right
        addVertex(buf, start.func_178787_e(coreRight),  CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178787_e(coreRight),    CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178787_e(outerRight),   CORE_R, CORE_G, CORE_B, 0.0f);
        addVertex(buf, start.func_178787_e(outerRight), CORE_R, CORE_G, CORE_B, 0.0f);

        addVertex(buf, start.func_178788_d(coreRight),  CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178788_d(coreRight),    CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178788_d(outerRight),   CORE_R, CORE_G, CORE_B, 0.0f);
        addVertex(buf, start.func_178788_d(outerRight), CORE_R, CORE_G, CORE_B, 0.0f);

        // Face 2: core-fwd <-> outer-fwd
        addVertex(buf, start.func_178787_e(coreFwd),  CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178787_e(coreFwd),    CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178787_e(outerFwd),   CORE_R, CORE_G, CORE_B, 0.0f);
        addVertex(buf, start.func_178787_e(outerFwd), CORE_R, CORE_G, CORE_B, 0.0f);

        addVertex(buf, start.func_178788_d(coreFwd),  CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178788_d(coreFwd),    CORE_R, CORE_G, CORE_B, 1.0f);
        addVertex(buf, end.func_178788_d(outerFwd),   CORE_R, CORE_G, CORE_B, 0.0f);
        addVertex(buf, start.func_178788_d(outerFwd), CORE_R, CORE_G, CORE_B, 0.0f);
        tess.func_78381_a();

        // Undoes the state changes made before drawing, so later world rendering starts from the
        // usual state.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * Every vertex uses texture coordinate 0,0 of the bound texture, so the visible colour comes
     * from the vertex colour and alpha.
     */
    private void addVertex(BufferBuilder buf, Vec3d pos, float r, float g, float b, float a) {
        buf.func_181662_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c)
           .func_187315_a(0.0, 0.0)
           .func_181666_a(r, g, b, a)
           .func_181675_d();
    }

    /**
     * Holds only the end point. The start point is worked out again each frame from the player.
     */
    private static class ActiveBeam {
        final Vec3d hitVec;

        ActiveBeam(Vec3d hitVec) {
            this.hitVec = hitVec;
        }
    }
}
