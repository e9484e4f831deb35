// Stand-in for Minecraft's GlStateManager
package net.minecraft.client.renderer;

// There is no display: every GL state call does nothing.
public class GlStateManager {

    // pushMatrix
    public static void func_179094_E() {
    }

    // popMatrix
    public static void func_179121_F() {
    }

    // translate
    public static void func_179109_b(float x, float y, float z) {
    }

    // translate
    public static void func_179137_b(double x, double y, double z) {
    }

    // enableTexture2D
    public static void func_179098_w() {
    }

    // disableTexture2D
    public static void func_179090_x() {
    }

    // enableLighting
    public static void func_179145_e() {
    }

    // disableLighting
    public static void func_179140_f() {
    }

    // enableDepth
    public static void func_179126_j() {
    }

    // disableDepth
    public static void func_179097_i() {
    }

    // depthMask
    public static void func_179132_a(boolean flag) {
    }

    // depthFunc
    public static void func_179143_c(int func) {
    }

    // enableBlend
    public static void func_179147_l() {
    }

    // disableBlend
    public static void func_179084_k() {
    }

    // enableCull
    public static void func_179089_o() {
    }

    // disableCull
    public static void func_179129_p() {
    }

    // blendFunc
    public static void func_179112_b(int src, int dst) {
    }

    // blendFunc
    public static void func_187401_a(SourceFactor src, DestFactor dst) {
    }

    // color
    public static void func_179131_c(float r, float g, float b, float a) {
    }

    public enum SourceFactor {
        ONE,
        ZERO,
        SRC_ALPHA,
        ONE_MINUS_SRC_ALPHA
    }

    public enum DestFactor {
        ONE,
        ZERO,
        SRC_ALPHA,
        ONE_MINUS_SRC_ALPHA
    }
}
