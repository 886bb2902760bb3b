package com.welmevex.abandonedwell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * An abandoned well built as a plain data blueprint.
 *
 * <p>The whole well — shaft, lining, roof, bucket, ladder, tunnel and every
 * hazard — is written as a list of block cells and entity spawns, derived
 * only from the depth and the seed. Nothing here depends on the Minecraft
 * registries; WellPiece does the block placement, the barrel loot table, and
 * spawning the entities this lists.
 */
public final class WellBlueprint {

    // ---------------------------------------------------------------------
    // The blueprint
    // ---------------------------------------------------------------------

    public enum Kind {
        AIR,
        LINING,
        PARAPET,
        POST,
        ROOF_STAIR,
        ROOF_FULL,
        ROOF_CAP,
        CHAIN,
        TRAPDOOR_FLOOR,
        TRAPDOOR_WALL,
        LADDER,
        BARREL,
        FLOOR,
        FLOOR_STONE,
        PLATE,
        TNT,
        COBWEB,
        TUNNEL,
        DOOR_LOWER,
        DOOR_UPPER,
        TORCH,
        DRIP_UP,
        DRIP_DOWN,
        LAVA
    }

    /** One block cell, relative to the shaft center at ground level, +Y up. */
    public static final class Cell {
        public final int dx, dy, dz;
        public final Kind kind;
        /** A 0-9 random pick for material variation, or a facing index. */
        public final int variant;

