// Stand-in for Minecraft's PlayerAdvancements
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLLog;

public class PlayerAdvancements {

    private final EntityPlayerMP player;
    // By advancement id.
    private final Map<String, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(EntityPlayerMP player) {
        this.player = player;
    }

    // Completes one criterion; prints the advancement once, when its last criterion completes.
    public boolean func_192750_a(Advancement advancement, String criterion) {
        AdvancementProgress p = func_192747_a(advancement);
        boolean wasDone = p.func_192105_a();
        if (!p.grantCriterion(criterion)) {
            return false;
        }
        if (!wasDone && p.func_192105_a()) {
            // Logs on completion whatever the advancement's display or game rules say, and gives
            // no rewards. The game announces completion in chat only when allowed, and grants the
            // advancement's rewards.
            FMLLog.log("advancement", player.func_70005_c_() + " has made the advancement ["
                    + advancement.getTitle() + "] (" + advancement.func_192067_g() + ")");
        }
        return true;
    }

    public AdvancementProgress func_192747_a(Advancement advancement) {
        String key = advancement.func_192067_g().toString();
        AdvancementProgress p = progress.get(key);
        if (p == null) {
            p = new AdvancementProgress(advancement.func_192073_f().keySet());
            progress.put(key, p);
        }
        return p;
    }
}
