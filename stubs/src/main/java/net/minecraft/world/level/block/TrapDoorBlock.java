// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Lacks Minecraft's powered and waterlogged trapdoor properties.
 */
public class TrapDoorBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;
    public static final Property<Half> HALF = new Property<>("half", List.of(Half.values()));

    public TrapDoorBlock() {
        super(FACING, OPEN, HALF);
    }
}