        Cell(int dx, int dy, int dz, Kind kind, int variant) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.kind = kind;
            this.variant = variant;
        }
    }

    /** A mob to place; the EntityType is resolved by WellPiece by id. */
    public static final class Spawn {
        public final String type; // creeper | enderman | spider
        public final int dx, dy, dz;
        Spawn(String type, int dx, int dy, int dz) {
            this.type = type;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
        }
    }

    /**
     * Cells are placed in list order, so a later cell overwrites an earlier one at the same spot.
     * The air fills come first for that reason, and the walkway and door later cut into the tunnel
     * and lining.
     */
    public final List<Cell> cells = new ArrayList<>();
    public final List<Spawn> spawns = new ArrayList<>();
    public final int depth;
    public final int floorDy;

    // Summary of what the seed rolled.
    public int bucketFloorDy;
    public int chainBottomDy;
    public int ladderLowestDy;
    public int ladderGaps;
    public int plates;
    public int doorSide;
    public int doorLateral;
    /** Set when the seed rolled that hazard. */
    public boolean webs;
    public boolean dripstone;
    public boolean lava;
    public boolean barrelTnt;
    public boolean hasBarrel;
    public String mob = "none";
    public int mobCount;

    private WellBlueprint(int depth) {
        this.depth = depth;
        // The floor lies one below the standing level -depth. Depth 20 puts the floor at -21 and
        // the mobs at -20.
        this.floorDy = -depth - 1;
    }

    // Radius of the shaft's air column, and the corridor's length.
    public static final int R = 2;
    public static final int CORRIDOR = 10;

    /**
     * Square ring index, the larger of |dx| and |dz|: ring(3, -1) is 3.
     */
    private static int ring(int dx, int dz) {
        return Math.max(Math.abs(dx), Math.abs(dz));
    }

    /** -Z +X +Z -X, clockwise viewed from above. */
    private static final int[] DX = {0, 1, 0, -1};
    private static final int[] DZ = {-1, 0, 1, 0};

    /** Corridor direction {@code side} at distance {@code d}, lateral offset {@code t}. */
    public static int[] corridorXZ(int side, int d, int t) {
        // Even sides run along Z with t as X, and odd sides run along X with t as Z. Side 1, d 13,
        // t -1 gives (13, -1).
        return side % 2 == 0
                ? new int[] {t, d * DZ[side]}
                : new int[] {d * DX[side], t};
    }

    /**
     * Must give the same result for the same depth and seed, because WellPiece rebuilds it in
     * every chunk's call and after reload. Adding, dropping or reordering any rng draw shifts
     * every later roll and changes existing wells. Lining and floor draw once per cell, so the
     * number of draws grows with depth.
     */
    public static WellBlueprint generate(int depth, long seed) {
        Random rng = new Random(seed);
        WellBlueprint bp = new WellBlueprint(depth);
        List<Cell> c = bp.cells;

        final int standing = -depth;

        // ---- Room and shaft: air that replaces whatever stood there ----
        final int W = R + 1; // walls just outside the air column
        // Clears 11 by 11 from ground to 11 up, one wider each way than the roof's outer ring at
        // 4.
        for (int dy = 0; dy <= 11; dy++) {
            for (int dx = -W - 2; dx <= W + 2; dx++) {
                for (int dz = -W - 2; dz <= W + 2; dz++) {
                    c.add(new Cell(dx, dy, dz, Kind.AIR, 0));
                }
            }
        }
        for (int dy = bp.floorDy + 1; dy <= -1; dy++) {
            for (int dx = -R; dx <= R; dx++) {
                for (int dz = -R; dz <= R; dz++) {
                    c.add(new Cell(dx, dy, dz, Kind.AIR, 0));
                }
            }
        }

        // The shaft lining: a square ring around the air column at every level
        // down to the floor, then the floor itself.
        for (int dy = -1; dy >= bp.floorDy; dy--) {
            for (int dx = -W; dx <= W; dx++) {
                for (int dz = -W; dz <= W; dz++) {
                    if (ring(dx, dz) == W) {
                        c.add(new Cell(dx, dy, dz, Kind.LINING, rng.nextInt(10)));
                    }
                }
            }
        }
        for (int dx = -R; dx <= R; dx++) {
            for (int dz = -R; dz <= R; dz++) {
                c.add(new Cell(dx, bp.floorDy, dz, Kind.FLOOR, rng.nextInt(10)));
            }
        }

        // A low wall around the mouth at ground level, and four corner posts
        // holding up the roof.
        for (int dx = -W; dx <= W; dx++) {
            for (int dz = -W; dz <= W; dz++) {
                if (ring(dx, dz) == W) {
                    c.add(new Cell(dx, 0, dz, Kind.PARAPET, rng.nextInt(10)));
                }
            }
        }
        // Steps of 2*W visit only -W and W, so these are the four corners.
        for (int sx = -W; sx <= W; sx += 2 * W) {
            for (int sz = -W; sz <= W; sz += 2 * W) {
                for (int dy = 1; dy <= 4; dy++) {
                    c.add(new Cell(sx, dy, sz, Kind.POST, 0));
                }
            }
        }

        // A stepped square roof, one ring narrower per layer.
        for (int k = 0; k <= 3; k++) {
            // Layers have s of 4, 3, 2, 1 at y 5 to 8. The first overhangs the posts at 3 by one,
            // and the cap fills the center of the last.
            int s = W + 1 - k;
            int y = 5 + k;
            for (int dx = -s; dx <= s; dx++) {
                for (int dz = -s; dz <= s; dz++) {
                    if (ring(dx, dz) != s) {
                        continue;
                    }
                    boolean corner = Math.abs(dx) == s && Math.abs(dz) == s;
                    if (corner) {
                        // Corners get a full block.
                        c.add(new Cell(dx, y, dz, Kind.ROOF_FULL, 0));
                    } else {
                        // Each side's stairs face toward the center.
                        int facing = Math.abs(dz) == s
                                ? (dz < 0 ? 2 : 0)
                                : (dx < 0 ? 1 : 3);
                        c.add(new Cell(dx, y, dz, Kind.ROOF_STAIR, facing));
                    }
                }
            }
        }
        c.add(new Cell(0, 8, 0, Kind.ROOF_CAP, 0)); // peak of the roof

        // Cobwebs in the room corners under the roof.
        for (int sx = -R; sx <= R; sx += 2 * R) {
            for (int sz = -R; sz <= R; sz += 2 * R) {
                if (rng.nextInt(2) == 0) {
                    c.add(new Cell(sx, 4, sz, Kind.COBWEB, 0));
                }
            }
        }

        // ---- The bucket: a chain from the roof down to a box of trapdoors ----
        bp.bucketFloorDy = standing + 9;
        // The bucket floor sits nine above the standing level. With depth 2 or less the chain's
        // bottom is above 7, so no chain is added.
        bp.chainBottomDy = bp.bucketFloorDy + 1;
        for (int dy = 7; dy >= bp.chainBottomDy; dy--) {
            c.add(new Cell(0, dy, 0, Kind.CHAIN, 0));
        }
        c.add(new Cell(0, bp.bucketFloorDy, 0, Kind.TRAPDOOR_FLOOR, 0));
        for (int dy = bp.bucketFloorDy; dy <= bp.bucketFloorDy + 1; dy++) {
            c.add(new Cell(0, dy, -1, Kind.TRAPDOOR_WALL, 0));
            c.add(new Cell(1, dy, 0, Kind.TRAPDOOR_WALL, 1));
            c.add(new Cell(0, dy, 1, Kind.TRAPDOOR_WALL, 2));
            c.add(new Cell(-1, dy, 0, Kind.TRAPDOOR_WALL, 3));
        }

        // ---- The ladder: against one side of the shaft, in runs with gaps ----
        int lx, lz, lf, side;
        side = rng.nextInt(4);
        int lat = rng.nextInt(R * 2 + 1) - R;
        switch (side) {
            // The ladder goes in the outer air cells at ±R, against the lining at ±W.
            case 0: lx = lat; lz = -R; lf = 2; break;
            case 1: lx = R; lz = lat; lf = 3; break;
            case 2: lx = lat; lz = R; lf = 0; break;
            default: lx = -R; lz = lat; lf = 1; break;
        }
        // stop ranges from standing+3 to standing+14. With depth 14 or less it can be 0 or higher;
        // then no ladder is placed and ladderLowestDy stays 0.
        int stop = standing + 3 + rng.nextInt(12); // ends at least three blocks above the floor
        int cursor = 0;
        bp.ladderLowestDy = cursor;
        // Runs are 3 to 9 blocks and can end early at stop. ladderGaps counts the skip after every
        // run, including the last one.
        while (cursor > stop) {
            int run = 3 + rng.nextInt(7);
            for (int i = 0; i < run && cursor > stop; i++, cursor--) {
                c.add(new Cell(lx, cursor, lz, Kind.LADDER, lf));
                bp.ladderLowestDy = cursor;
            }
            // Skip two to five blocks before the next run.
            int gap = 2 + rng.nextInt(4);
            cursor -= gap;
            bp.ladderGaps++;
        }

        // ---- What waits at the bottom, rolled once ----
        // A barrel alone, a group of one mob type with a barrel half the time,
        // or nothing.
        int roll = rng.nextInt(100);
        boolean barrel = false;
        String mob = "none";
        int count = 0;
        if (roll < 28) {
            barrel = true;
        } else if (roll < 46) {
            mob = "creeper";
            count = 1 + rng.nextInt(3);
            barrel = rng.nextBoolean();
        } else if (roll < 62) {
            mob = "enderman";
            count = 1 + rng.nextInt(2);
            barrel = rng.nextBoolean();
        } else if (roll < 80) {
            mob = "spider";
            count = 1 + rng.nextInt(2);
            barrel = rng.nextBoolean();
        }
        bp.hasBarrel = barrel;
        bp.mob = mob;
        bp.mobCount = count;
        // Keeps mobs on distinct cells of the 5 by 5 floor.
        Set<Integer> used = new HashSet<>();
        for (int i = 0; i < count; i++) {
            int[] p = freeCell(rng, used);
            bp.spawns.add(new Spawn(mob, p[0], standing, p[1]));
        }

        // ---- The door tunnel and its bait ----
        int ds = rng.nextInt(4);
        int t0 = rng.nextInt(R * 2 + 1) - R;
        bp.doorSide = ds;
        bp.doorLateral = t0;
        final int walk = standing + 1;
        // Corridor cells run from d 4, just past the lining, to 13. The tunnel shell goes on to 14
        // to close the end.
        final int last = W + CORRIDOR;
        for (int d = W + 1; d <= last + 1; d++) {
            for (int t = t0 - 1; t <= t0 + 1; t++) {
                // A solid block 3 wide and 5 high. The walkway below hollows out its middle,
                // leaving floor, walls and ceiling.
                for (int dy = standing - 1; dy <= standing + 3; dy++) {
                    int[] q = corridorXZ(ds, d, t);
                    c.add(new Cell(q[0], dy, q[1], Kind.TUNNEL, rng.nextInt(10)));
                }
            }
        }
        // A two-high walkway down the corridor's center line.
        for (int d = W + 1; d <= last; d++) {
            for (int dy = walk; dy <= walk + 1; dy++) {
                int[] q = corridorXZ(ds, d, t0);
                c.add(new Cell(q[0], dy, q[1], Kind.AIR, 0));
            }
        }
        // A door where the corridor meets the shaft lining.
        int[] door = corridorXZ(ds, W, t0);
        c.add(new Cell(door[0], walk, door[1], Kind.DOOR_LOWER, ds));
        c.add(new Cell(door[0], walk + 1, door[1], Kind.DOOR_UPPER, ds));

        // The barrel stands at the corridor's end and the torch lights it.
        int[] end = corridorXZ(ds, last, t0);
        if (barrel) {
            c.add(new Cell(end[0], walk, end[1], Kind.BARREL, 0));
        }
        // (ds + 2) % 4 is the opposite entry in DX/DZ, pointing back toward the shaft. The torch
        // is placed with or without the barrel.
        c.add(new Cell(end[0], walk + 1, end[1], Kind.TORCH, (ds + 2) % 4));

        // Corridor distances already taken by a hazard.
        Set<Integer> idx = new HashSet<>();

        // The barrel is bait, and sometimes it is a trap.
        if (barrel && rng.nextInt(100) < 15) {
            bp.barrelTnt = true;
            // Replaces the tunnel floor under the barrel.
            c.add(new Cell(end[0], standing, end[1], Kind.TNT, 0));
            // Half the time a pressure plate just before the barrel, over more tnt.
            if (rng.nextBoolean()) {
                int[] q = corridorXZ(ds, last - 1, t0);
                c.add(new Cell(q[0], standing, q[1], Kind.FLOOR_STONE, 0));
                c.add(new Cell(q[0], walk, q[1], Kind.PLATE, 0));
                c.add(new Cell(q[0], standing - 1, q[1], Kind.TNT, 0));
                bp.plates++;
            }
        }

        // Pressure plate traps: a plate on a stone block over tnt.
        if (rng.nextInt(100) < 25) {
            int n = 1 + rng.nextInt(2);
            for (int i = 0; i < n; i++) {
                int d = W + 3 + rng.nextInt(6);
                // A distance already taken is skipped, so fewer than n plates can appear; plates
                // counts only those placed.
                if (idx.add(d)) {
                    // Tnt beneath the whole length of the corridor floor.
                    for (int e = W + 1; e <= last; e++) {
                        int[] q = corridorXZ(ds, e, t0);
                        c.add(new Cell(q[0], standing - 1, q[1], Kind.TNT, 0));
                    }
                    int[] q = corridorXZ(ds, d, t0);
                    // Sits beneath the floor-line tnt under this plate.
                    c.add(new Cell(q[0], standing - 2, q[1], Kind.TNT, 0));
                    c.add(new Cell(q[0], standing, q[1], Kind.FLOOR_STONE, 0));
                    c.add(new Cell(q[0], walk, q[1], Kind.PLATE, 0));
                    bp.plates++;
                }
            }
        }

        // At most one obstacle family: cobwebs or dripstone.
        int obstacle = rng.nextInt(100);
        // 0-29 gives webs, 30-54 dripstone, and 55-99 neither. The flag is set on the roll, before
        // any distance is checked.
        if (obstacle < 30) {
            bp.webs = true;
            int n = 2 + rng.nextInt(3);
            for (int i = 0; i < n; i++) {
                int d = W + 2 + rng.nextInt(7);
                if (idx.add(d)) {
                    int[] q = corridorXZ(ds, d, t0);
                    c.add(new Cell(q[0], walk, q[1], Kind.COBWEB, 0));
                    c.add(new Cell(q[0], walk + 1, q[1], Kind.COBWEB, 0));
                }
            }
        } else if (obstacle < 55) {
            bp.dripstone = true;
            int n = 2 + rng.nextInt(2);
            for (int i = 0; i < n; i++) {
                int d = W + 2 + rng.nextInt(7);
                if (idx.add(d)) {
                    int[] q = corridorXZ(ds, d, t0);
                    if (rng.nextBoolean()) {
                        // An upward spike stands on the floor, and a downward one hangs from the
                        // ceiling.
                        c.add(new Cell(q[0], walk, q[1], Kind.DRIP_UP, 0));
                    } else {
                        c.add(new Cell(q[0], walk + 1, q[1], Kind.DRIP_DOWN, 0));
                    }
                }
            }
        }

        // Sometimes lava pools in the corridor floor.
        if (rng.nextInt(100) < 20) {
            bp.lava = true;
            for (int i = 0; i < 2; i++) {
                int d = W + 2 + rng.nextInt(7);
                if (idx.add(d)) {
                    int[] q = corridorXZ(ds, d, t0);
                    // Replaces the block the walkway stands on.
                    c.add(new Cell(q[0], standing, q[1], Kind.LAVA, 0));
                }
            }
        }

        return bp;
    }

    /**
     * Picks a cell of the 5 by 5 air column that is not yet in used. The key maps (x, z) into
     * 0..24, so (-2, 2) becomes 4. After 200 misses it returns the center even if that cell is
     * taken.
     */
    private static int[] freeCell(Random rng, Set<Integer> used) {
        for (int tries = 0; tries < 200; tries++) {
            int x = rng.nextInt(R * 2 + 1) - R;
            int z = rng.nextInt(R * 2 + 1) - R;
            int key = (x + R) * (R * 2 + 1) + (z + R);
            if (used.add(key)) {
                return new int[] {x, z};
            }
        }
        return new int[] {0, 0};
    }
}
