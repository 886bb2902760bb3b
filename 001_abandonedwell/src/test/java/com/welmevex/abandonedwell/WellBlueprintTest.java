/*
 * Generates blueprints over ranges of depths and seeds and checks rules that hold for every roll.
 * The ladder stops well above the floor, and doors sit on the ring just outside the radius. No two
 * hazards share a distance along the door's axis, and cobwebs and dripstone never appear together.
 * Every Kind turns up somewhere, and generation is a pure function of depth and seed.
 */
package com.welmevex.abandonedwell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class WellBlueprintTest {
    /**
     * Door cells must lie at this Chebyshev distance, max(|dx|, |dz|), from the centre.
     */
    private static final int DOOR_RING = WellBlueprint.R + 1;

    @Test
    void theLadderEndsThreeBlocksOrMoreAboveTheFloorAndTheDoorSitsInTheLining() {
        for (int depth : new int[] {20, 57, 100}) {
            for (long seed = 0; seed < 100; seed++) {
                WellBlueprint blueprint = WellBlueprint.generate(depth, seed);
                for (WellBlueprint.Cell cell : blueprint.cells) {
                    if (cell.kind == WellBlueprint.Kind.LADDER) {
                        // Strictly more than three above the floor: with floorDy -20, the lowest
                        // allowed ladder cell is at dy -16.
                        assertTrue(cell.dy > blueprint.floorDy + 3, "ladder at " + cell.dy);
                    } else if (cell.kind == WellBlueprint.Kind.DOOR_LOWER || cell.kind == WellBlueprint.Kind.DOOR_UPPER) {
                        assertEquals(DOOR_RING, Math.max(Math.abs(cell.dx), Math.abs(cell.dz)));
                    }
                }
            }
        }
    }

    @Test
    void hazardsTakeDistinctCorridorDistancesAndEveryKindIsRolled() {
        Set<WellBlueprint.Kind> rolled = EnumSet.noneOf(WellBlueprint.Kind.class);
        for (long seed = 0; seed < 300; seed++) {
            WellBlueprint blueprint = WellBlueprint.generate(40, seed);
            // The dy one above the bottom, -39 for depth 40; cobwebs count as a hazard only at
            // this height.
            int walk = -40 + 1;
            Map<Integer, String> taken = new HashMap<>();
            for (WellBlueprint.Cell cell : blueprint.cells) {
                rolled.add(cell.kind);
                String hazard = switch (cell.kind) {
                    case COBWEB -> cell.dy == walk ? "cobwebs" : null;
                    case DRIP_UP, DRIP_DOWN -> "dripstone";
                    case LAVA -> "lava";
                    case PLATE -> "plate";
                    default -> null;
                };
                if (hazard != null) {
                    // An even doorSide measures the distance along z, an odd one along x; for
                    // example, doorSide 2 with a cell at dx 1, dz -5 gives 5.
                    int distance = blueprint.doorSide % 2 == 0 ? Math.abs(cell.dz) : Math.abs(cell.dx);
                    // put returns the hazard already stored at that distance, so a second hazard
                    // there fails with the seed named.
                    assertNull(taken.put(distance, hazard), hazard + " over another hazard, seed " + seed);
                }
            }
            // A well may hold cobwebs or dripstone at that height, never both.
            assertFalse(taken.containsValue("cobwebs") && taken.containsValue("dripstone"), "seed " + seed);
        }
        // Over all 300 seeds, every Kind, including those not checked above, must appear at least
        // once.
        assertEquals(EnumSet.allOf(WellBlueprint.Kind.class), rolled);
    }

    @Test
    void theSameDepthAndSeedGiveTheSameWell() {
        assertEquals(cells(WellBlueprint.generate(57, 42)), cells(WellBlueprint.generate(57, 42)));
        // Changing the seed by one must change at least one cell.
        assertNotEquals(cells(WellBlueprint.generate(57, 42)), cells(WellBlueprint.generate(57, 43)));
    }

    private static List<String> cells(WellBlueprint blueprint) {
        // Each cell becomes "dx dy dz kind variant" in list order, so equal lists also mean equal
        // order.
        return blueprint.cells.stream().map(c -> c.dx + " " + c.dy + " " + c.dz + " " + c.kind + " " + c.variant)
                .collect(Collectors.toList());
    }
}
