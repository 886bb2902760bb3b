// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.Property;

public class PointedDripstoneBlock extends Block {
    public static final Property<Direction> TIP_DIRECTION = new Property<>("vertical_direction",
            List.of(Direction.UP, Direction.DOWN));
    /**
     * Only TIP is allowed here; the game has five thickness values.
     */
    public static final Property<DripstoneThickness> THICKNESS = new Property<>("thickness",
            List.of(DripstoneThickness.values()));

    public PointedDripstoneBlock() {
        super(TIP_DIRECTION, THICKNESS);
    }
}
