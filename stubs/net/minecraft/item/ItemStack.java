// Stand-in for Minecraft's ItemStack
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.text.translation.I18n;

public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0, 0);

    private final Item item;
    private int count;
    private final int meta;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_190916_E() {
        return count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190918_g(int amount) {
        this.count -= amount;
    }

    public boolean func_190926_b() {
        // Minecraft also treats the air item and out-of-range metadata as empty.
        return this == field_190927_a || item == null || count <= 0;
    }

    public int func_77952_i() {
        return meta;
    }

    // English name through the lang files.
    public String func_82833_r() {
        return item == null ? "Air" : I18n.func_74838_a(item.func_77658_a() + ".name");
    }

    // A new stack of the same item, count and metadata.
    public ItemStack func_77946_l() {
        return func_190926_b() ? field_190927_a : new ItemStack(item, count, meta);
    }

    @Override
    public String toString() {
        String name = item == null ? "air" : String.valueOf(item.getRegistryName());
        // Minecraft prints count x unlocalized name @ damage, such as 1xitem.skull@0, not the
        // registry name.
        return count + "x" + name + (meta != 0 ? ":" + meta : "");
    }
}
