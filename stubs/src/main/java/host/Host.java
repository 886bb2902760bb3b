// Host example, a stand-in for NeoForge and Minecraft (not the real ones): it starts a mod as FML does, then
// plays the game's part for one chunk of a stand-in world: finds the structure's site, builds it chunk by
// chunk, saves and loads its pieces, and prints what it placed.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    /** The stand-in world's bottom, as the overworld's. */
    public static final int MIN_Y = -64;
    private static final int SEA_LEVEL = 63;
    private static final StructurePieceSerializationContext CONTEXT = new StructurePieceSerializationContext();
    /** Biomes by name, in the village tags that the game's data puts them in; forest has no village. */
    private static final Map<String, Set<TagKey<Biome>>> BIOMES = Map.of(
            "plains", Set.of(BiomeTags.HAS_VILLAGE_PLAINS), "desert", Set.of(BiomeTags.HAS_VILLAGE_DESERT),
            "savanna", Set.of(BiomeTags.HAS_VILLAGE_SAVANNA), "taiga", Set.of(BiomeTags.HAS_VILLAGE_TAIGA),
            "snowy_plains", Set.of(BiomeTags.HAS_VILLAGE_SNOWY), "forest", Set.of());

    /**
     * Starts a mod as FML does: marks it and the extra mod ids loaded, constructs its @Mod class with a new mod
     * bus, and fires each registry's event on that bus.
     */
    public static Object start(String modClass, String... extraModIds) throws ReflectiveOperationException {
        Class<?> type = Class.forName(modClass);
        List<String> mods = new ArrayList<>(Arrays.asList(extraModIds));
        mods.add(type.getAnnotation(Mod.class).value());
        ModList.of(mods);
        IEventBus bus = BusBuilder.builder().build();
        Object mod = type.getConstructor(IEventBus.class).newInstance(bus);
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            bus.post(new RegisterEvent(registry));
        }
        return mod;
    }

    /** Reads the structure of this id from the mod's data and builds it through its type's codec. */
    public static Structure structure(Identifier id) throws IOException {
        String path = "/data/" + id.toString().replace(":", "/worldgen/structure/") + ".json";
        try (InputStream in = Host.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("No " + path + " on the class path");
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Identifier type = Identifier.parse(json.get("type").getAsString());
            return BuiltInRegistries.STRUCTURE_TYPE.getOptional(type)
                    .orElseThrow(() -> new IOException("No structure type " + type)).codec().parse(json);
        }
    }

    public static Holder<Biome> biome(String name) {
        Set<TagKey<Biome>> tags = BIOMES.get(name);
        if (tags == null) {
            throw new IllegalArgumentException("Biome is one of " + new TreeMap<>(BIOMES).keySet());
        }
        return new Holder<>(tags);
    }

    /** Flat land, rough land whose height changes by 10 from one block to the next, or water. */
    public static ChunkGenerator terrain(String name) {
        return switch (name) {
            case "flat" -> new ChunkGenerator((x, z) -> 70, SEA_LEVEL);
            case "rough" -> new ChunkGenerator((x, z) -> 70 + 10 * (x & 1), SEA_LEVEL);
            case "water" -> new ChunkGenerator((x, z) -> 50, SEA_LEVEL);
            default -> throw new IllegalArgumentException("Terrain is flat, rough or water");
        };
    }

    /** Asks the structure for its generation point in chunk 0 0 of a world of this seed. */
    public static Optional<Structure.GenerationStub> find(Structure structure, Holder<Biome> biome,
            ChunkGenerator generator, WorldGenLevel level, long seed) {
        return structure.findValidGenerationPoint(new Structure.GenerationContext(generator, new BiomeSource(biome),
                new RandomState(), new WorldgenRandom(seed), new ChunkPos(0, 0), level));
    }

    /** Runs postProcess for each chunk that the piece's box touches, with that chunk's box. */
    public static void build(StructurePiece piece, WorldGenLevel level, ChunkGenerator generator) {
        BoundingBox box = piece.getBoundingBox();
        for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++) {
            for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++) {
                postProcess(piece, level, generator, new ChunkPos(x, z));
            }
        }
    }

    public static void postProcess(StructurePiece piece, WorldGenLevel level, ChunkGenerator generator, ChunkPos chunk) {
        BoundingBox box = piece.getBoundingBox();
        BoundingBox chunkBox = new BoundingBox(chunk.getMinBlockX(), box.minY(), chunk.getMinBlockZ(),
                chunk.getMinBlockX() + 15, box.maxY(), chunk.getMinBlockZ() + 15);
        piece.postProcess(level, null, generator, new WorldgenRandom(31L * chunk.x + chunk.z), chunkBox, chunk,
                new BlockPos(chunk.getMiddleBlockX(), 0, chunk.getMiddleBlockZ()));
    }

    /** Loads the saved piece back through the piece type registered under the id in its tag. */
    public static StructurePiece load(CompoundTag tag) {
        Identifier id = Identifier.parse(tag.getString("id"));
        return BuiltInRegistries.STRUCTURE_PIECE.getOptional(id)
                .orElseThrow(() -> new IllegalArgumentException("No piece type " + id)).load(CONTEXT, tag);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("Usage: Host <@Mod class> <plains|desert|savanna|taiga|snowy_plains|forest>"
                    + " <flat|rough|water> <world seed> [other loaded mod ids...]");
            System.exit(2);
        }
        Object mod = start(args[0], Arrays.copyOfRange(args, 4, args.length));
        String modId = mod.getClass().getAnnotation(Mod.class).value();
        Structure structure = structure(Identifier.fromNamespaceAndPath(modId, "abandoned_well"));
        ChunkGenerator generator = terrain(args[2]);
        WorldGenLevel level = new WorldGenLevel(MIN_Y);
        Optional<Structure.GenerationStub> stub = find(structure, biome(args[1]), generator, level, Long.parseLong(args[3]));
        if (stub.isEmpty()) {
            System.out.println("No site found in chunk 0 0.");
            return;
        }
        for (StructurePiece piece : stub.get().getPiecesBuilder().build()) {
            // cx gy cz: the well's centre at ground level; style: the index in WellStyle.
            CompoundTag tag = piece.createTag(CONTEXT);
            System.out.println("Piece " + tag);
            build(piece, level, generator);
            WorldGenLevel again = new WorldGenLevel(MIN_Y);
            build(load(tag), again, generator);
            System.out.println("Saved, loaded and built again: "
                    + (again.blocks().equals(level.blocks()) ? "the same blocks" : "OTHER blocks"));
        }
        Map<String, Integer> counts = new TreeMap<>();
        level.blocks().forEach((pos, state) -> {
            counts.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), 1, Integer::sum);
            if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity container) {
                System.out.println("Container at " + pos + ", loot table " + container.getLootTable().location());
            }
        });
        System.out.println("Blocks placed: " + counts);
        for (Entity entity : level.entities()) {
            System.out.printf("Mob %s at %.1f %.1f %.1f, persistent %b%n", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()),
                    entity.getX(), entity.getY(), entity.getZ(), entity instanceof Mob mob && mob.isPersistenceRequired());
        }
    }
}
