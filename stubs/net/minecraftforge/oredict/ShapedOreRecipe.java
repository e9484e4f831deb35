// Stand-in for Forge's ShapedOreRecipe
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    private final ResourceLocation group;
    private final ItemStack output;
    private final int width;
    private final int height;
    // Row by row; null for an empty cell.
    private final Object[] pattern;

    // Row strings, then pairs of a key character and an Item, Block or ItemStack.
    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this.group = group;
        this.output = result.func_77946_l();
        List<String> rows = new ArrayList<>();
        int i = 0;
        while (i < recipe.length && recipe[i] instanceof String) {
            rows.add((String) recipe[i]);
            i++;
        }
        Map<Character, Object> keys = new HashMap<>();
        for (; i + 1 < recipe.length; i += 2) {
            keys.put((Character) recipe[i], recipe[i + 1]);
        }
        this.height = rows.size();
        int w = 0;
        for (String row : rows) {
            w = Math.max(w, row.length());
        }
        this.width = w;
        this.pattern = new Object[width * height];
        for (int y = 0; y < height; y++) {
            String row = rows.get(y);
            for (int x = 0; x < row.length(); x++) {
                char c = row.charAt(x);
                if (c != ' ') {
                    Object ingredient = keys.get(c);
                    if (ingredient == null) {
                        throw new IllegalArgumentException("No ingredient for key '" + c + "'");
                    }
                    pattern[y * width + x] = ingredient;
                }
            }
        }
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        int gridWidth = inv.func_174922_i();
        int gridHeight = inv.func_174923_h();
        // Only the pattern as written is tried at each offset, while Forge's ShapedOreRecipe by
        // default also tries it mirrored left to right.
        for (int dx = 0; dx <= gridWidth - width; dx++) {
            for (int dy = 0; dy <= gridHeight - height; dy++) {
                if (matchesAt(inv, dx, dy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The pattern placed at (dx, dy); every other slot must be empty.
    private boolean matchesAt(InventoryCrafting inv, int dx, int dy) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                ItemStack stack = inv.func_70301_a(y * inv.func_174922_i() + x);
                int px = x - dx;
                int py = y - dy;
                Object ingredient = null;
                if (px >= 0 && px < width && py >= 0 && py < height) {
                    ingredient = pattern[py * width + px];
                }
                if (ingredient == null) {
                    if (!stack.func_190926_b()) {
                        return false;
                    }
                } else if (!matches(ingredient, stack)) {
                    return false;
                }
            }
        }
        return true;
    }

    // An Item (any metadata), a Block's item, or an ItemStack (same metadata unless 32767).
    static boolean matches(Object ingredient, ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        if (ingredient instanceof Item) {
            return stack.func_77973_b() == ingredient;
        }
        if (ingredient instanceof Block) {
            return stack.func_77973_b() == Item.func_150898_a((Block) ingredient);
        }
        if (ingredient instanceof ItemStack) {
            ItemStack wanted = (ItemStack) ingredient;
            return stack.func_77973_b() == wanted.func_77973_b()
                    && (wanted.func_77952_i() == 32767 || wanted.func_77952_i() == stack.func_77952_i());
        }
        // Any other ingredient, such as an ore dictionary name, matches nothing in this stub,
        // while Forge's ore recipes accept such a name and match the items registered under it.
        return false;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
