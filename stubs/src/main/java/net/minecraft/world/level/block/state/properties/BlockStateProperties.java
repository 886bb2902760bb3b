// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

/**
 * Three properties here; the game's class has many more.
 */
public final class BlockStateProperties {
    public static final Property<Direction> FACING = new Property<>("facing", List.of(Direction.values()));
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<Boolean> OPEN = new Property<>("open", List.of(false, true));
}
