/*
 * Drives the mod from text commands, one per line read from standard input, acting as the player
 * would. The constructor loads CompoundVMod, starts the server and joins a player named Player.
 * run cleans each line and hands it to execute, which either passes a slash line, minus the slash,
 * to server.func_71187_D() or dispatches on the first word to game calls and to the helpers spawn,
 * hold, use and craft. Targets are resolved by name or id through entity, mover and sides. Results
 * go out through FMLLog rather than being returned, and every command works on the mc and server
 * fields set once in the constructor.
 */
package com.calretix.compoundv.example;

import com.calretix.compoundv.CompoundVMod;
import com.calretix.compoundv.client.ClientEvents;
import com.calretix.compoundv.common.PowerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Starts the mod in the stand-in game and plays the player's part: one command a line.
 */
public class Console {
    /**
     * The client object, built once; localName, isLocal, world, mover and sides all read its
     * field_71439_g as the console's own player.
     */
    private final Minecraft mc;
    /**
     * The server returned by mc.startServer(); every player and id lookup goes through it.
     */
    private final MinecraftServer server;

    public Console() {
        mc = new Minecraft();
        // The mod is loaded before startServer below, so the server starts with it in place.
        Loader.instance().loadMod(CompoundVMod.class);
        server = mc.startServer();
        // Joins Player at 0 64 0 with the last argument true, the slot that the join command fills
        // from isLocal for the console's own name.
        server.func_184103_al().join("Player", 0, 64, 0, true);
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console();
        // Reads standard input as UTF-8 until end of stream, and hands each line to run in order,
        // so a failing line is logged and the next one still runs.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            console.run(line);
        }
    }

    /** Runs one console line; errors are printed, not thrown. */
    public void run(String line) {
        // complete keeps its text as typed, trailing space too
        line = line.trim().startsWith("complete") ? line.replaceFirst("^\\s+", "") : line.trim();
        // Blank lines and lines starting with # are skipped without an echo, so scripts can carry
        // comments.
        if (line.isEmpty() || line.startsWith("#")) return;
        // Each command is echoed with a leading > before its output, so the log shows which line
        // produced what.
        System.out.println("> " + line);
        try {
            execute(line);
        } catch (RuntimeException e) {
            // A RuntimeException ends only this line, including an ArrayIndexOutOfBoundsException
            // for a missing argument or a NumberFormatException for a bad number, and it is logged
            // as error: followed by the exception.
            FMLLog.log("info", "error: " + e);
        }
    }

    private void execute(String line) {
        if (line.startsWith("/")) {
            // The command runs as the console's own player; serverPlayer throws if that player is
            // no longer on the server.
            server.func_71187_D().func_71556_a(serverPlayer(localName()), line.substring(1));
            return;
        }
        // Splits on runs of whitespace, so a[0] is the command word and the later words are its
        // arguments by position; a missing argument surfaces as an index error that run logs.
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "complete":
                // Drops the word complete and the spaces after it, but keeps trailing spaces:
                // complete /compound Ann followed by a space passes compound Ann plus that space,
                // which CommandTest expects to list V, VA, V2 and VR.
                String input = line.substring("complete".length()).replaceFirst("^\\s+", "");
                if (input.startsWith("/")) input = input.substring(1);
                FMLLog.log("command", "completions: " + server.func_71187_D().func_180524_a(serverPlayer(localName()), input, null));
                break;
            case "join":
                // Coordinates are read only when five or more words are given: join Ann 0.5 64
                // 10.5 places Ann there, while join Bob 1 2 ignores the numbers and uses 0 64 0.
                // The last argument is whether the name matches the console's own player, ignoring
                // case.
                server.func_184103_al().join(a[1], a.length > 4 ? d(a[2]) : 0, a.length > 4 ? d(a[3]) : 64, a.length > 4 ? d(a[4]) : 0, isLocal(a[1]));
                break;
            case "leave":
                server.func_184103_al().leave(serverPlayer(a[1]));
                break;
            case "respawn":
                server.func_184103_al().func_72368_a(serverPlayer(a[1]), 0, false);
                break;
            case "dimension":
                server.func_184103_al().changeDimension(serverPlayer(a[1]), Integer.parseInt(a[2]));
                break;
            case "spawn":
                spawn(a);
                break;
            case "block":
                // The coordinates must be integers, and the world is the one world() picks from
                // the console's own player.
                world().placeBlock(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                FMLLog.log("info", "block placed at " + a[1] + " " + a[2] + " " + a[3]);
                break;
            case "tp":
                // For the console's own player the move goes through the server player's
                // field_71135_a with the client player's current rotation. Any other name or id
                // moves the server entity directly and keeps its own rotation.
                if (isLocal(a[1])) {
                    serverPlayer(a[1]).field_71135_a.func_147364_a(d(a[2]), d(a[3]), d(a[4]), mc.field_71439_g.field_70177_z, mc.field_71439_g.field_70125_A);
                } else {
                    Entity e = entity(a[1]);
                    e.func_70012_b(d(a[2]), d(a[3]), d(a[4]), e.field_70177_z, e.field_70125_A);
                }
                break;
            case "look":
                for (Entity e : sides(a[1])) {
                    // Each angle is written to both fields of its pair, on the server entity and,
                    // for the console's own player, on the client player as well.
                    e.field_70126_B = e.field_70177_z = (float) d(a[2]);
                    e.field_70127_C = e.field_70125_A = (float) d(a[3]);
                }
                break;
            case "motion":
                // The console's own player is moved on the client and anyone else on the server,
                // as mover decides.
                Entity moving = mover(a[1]);
                moving.field_70159_w = d(a[2]);
                moving.field_70181_x = d(a[3]);
                moving.field_70179_y = d(a[4]);
                break;
            case "hold":
                hold(a);
                break;
            case "use":
                use(a[1]);
                break;
            case "release":
                // For the console's own player this runs on both sides; an id that names a
                // non-living entity fails the cast, and run logs it.
                for (Entity e : sides(a[1])) ((EntityLivingBase) e).func_184602_cy();
                break;
            case "attack":
                serverPlayer(a[1]).func_71059_n(entity(a[2]));
                break;
            // The form is damage who amount [source]. The source word defaults to generic and may
            // be fall, magic, or another entity's name or id.
            case "damage":
                ((EntityLivingBase) entity(a[1])).func_70097_a(source(a.length > 3 ? a[3] : "generic"), (float) d(a[2]));
                break;
            case "fall":
                ((EntityLivingBase) entity(a[1])).func_180430_e((float) d(a[2]), 1.0F);
                break;
            case "jump":
                ((EntityLivingBase) mover(a[1])).func_70664_aZ();
                break;
            case "effect":
                // The form is effect who potion seconds [amplifier]. The seconds are multiplied by
                // 20, so effect Player blindness 5 lasts 100 ticks, and the amplifier defaults to
                // 0.
                Potion potion = Potion.func_180142_b(a[2]);
                if (potion == null) throw new IllegalArgumentException("unknown potion " + a[2]);
                ((EntityLivingBase) entity(a[1])).func_70690_d(new PotionEffect(potion, Integer.parseInt(a[3]) * 20, a.length > 4 ? Integer.parseInt(a[4]) : 0));
                break;
            case "fire":
                entity(a[1]).func_70015_d(Integer.parseInt(a[2]));
                break;
            case "food":
                serverPlayer(a[1]).func_71024_bL().func_75114_a(Integer.parseInt(a[2]));
                break;
            case "dig":
                EntityPlayerMP digger = serverPlayer(a[1]);
                // Posts a BreakSpeed event for the block one below the digger, starting at speed
                // 1.0, then logs getNewSpeed, so any change a handler on the event bus makes shows
                // in the output.
                PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(digger, 1.0F, new BlockPos(digger.field_70165_t, digger.field_70163_u - 1, digger.field_70161_v));
                MinecraftForge.EVENT_BUS.post(speed);
                FMLLog.log("info", digger.func_70005_c_() + " breaks blocks at speed " + speed.getNewSpeed());
                break;
            case "sprint":
                // on() is true only for the exact word on, so any other word, such as off or yes,
                // turns sprinting off.
                mover(a[1]).func_70031_b(on(a[2]));
                break;
            case "fly":
                EntityPlayer flyer = (EntityPlayer) mover(a[1]);
                // Switching on is refused and logged when the flyer's field_75101_c is false;
                // switching off is always applied.
                if (on(a[2]) && !flyer.field_71075_bZ.field_75101_c) {
                    FMLLog.log("info", flyer.func_70005_c_() + " may not fly");
                } else {
                    flyer.field_71075_bZ.field_75100_b = on(a[2]);
                }
                break;
            case "creative":
                EntityPlayerMP gamer = serverPlayer(a[1]);
                // field_75098_d and field_75101_c follow the same on or off word, turning off also
                // clears field_75100_b, and func_71016_p is called only after all three are set.
                gamer.field_71075_bZ.field_75098_d = on(a[2]);
                gamer.field_71075_bZ.field_75101_c = on(a[2]);
                if (!on(a[2])) gamer.field_71075_bZ.field_75100_b = false;
                gamer.func_71016_p();
                break;
            case "press":
                KeyBinding pressed = key(a[1]);
                // Fires a single press; keydown and keyup below set the down state with setDown
                // instead, and it stays so until the next such command.
                pressed.press();
                mc.keyEvent(pressed.func_151463_i(), true);
                break;
            case "keydown":
            case "keyup":
                KeyBinding held = key(a[1]);
                held.setDown(a[0].equals("keydown"));
                mc.keyEvent(held.func_151463_i(), a[0].equals("keydown"));
                break;
            case "sound":
                EntityPlayer me = mc.field_71439_g;
                // The sound plays at the client player's position. The category word is
                // upper-cased for SoundCategory.valueOf, so players and PLAYERS both work, and an
                // unknown word throws.
                mc.func_147118_V().func_147682_a(new PositionedSoundRecord(new ResourceLocation(a[1]), SoundCategory.valueOf(a[2].toUpperCase()),
                        1.0F, 1.0F, false, 0, ISound.AttenuationType.LINEAR, (float) me.field_70165_t, (float) me.field_70163_u, (float) me.field_70161_v));
                break;
            case "tick":
                // Runs one client tick by default; tick 121 runs 121, and a count of zero or less
                // runs none.
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) mc.tick();
                break;
            case "render":
                mc.field_71460_t.renderFrame();
                break;
            case "status":
                status(entity(a[1]));
                break;
            case "entities":
                // Lists only the entities of the world that world() picks, not every dimension.
                for (Entity e : world().field_72996_f) {
                    FMLLog.log("entity", e + " " + e.func_70005_c_() + String.format(" at %.2f %.2f %.2f", e.field_70165_t, e.field_70163_u, e.field_70161_v));
                }
                break;
            case "items":
                // Logs each registered item's name, its display name and its tab with that tab's
                // icon item, or - when the item has no tab.
                for (Item item : ForgeRegistries.ITEMS.getValues()) {
                    FMLLog.log("info", item.getRegistryName() + " \"" + new ItemStack(item).func_82833_r() + "\" tab "
                            + (item.func_77640_w() == null ? "-" : item.func_77640_w().func_78015_f() + " icon "
                            + item.func_77640_w().func_78016_d().func_77973_b().getRegistryName()));
                }
                break;
            case "craft":
                // The words after craft become the grid, slot by slot.
                craft(Arrays.copyOfRange(a, 1, a.length));
                break;
            case "loot":
                // Each call uses a new Random, so the same table can give different stacks from
                // one call to the next.
                List<ItemStack> loot = world().func_184146_ak().func_186521_a(new ResourceLocation(a[1])).generateLootForPools(new Random());
                FMLLog.log("loot", a[1] + ": " + loot);
                break;
            default:
                FMLLog.log("info", "unknown command: " + a[0]);
        }
    }

    private void spawn(String[] a) {
        WorldServer world = world();
        Entity entity;
        // The form is spawn kind x y z [ignited]. An unknown kind throws before anything is
        // created, and ignited acts only on a creeper.
        switch (a[1]) {
            case "zombie": entity = new EntityZombie(world); break;
            case "creeper": entity = new EntityCreeper(world); break;
            case "tnt": entity = new EntityTNTPrimed(world); break;
            case "arrow": entity = new EntityArrow(world); break;
            case "fireball": entity = new EntityFireball(world); break;
            // The item starts at 0 0 0 and is moved below like the other kinds.
            case "item": entity = new EntityItem(world, 0, 0, 0, new ItemStack(Items.field_151156_bN)); break;
            default: throw new IllegalArgumentException("cannot spawn " + a[1]);
        }
        // The position is set, with both rotations zero, before func_72838_d adds the entity.
        entity.func_70012_b(d(a[2]), d(a[3]), d(a[4]), 0.0F, 0.0F);
        if (a.length > 5 && a[5].equals("ignited") && entity instanceof EntityCreeper) ((EntityCreeper) entity).func_146079_cb();
        world.func_72838_d(entity);
        FMLLog.log("entity", "spawned " + entity);
    }

    private void hold(String[] a) {
        // The form is hold who item[:meta] [count]. hold Ann anti_v 2 gives a count of 2 with meta
        // 0, and skull:5 gives meta 5 with a count of 1.
        String[] name = a[2].split(":");
        Item item = Item.func_111206_d(name[0]);
        if (item == null) throw new IllegalArgumentException("unknown item " + a[2]);
        ItemStack stack = new ItemStack(item, a.length > 3 ? Integer.parseInt(a[3]) : 1, name.length > 1 ? Integer.parseInt(name[1]) : 0);
        // Uses the same sides list as release, so for the console's own player the client hand
        // gets the item along with the server hand.
        for (Entity e : sides(a[1])) ((EntityLivingBase) e).func_184611_a(EnumHand.MAIN_HAND, stack.func_77946_l());
        FMLLog.log("info", a[1] + " holds " + stack);
    }

    /** A right-click: the client first, then the server, whose stack the client then shows. */
    private void use(String name) {
        EntityPlayerMP player = serverPlayer(name);
        // The client call runs first and its return value is ignored; the client count is
        // corrected from the server's result at the end.
        if (isLocal(name)) {
            EntityPlayer client = mc.field_71439_g;
            client.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(client.field_70170_p, client, EnumHand.MAIN_HAND);
        }
        ItemStack held = player.func_184614_ca();
        // This is read before use, since using can change the held stack's count, and the log must
        // show what was used.
        String used = held.toString();
        ActionResult<ItemStack> result = held.func_77973_b().func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
        // The server hand gets the stack that the item returned, which may not be the stack it
        // held.
        player.func_184611_a(EnumHand.MAIN_HAND, result.func_188398_b());
        // AntiVTest searches this line for text such as FAIL, now holds 2x.
        FMLLog.log("info", name + " uses " + used + ": " + result.func_188397_a() + ", now holds " + result.func_188398_b());
        if (isLocal(name)) {
            ItemStack shown = mc.field_71439_g.func_184614_ca();
            // Only the count is copied to the client's stack, so both sides agree on how many
            // remain.
            shown.func_190920_e(result.func_188398_b().func_190916_E());
        }
    }

    private void craft(String[] names) {
        InventoryCrafting grid = new InventoryCrafting(3, 3);
        // Up to nine words fill slots 0 to 8 in order. A - leaves a slot empty, words past the
        // ninth are ignored, and missing words leave the rest empty: water_bucket skull:1 fills
        // only slots 0 and 1.
        for (int i = 0; i < 9 && i < names.length; i++) {
            if (names[i].equals("-")) continue;
            String[] name = names[i].split(":");
            Item item = Item.func_111206_d(name[0]);
            if (item == null) throw new IllegalArgumentException("unknown item " + names[i]);
            // Each slot gets one item, with meta taken from an optional :n as in hold.
            grid.func_70299_a(i, new ItemStack(item, 1, name.length > 1 ? Integer.parseInt(name[1]) : 0));
        }
        // The first recipe in registry order that matches wins, and no later recipe is tried.
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValues()) {
            if (recipe.func_77569_a(grid, world())) {
                FMLLog.log("craft", recipe.getRegistryName() + " makes " + recipe.func_77572_b(grid));
                return;
            }
        }
        FMLLog.log("craft", "no recipe matches");
    }

    private void status(Entity e) {
        // One line is built from position and motion, then from parts added for each type the
        // entity is, checked one by one, so an entity can gain several parts.
        StringBuilder s = new StringBuilder(e + " " + e.func_70005_c_());
        s.append(String.format(" pos %.2f %.2f %.2f motion %.2f %.2f %.2f", e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70159_w, e.field_70181_x, e.field_70179_y));
        s.append(e.field_70128_L ? " dead" : "").append(e.field_70122_E ? " onGround" : "").append(e.func_70027_ad() ? " burning" : "");
        if (e instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) e;
            s.append(" health ").append(living.func_110143_aJ()).append(" effects ").append(living.func_70651_bq());
        }
        if (e instanceof EntityLiving) s.append(((EntityLiving) e).func_175446_cd() ? " AI off" : " AI on");
        if (e instanceof EntityCreeper) s.append(" creeper state ").append(((EntityCreeper) e).func_70832_p()).append(" fuse ").append(((EntityCreeper) e).getFuse());
        if (e instanceof EntityTNTPrimed) s.append(" fuse ").append(((EntityTNTPrimed) e).getFuse());
        if (e instanceof EntityArrow) s.append(((EntityArrow) e).isInGround() ? " inGround" : " flying").append(e.func_189652_ae() ? " noGravity" : "");
        if (e instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) e;
            s.append(" food ").append(p.func_71024_bL().func_75116_a()).append(" data ").append(p.getEntityData())
                    .append(" eyes ").append(PowerManager.isGlowingEyesEnabled(p)).append(" [").append(p.field_71075_bZ).append("]");
        }
        FMLLog.log("status", s.toString());
        // For the console's own player, a second line reads the same flags from the client player
        // and from the client-side tables keyed by its entity id, so both sides can be compared.
        if (e instanceof EntityPlayer && isLocal(e.func_70005_c_())) {
            EntityPlayer c = mc.field_71439_g;
            int id = c.func_145782_y();
            FMLLog.log("status", "client: data " + c.getEntityData() + " timeSlow " + PowerManager.isTimeSlow(c) + " hyperSprint "
                    + PowerManager.isHyperSprint(c) + " eyes " + PowerManager.isGlowingEyesEnabled(c) + " glow " + ClientEvents.getGlowProgress(id)
                    + " VA " + PowerManager.isClientVA(id) + " anyTimeSlow " + PowerManager.isTimeSlowForAnyClient()
                    + String.format(" pos %.2f %.2f %.2f", c.field_70165_t, c.field_70163_u, c.field_70161_v)
                    + (c.func_70051_ag() ? " sprinting" : "") + (c.field_70122_E ? " onGround" : "") + " [" + c.field_71075_bZ + "]");
        }
    }

    private DamageSource source(String name) {
        switch (name) {
            // Three fixed words map to built-in sources; any other word goes through entity, so it
            // must name a player or the id of a living entity.
            case "generic": return DamageSource.field_76377_j;
            case "fall": return DamageSource.field_76379_h;
            case "magic": return DamageSource.field_76376_m;
            default:
                Entity attacker = entity(name);
                // A player attacker gets func_76365_a and anything else gets func_76358_a; an id
                // of a non-living entity fails the cast.
                return attacker instanceof EntityPlayer ? DamageSource.func_76365_a((EntityPlayer) attacker) : DamageSource.func_76358_a((EntityLivingBase) attacker);
        }
    }

    private KeyBinding key(String name) {
        // use and sprint map to the game's own bindings, and any other word maps to key.compoundv.
        // plus the word, so press eyes looks for key.compoundv.eyes.
        String description = name.equals("use") ? "key.use" : name.equals("sprint") ? "key.sprint" : "key.compoundv." + name;
        // The first binding whose func_151464_g equals that text is returned.
        for (KeyBinding binding : KeyBinding.all()) {
            if (binding.func_151464_g().equals(description)) return binding;
        }
        throw new IllegalArgumentException("unknown key " + name);
    }

    private String localName() { return mc.field_71439_g.func_70005_c_(); }

    /**
     * Case is ignored, so a name that differs only in case still counts as the console's own
     * player.
     */
    private boolean isLocal(String name) { return name.equalsIgnoreCase(localName()); }

    /**
     * This is the server world for the console's own player's field_71093_bK. block, spawn,
     * entities, craft and loot use it whoever else a command names.
     */
    private WorldServer world() { return server.func_71218_a(mc.field_71439_g.field_71093_bK); }

    private EntityPlayerMP serverPlayer(String name) {
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        // An unknown name throws instead of returning null, so every caller can use the result
        // directly.
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    /** A player by name or any entity by id, on the server. */
    private Entity entity(String nameOrId) {
        // Only all-digit text counts as an id; -5 or 12a are looked up as player names, and a
        // digit string too long for an int throws. Ids are searched in worlds 0, -1 and 1 in that
        // order, and the first hit wins.
        if (!nameOrId.matches("\\d+")) return serverPlayer(nameOrId);
        for (World w : new World[] { server.func_71218_a(0), server.func_71218_a(-1), server.func_71218_a(1) }) {
            Entity e = w.func_73045_a(Integer.parseInt(nameOrId));
            if (e != null) return e;
        }
        throw new IllegalArgumentException("no entity " + nameOrId);
    }

    /** Movement belongs to the client for the console's own player and to the server otherwise. */
    private Entity mover(String nameOrId) {
        return isLocal(nameOrId) ? mc.field_71439_g : entity(nameOrId);
    }

    /** The server entity, and the client's player too when it is the console's own. */
    private List<Entity> sides(String nameOrId) {
        // The server entity comes first, and the client player is added only for the console's own
        // name, so loops over this list touch one or two entities.
        List<Entity> list = new ArrayList<>();
        list.add(entity(nameOrId));
        if (isLocal(nameOrId)) list.add(mc.field_71439_g);
        return list;
    }

    /**
     * Throws NumberFormatException for text that is not a number, and run logs it.
     */
    private static double d(String s) { return Double.parseDouble(s); }

    /**
     * The match is exact and case-sensitive, so On or ON count as off.
     */
    private static boolean on(String s) { return s.equals("on"); }
}
