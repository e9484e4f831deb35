/*
 * Overlays two translucent red quads on a player's head as a render layer, with opacity taken from
 * ClientEvents.getGlowProgress for that player's entity id. Players at or below 0.01 progress are
 * skipped. Otherwise the method follows the model's head, sets full-bright blended drawing with
 * the shared white texture, emits both eyes in one batch and then resets the state it changed.
 */
package com.calretix.compoundv.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class LayerGlowingEyes implements LayerRenderer<AbstractClientPlayer> {

    /**
     * Supplies the player model on each call, so the head part and its current pose come from the
     * renderer this layer is attached to.
     */
    private final RenderPlayer renderPlayer;

    public LayerGlowingEyes(RenderPlayer renderPlayer) {
        this.renderPlayer = renderPlayer;
    }

    @Override
    public void func_177141_a(AbstractClientPlayer entity, float limbSwing,
                              float limbSwingAmount, float partialTicks, float ageInTicks,
                              float netHeadYaw, float headPitch, float scale) {
        float progress = ClientEvents.getGlowProgress(entity.func_145782_y());
        // Progress becomes the vertex alpha directly, so values this low would be practically
        // invisible and are skipped.
        if (progress <= 0.01F) return;

        ModelPlayer model = renderPlayer.func_177087_b();

        // Match head position: apply sneak offset (player head moves up 0.2 when sneaking)
        GlStateManager.func_179094_E();
        if (entity.func_70093_af()) {
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }
        model.field_78116_c.func_78794_c(0.0625F);

        // Disable lighting so color is exact
        GlStateManager.func_179140_f();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179098_w();
        net.minecraft.client.renderer.texture.TextureManager tex = Minecraft.func_71410_x().func_110434_K();
        tex.func_110577_a(com.calretix.compoundv.client.ShaderBypassHelper.getWhiteTexture());

        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179126_j();
        // With GL_LEQUAL as the depth comparison, the quads pass only where they are level with or
        // in front of existing geometry.
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);

        // Eye quads sit just in front of the head's face plane.
        float eyeY = -0.2186F;
        // -0.251 is 0.001 beyond -0.25, which keeps the quads just off the face rather than
        // coplanar with it.
        float eyeZ = -0.251f;

        // At 0.0625 per model pixel, the scale passed to the head call above, each eye is 2 pixels
        // wide and 1 pixel tall.
        float eyeW = 0.125f;
        float eyeH = 0.0625f;

        // With a half-width of 0.0625, the left eye spans about -0.1875 to -0.0625 and the right
        // eye the mirrored range.
        float leftX = -0.12499f;
        float rightX = 0.12499f;

        float r = 1.0f;
        float g = 0.0f;
        float b = 0.0f;
        // Only alpha follows progress; the colour stays pure red.
        float a = progress;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        // Both eyes go into one batch of eight vertices, each quad listed bottom-left,
        // bottom-right, top-right, top-left, and are drawn together.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

        // Left eye
        buffer.func_181662_b(leftX - eyeW / 2, eyeY - eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(leftX + eyeW / 2, eyeY - eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(leftX + eyeW / 2, eyeY + eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(leftX - eyeW / 2, eyeY + eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();

        // Right eye
        buffer.func_181662_b(rightX - eyeW / 2, eyeY - eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(rightX + eyeW / 2, eyeY - eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(rightX + eyeW / 2, eyeY + eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(rightX - eyeW / 2, eyeY + eyeH / 2, eyeZ).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();

        tessellator.func_78381_a();

        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
