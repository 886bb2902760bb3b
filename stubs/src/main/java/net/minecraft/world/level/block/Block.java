// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    /** The setBlock flag that sends the change to clients. */
    public static final int UPDATE_CLIENTS = 2;

    private final BlockState defaultState;

    public Block(Property<?>... properties) {
        Map<Property<?>, Object> values = new HashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        defaultState = new BlockState(this, Map.copyOf(values));
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    /** The block entity that a block placed in a level gets, or null; the game's EntityBlock. */
    public BlockEntity newBlockEntity() {
        return null;
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
