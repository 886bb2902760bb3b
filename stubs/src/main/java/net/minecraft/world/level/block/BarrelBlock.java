// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Has only FACING here; Minecraft's barrel also has an open property.
 */
public class BarrelBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.FACING;

    public BarrelBlock() {
        super(FACING);
    }

    @Override
    public BlockEntity newBlockEntity() {
        return new RandomizableContainerBlockEntity();
    }
}
