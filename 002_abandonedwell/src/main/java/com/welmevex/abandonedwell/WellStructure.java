/*
 * Chooses where an abandoned well goes in a chunk and passes the result to WellPiece.
 * findGenerationPoint reads the biome at the chunk centre to pick a WellStyle, then samples 14
 * random spots on a ring around that centre. scoreSite rates each spot by height spread, or marks
 * it as under water. The flattest spot wins if its score is no more than 8. A random depth,
 * clamped above the world floor, and a seed from the same worldgen random go into the single
 * WellPiece.
 */
package com.welmevex.abandonedwell;

import com.mojang.serialization.MapCodec;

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

/**
 * Finds the site for an abandoned well: in a village biome, on a ring around the chunk centre, at the
 * flattest dry spot among several random candidates.
 */
public class WellStructure extends Structure {
    public static final MapCodec<WellStructure> CODEC = simpleCodec(WellStructure::new);

    public WellStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        WorldgenRandom random = context.random();

        ChunkGenerator generator = context.chunkGenerator();
        LevelHeightAccessor heights = context.heightAccessor();
        RandomState randomState = context.randomState();

        // The biome at the chunk centre decides the style.
        int vx = chunkPos.getMiddleBlockX();
        int vz = chunkPos.getMiddleBlockZ();
        // The biome is sampled at surface height at the chunk centre, so the style comes from the
        // centre, not from the well site 54 to 70 blocks away.
        int vy = generator.getFirstFreeHeight(vx, vz, Heightmap.Types.WORLD_SURFACE_WG, heights, randomState);
        // The biome source works in quarter resolution, so block coordinates are converted first.
        Holder<Biome> centreBiome = context.biomeSource().getNoiseBiome(QuartPos.fromBlock(vx), QuartPos.fromBlock(vy), QuartPos.fromBlock(vz), randomState.sampler());
        WellStyle style = WellStyle.forBiome(centreBiome);
        // forBiome returns null outside village biomes; such chunks produce no well.
        if (style == null) {
            return Optional.empty(); // not a village biome
        }

        // Sample the ring around the centre; keep the flattest candidate.
        int bestX = 0, bestZ = 0, bestScore = Integer.MAX_VALUE;
        // Radius 54 plus up to 16 gives candidates 54 to 70 blocks from the centre; rounding can
        // shift each one by a block.
        for (int i = 0; i < 14; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            double distance = 54 + random.nextDouble() * 16;
            int x = vx + (int) Math.round(Math.cos(angle) * distance);
            int z = vz + (int) Math.round(Math.sin(angle) * distance);
            int score = scoreSite(generator, heights, randomState, x, z);
            if (score < bestScore) {
                bestScore = score;
                bestX = x;
                bestZ = z;
            }
        }
        // A score of 999 from any under-water sample always fails this test, so a chunk where all
        // 14 spots are wet gets no well.
        if (bestScore > 8) {
            return Optional.empty(); // every sampled spot was too uneven or wet
        }

        int wx = bestX, wz = bestZ;
        int groundY = generator.getFirstFreeHeight(wx, wz, Heightmap.Types.WORLD_SURFACE_WG, heights, randomState);
        // nextInt(71) gives 0 to 70, so depth starts between 30 and 100. It is then capped at
        // groundY minus min build height minus 8. For example, groundY 40 with min height 0 caps
        // it at 32.
        int depth = 30 + random.nextInt(71);
        depth = Math.min(depth, groundY - heights.getMinBuildHeight() - 8);
        // After the cap, the piece box bottom, groundY - depth - 4, stays at least 4 blocks above
        // the world floor; shafts shorter than 20 are dropped.
        if (depth < 20) {
            return Optional.empty();
        }

        // depth is reassigned above, so the lambda needs this unchanged copy.
        final int finalDepth = depth;
        long seed = random.nextLong();
        int styleIndex = style.ordinal();
        return Optional.of(new Structure.GenerationStub(new BlockPos(wx, groundY, wz),
                builder -> builder.addPiece(new WellPiece(wx, groundY, wz, finalDepth, seed, styleIndex))));
    }

    /** Height range over the centre and four corner samples; 999 if any sample is under water. */
    private static int scoreSite(ChunkGenerator generator, LevelHeightAccessor heights, RandomState state, int x, int z) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // The centre and four corners of a 10 by 10 square around the candidate.
        int[][] offsets = {{0, 0}, {-5, -5}, {5, -5}, {-5, 5}, {5, 5}};
        for (int[] o : offsets) {
            int px = x + o[0], pz = z + o[1];
            int surface = generator.getFirstFreeHeight(px, pz, Heightmap.Types.WORLD_SURFACE_WG, heights, state);
            int ground = generator.getFirstFreeHeight(px, pz, Heightmap.Types.OCEAN_FLOOR_WG, heights, state);
            // WORLD_SURFACE_WG counts water as surface and OCEAN_FLOOR_WG does not, so the two
            // heights differ only where fluid sits above the ground.
            if (surface != ground) {
                return 999; // under water
            }
            min = Math.min(min, surface);
            max = Math.max(max, surface);
        }
        // Lower is flatter; for example, heights 64, 65, 63, 66 and 64 give a score of 66 - 63 =
        // 3.
        return max - min;
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.WELL.get();
    }
}
