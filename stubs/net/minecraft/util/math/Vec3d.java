// Stand-in for Minecraft's Vec3d
package net.minecraft.util.math;

// An immutable 3D vector.
public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    // add
    public Vec3d func_178787_e(Vec3d v) {
        return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    // subtract
    public Vec3d func_178788_d(Vec3d v) {
        return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c);
    }

    // addVector
    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    // scale
    public Vec3d func_186678_a(double f) {
        return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f);
    }

    // distanceTo
    public double func_72438_d(Vec3d v) {
        // The game rounds this square root through float, and does the same in length and
        // normalize; here all three stay double.
        return Math.sqrt(func_72436_e(v));
    }

    // squareDistanceTo
    public double func_72436_e(Vec3d v) {
        double dx = v.field_72450_a - field_72450_a;
        double dy = v.field_72448_b - field_72448_b;
        double dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    // crossProduct
    public Vec3d func_72431_c(Vec3d v) {
        return new Vec3d(field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
                field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
                field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    // normalize; a (near) zero vector gives ZERO
    public Vec3d func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4D ? field_186680_a : new Vec3d(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    // lengthSquared
    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    // length
    public double func_72433_c() {
        return Math.sqrt(func_189985_c());
    }

    // fromPitchYaw: yaw 0 looks along +z, yaw 90 along -x, pitch 90 straight down.
    public static Vec3d func_189986_a(float pitch, float yaw) {
        // The game takes sine and cosine from a float lookup table, so its vectors differ slightly
        // from these exact ones.
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        double horizontal = Math.cos(p);
        return new Vec3d(-Math.sin(y) * horizontal, -Math.sin(p), Math.cos(y) * horizontal);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vec3d)) {
            return false;
        }
        Vec3d v = (Vec3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0
                && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        // The game folds each coordinate to an int before mixing them, so its hash values differ
        // from these.
        long h = Double.doubleToLongBits(field_72450_a);
        h = 31 * h + Double.doubleToLongBits(field_72448_b);
        h = 31 * h + Double.doubleToLongBits(field_72449_c);
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
