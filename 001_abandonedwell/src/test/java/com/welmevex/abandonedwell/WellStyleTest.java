/*
 * Builds a desert well and probes blocks that only the sandstone style places. It maps each
 * village biome to its style, and to FUTURE when the futuravillages mod is marked loaded. It also
 * queries every style for every kind and variant. The spot checks compare block instances by
 * identity and read dripstone properties.
 */
package com.welmevex.abandonedwell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.Host;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WellStyleTest {
    /**
     * The five biomes the host puts in village tags, each paired with its expected style; forest
     * carries no tag and is checked apart.
     */
    private static final Map<String, WellStyle> VILLAGE_BIOMES = Map.of("plains", WellStyle.PLAINS,
            "desert", WellStyle.DESERT, "savanna", WellStyle.SAVANNA, "taiga", WellStyle.TAIGA,
            "snowy_plains", WellStyle.SNOWY);

    @BeforeAll
    static void start() throws Exception {
        Wells.start();
    }

    @Test
    void aDesertWellIsBuiltInSandstone() {
        WorldGenLevel level = new WorldGenLevel(Host.MIN_Y);
        StructurePiece piece = Wells.find("desert", Host.terrain("flat"), level, 0).orElseThrow();
        Host.build(piece, level, Host.terrain("flat"));

        CompoundTag tag = Wells.tag(piece);
        int cx = tag.getIntOr("cx", 0);
        int gy = tag.getIntOr("gy", 0);
        int cz = tag.getIntOr("cz", 0);
        // Three fixed probes from the centre: straight up at gy + 8, corner cx+3 cz+3 one block
        // up, and cz-4 five blocks up.
        assertSame(Blocks.SMOOTH_SANDSTONE, level.blocks().get(new BlockPos(cx, gy + 8, cz)).getBlock());
        assertSame(Blocks.CUT_SANDSTONE, level.blocks().get(new BlockPos(cx + 3, gy + 1, cz + 3)).getBlock());
        assertSame(Blocks.SANDSTONE_STAIRS, level.blocks().get(new BlockPos(cx, gy + 5, cz - 4)).getBlock());
    }

    @Test
    void eachVillageBiomeGetsItsStyleAndEveryOneIsFutureWithFuturaVillages() {
        VILLAGE_BIOMES.forEach((biome, style) -> assertEquals(style, WellStyle.forBiome(Host.biome(biome)), biome));
        assertNull(WellStyle.forBiome(Host.biome("forest")));
        try {
            // ModList.of replaces the loaded mod list, and with futuravillages present every
            // village biome must map to FUTURE.
            ModList.of(List.of(AbandonedWell.MODID, "futuravillages"));
            VILLAGE_BIOMES.keySet().forEach(biome -> assertEquals(WellStyle.FUTURE, WellStyle.forBiome(Host.biome(biome))));
            assertNull(WellStyle.forBiome(Host.biome("forest")));
        } finally {
            // Restores this mod alone even when an assertion fails, so later tests see the default
            // biome styles.
            ModList.of(List.of(AbandonedWell.MODID));
        }
    }

    @Test
    void everyStyleGivesEveryKindWithTheRealBlocksLookedUpById() {
        for (WellStyle style : WellStyle.values()) {
            for (WellBlueprint.Kind kind : WellBlueprint.Kind.values()) {
                for (int variant = 0; variant < 4; variant++) {
                    // The result is not checked; any style, kind and variant from 0 to 3 that
                    // throws fails the test.
                    style.stateFor(kind, variant);
                }
            }
        }
        // assertSame checks identity with the registry's block instances, not just an equal name.
        assertSame(Blocks.ORANGE_TERRACOTTA, WellStyle.SAVANNA.stateFor(WellBlueprint.Kind.PARAPET, 3).getBlock());
        assertSame(Blocks.WHITE_CONCRETE, WellStyle.FUTURE.stateFor(WellBlueprint.Kind.LINING, 0).getBlock());
        assertSame(Blocks.CHAIN, WellStyle.PLAINS.stateFor(WellBlueprint.Kind.CHAIN, 0).getBlock());
        BlockState up = WellStyle.PLAINS.stateFor(WellBlueprint.Kind.DRIP_UP, 0);
        BlockState down = WellStyle.PLAINS.stateFor(WellBlueprint.Kind.DRIP_DOWN, 0);
        assertSame(Blocks.POINTED_DRIPSTONE, up.getBlock());
        // Dripstone states carry their tip direction: DRIP_UP points up, DRIP_DOWN points down and
        // has TIP thickness.
        assertEquals(Direction.UP, up.getValue(PointedDripstoneBlock.TIP_DIRECTION));
        assertEquals(Direction.DOWN, down.getValue(PointedDripstoneBlock.TIP_DIRECTION));
        assertEquals(DripstoneThickness.TIP, down.getValue(PointedDripstoneBlock.THICKNESS));
    }
}
