/*
 * Decides where a single well goes for a chunk and with what shape, and hands the result to the
 * engine as a generation stub. It samples the biome at the chunk centre to pick a WellStyle, and
 * returns no well if there is no style. It then tries 14 random sites on a ring 54 to 70 blocks
 * from the centre and keeps the flattest one according to scoreSite. After that it draws a shaft
 * depth that must fit above the world floor. Every random draw comes from the context's
 * WorldgenRandom in a fixed order, so the same chunk seed always gives the same site, depth and
 * piece seed.
 */
package com.welmevex.abandonedwell;

import com.mojang.serialization.MapCodec;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/** Places a well some distance away from the chunk centre, styled by the biome at that centre. */
public class WellStructure extends Structure {

    /**
     * Only the structure settings are serialized; the well has no extra config fields.
     */
    public static final MapCodec<WellStructure> CODEC = simpleCodec(WellStructure::new);

    public WellStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunk = context.chunkPos();
        WorldgenRandom random = context.random();
        ChunkGenerator gen = context.chunkGenerator();
        LevelHeightAccessor heights = context.heightAccessor();
        RandomState randomState = context.randomState();

        // The biome at the chunk centre picks the well's style; biomes without villages get no well.
        int vx = chunk.getMiddleBlockX();
        int vz = chunk.getMiddleBlockZ();
        // The centre's surface height is used only as the height at which the biome is sampled.
        int vy = gen.getFirstFreeHeight(vx, vz, Heightmap.Types.WORLD_SURFACE_WG, heights, randomState);
        Holder<Biome> centreBiome = biomeAt(context, randomState, vx, vy, vz);
        // If the reflective lookup returned null, the PLAINS style is used. A null from forBiome
        // means a non-village biome, and that alone cancels the structure.
        WellStyle style = centreBiome == null ? WellStyle.PLAINS : WellStyle.forBiome(centreBiome);
        if (style == null) {
            return Optional.empty();
        }

        // The best score starts at Integer.MAX_VALUE, so the first attempt always replaces these
        // placeholder zeros, because scoreSite returns at most 999.
        int bestX = 0;
        int bestZ = 0;
        int bestScore = Integer.MAX_VALUE;
        for (int attempt = 0; attempt < 14; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // The distance is in [54, 70). Example: angle 0 and distance 60.2 give x = vx + 60 and
            // z = vz.
            double distance = 54 + random.nextDouble() * 16;
            int x = vx + (int) Math.round(Math.cos(angle) * distance);
            int z = vz + (int) Math.round(Math.sin(angle) * distance);
            int score = scoreSite(gen, heights, randomState, x, z);
            if (score < bestScore) {
                bestScore = score;
                bestX = x;
                bestZ = z;
            }
        }
        // A site is kept only if its five sampled heights differ by at most 8 blocks. A wet site
        // scores 999, so it always fails here.
        if (bestScore > 8) {
            return Optional.empty();
        }

        int wx = bestX;
        int wz = bestZ;
        int groundY = gen.getFirstFreeHeight(wx, wz, Heightmap.Types.WORLD_SURFACE_WG, heights, randomState);
        // nextInt(71) yields 0 to 70, so the depth before clamping is 30 to 100.
        int depth = 30 + random.nextInt(71);
        // The clamp keeps the shaft bottom at least 8 blocks above the world's minimum Y. Example:
        // groundY 20 with minY 0 clamps the depth to 12, which the next check rejects.
        depth = Math.min(depth, groundY - heights.getMinY() - 8);
        if (depth < 20) {
            return Optional.empty();
        }

        // This copy exists because the lambda below needs an effectively final value, and depth
        // was reassigned.
        int finalDepth = depth;
        long seed = random.nextLong();
        // The piece receives the ordinal, so reordering WellStyle's constants changes which
        // palette a stored index resolves to.
        int styleIndex = style.ordinal();
        return Optional.of(new GenerationStub(
                new BlockPos(wx, groundY, wz),
                builder -> builder.addPiece(new WellPiece(wx, groundY, wz, finalDepth, seed, styleIndex))));
    }

    /**
     * Looks up the biome reflectively, passing the random state itself or whatever it provides
     * that the four-argument getNoiseBiome accepts. Returns null if no such call succeeds.
     */
    private static Holder<Biome> biomeAt(GenerationContext context, RandomState state, int x, int y, int z) {
        // Biome lookups use quart (4-block) coordinates, so block coordinates are converted first.
        int qx = QuartPos.fromBlock(x);
        int qy = QuartPos.fromBlock(y);
        int qz = QuartPos.fromBlock(z);
        Object source = context.biomeSource();
        // Every public four-argument getNoiseBiome is tried, and the first call that succeeds
        // wins.
        for (Method m : source.getClass().getMethods()) {
            if (!m.getName().equals("getNoiseBiome") || m.getParameterCount() != 4) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            try {
                // This case covers an overload whose fourth parameter accepts the RandomState
                // itself.
                if (p[3].isInstance(state)) {
                    return (Holder<Biome>) m.invoke(source, qx, qy, qz, state);
                }
                // Otherwise a no-argument RandomState method is used whose return type fits the
                // fourth parameter, and its result is passed in.
                for (Method g : RandomState.class.getMethods()) {
                    if (g.getParameterCount() == 0 && p[3].isAssignableFrom(g.getReturnType())) {
                        return (Holder<Biome>) m.invoke(source, qx, qy, qz, g.invoke(state));
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Try the next overload.
            }
        }
        return null;
    }

    /** Scores a site by its surface height spread over five points; a site on water scores 999. */
    private static int scoreSite(ChunkGenerator gen, LevelHeightAccessor heights, RandomState state, int x, int z) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // The centre and four corners of an 11 by 11 square are sampled around the candidate site.
        int[][] offsets = {{0, 0}, {-5, -5}, {5, -5}, {-5, 5}, {5, 5}};
        for (int[] o : offsets) {
            int px = x + o[0];
            int pz = z + o[1];
            int surface = gen.getFirstFreeHeight(px, pz, Heightmap.Types.WORLD_SURFACE_WG, heights, state);
            int ground = gen.getFirstFreeHeight(px, pz, Heightmap.Types.OCEAN_FLOOR_WG, heights, state);
            // The two heightmaps differ where fluid lies above the ground, so any wet point
            // disqualifies the site.
            if (surface != ground) {
                return 999;
            }
            min = Math.min(min, surface);
            max = Math.max(max, surface);
        }
        // Example: heights 64, 66, 63, 65 and 64 give a score of 66 minus 63, which is 3.
        return max - min;
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.WELL.get();
    }
}
