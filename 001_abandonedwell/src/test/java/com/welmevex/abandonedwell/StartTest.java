/*
 * Checks that starting the mod through the host registers its structure type and piece type under
 * the expected ids. It checks that the shipped structure JSON decodes into a WellStructure of that
 * same type. It also checks that the packaged mods.toml names the mod and that the structure set
 * pairs the well with a random_spread placement.
 */
package com.welmevex.abandonedwell;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startRegistersBothTypesAndTheShippedStructureBuildsThroughItsCodec() throws Exception {
        // Constructs the mod with a fresh event bus and posts a RegisterEvent for each registry;
        // the registry lookups below depend on this having run.
        Host.start(AbandonedWell.class.getName());

        Identifier id = Identifier.parse("abandonedwell:abandoned_well");
        assertSame(ModStructures.WELL.get(), BuiltInRegistries.STRUCTURE_TYPE.getOptional(id).orElseThrow());
        assertSame(ModStructures.WELL_PIECE.get(), BuiltInRegistries.STRUCTURE_PIECE
                .getOptional(Identifier.parse("abandonedwell:abandoned_well_piece")).orElseThrow());
        // Reads data/abandonedwell/worldgen/structure/abandoned_well.json and parses it with the
        // codec of the type named in its "type" field.
        Structure structure = Host.structure(id);
        assertInstanceOf(WellStructure.class, structure);
        assertSame(ModStructures.WELL.get(), structure.type());
    }

    @Test
    void theShippedDataNamesTheModAndPlacesTheWell() throws IOException {
        assertTrue(read("/META-INF/neoforge.mods.toml").contains("modId=\"" + AbandonedWell.MODID + "\""));
        String set = read("/data/abandonedwell/worldgen/structure_set/abandoned_well.json");
        assertTrue(set.contains("\"abandonedwell:abandoned_well\"") && set.contains("\"minecraft:random_spread\""));
    }

    private static String read(String path) throws IOException {
        // getResourceAsStream gives null for a path not on the class path, so an absent file ends
        // in a NullPointerException on readAllBytes rather than a failed assertion.
        try (InputStream in = StartTest.class.getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
