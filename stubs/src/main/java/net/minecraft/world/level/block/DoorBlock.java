// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half", List.of(DoubleBlockHalf.values()));
    /**
     * HINGE allows only LEFT in this stub; the game's door hinge also allows RIGHT.
     */
    public static final Property<DoorHingeSide> HINGE = new Property<>("hinge", List.of(DoorHingeSide.values()));
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;
    public static final Property<Boolean> POWERED = new Property<>("powered", List.of(false, true));

    public DoorBlock() {
        super(FACING, HALF, HINGE, OPEN, POWERED);
    }
}
