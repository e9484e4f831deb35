// Stand-in for Minecraft's EntityRenderer
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import org.lwjgl.opengl.GL11;

/**
 * Replaces Minecraft's rendering with a host-driven frame that posts Forge render events and logs
 * what the tessellator records.
 */
public class EntityRenderer {

    /**
     * Every event gets partial ticks 1.0, where Minecraft passes the fraction of the current tick.
     */
    private static final float PARTIAL_TICKS = 1.0F;

    // Host: renders one frame through the Forge render events and prints what was drawn.
    public void renderFrame() {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) {
            FMLLog.log("render", "no world");
            return;
        }
        Tessellator tessellator = Tessellator.func_178181_a();
        tessellator.takeDraws();
        tessellator.takeColors();

        // Camera at the local player's eyes.
        RenderManager renderManager = mc.func_175598_ae();
        renderManager.field_78730_l = player.field_70165_t;
        renderManager.field_78731_m = player.field_70163_u + player.func_70047_e();
        renderManager.field_78728_n = player.field_70161_v;

        // The FOV event starts from the raw setting, while Minecraft first scales it by the
        // player's FOV modifier and effects.
        float baseFov = mc.field_71474_y.field_74334_X;
        EntityViewRenderEvent.FOVModifier fovEvent =
                new EntityViewRenderEvent.FOVModifier(this, player, PARTIAL_TICKS, baseFov);
        MinecraftForge.EVENT_BUS.post(fovEvent);
        FMLLog.log("render", "fov " + baseFov + " -> " + fovEvent.getFOV());

        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(PARTIAL_TICKS));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(PARTIAL_TICKS, new ScaledResolution(mc),
                RenderGameOverlayEvent.ElementType.TEXT));

        RenderPlayer renderPlayer = renderManager.playerRenderer;
        for (EntityPlayer p : mc.field_71441_e.field_73010_i) {
            // The local player is offered too, which Minecraft skips in first person.
            if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, renderPlayer))) {
                continue;
            }
            for (LayerRenderer<?> layer : renderPlayer.layers()) {
                renderLayer(layer, (AbstractClientPlayer) p);
            }
            FMLLog.log("render", "player " + p.func_70005_c_());
        }

        ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
        float pitch = player.field_70125_A;
        RenderSpecificHandEvent handEvent =
                new RenderSpecificHandEvent(EnumHand.MAIN_HAND, PARTIAL_TICKS, pitch, 0.0F, 0.0F, stack);
        if (MinecraftForge.EVENT_BUS.post(handEvent)) {
            FMLLog.log("render", "main hand drawn by a mod");
        } else {
            mc.func_175597_ag().func_187457_a(player, PARTIAL_TICKS, pitch, EnumHand.MAIN_HAND, 0.0F, stack, 0.0F);
        }

        List<int[]> draws = tessellator.takeDraws();
        List<float[]> colors = tessellator.takeColors();
        int vertices = 0;
        for (int i = 0; i < draws.size(); i++) {
            int[] draw = draws.get(i);
            float[] c = colors.get(i);
            FMLLog.log("render", "draw " + modeName(draw[0]) + " " + draw[1] + " vertices"
                    + (c == null ? "" : String.format(" color %.2f %.2f %.2f %.2f", c[0], c[1], c[2], c[3])));
            vertices += draw[1];
        }
        FMLLog.log("render", "frame: " + draws.size() + " draws, " + vertices + " vertices");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void renderLayer(LayerRenderer layer, AbstractClientPlayer player) {
        layer.func_177141_a(player, 0.0F, 0.0F, PARTIAL_TICKS, player.field_70173_aa, 0.0F, 0.0F, 0.0625F);
    }

    private static String modeName(int mode) {
        switch (mode) {
            case GL11.GL_POINTS: return "POINTS";
            case GL11.GL_LINES: return "LINES";
            case GL11.GL_LINE_LOOP: return "LINE_LOOP";
            case GL11.GL_LINE_STRIP: return "LINE_STRIP";
            case GL11.GL_TRIANGLES: return "TRIANGLES";
            case GL11.GL_TRIANGLE_STRIP: return "TRIANGLE_STRIP";
            case GL11.GL_TRIANGLE_FAN: return "TRIANGLE_FAN";
            case GL11.GL_QUADS: return "QUADS";
            case GL11.GL_QUAD_STRIP: return "QUAD_STRIP";
            case GL11.GL_POLYGON: return "POLYGON";
            default: return "mode " + mode;
        }
    }
}
