// Stand-in for the Minecraft API, not the real one.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Reads a block state written as namespace:id[key=value,...]. */
public final class BlockStateParser {
    /**
     * Holds only the state, unlike Minecraft's result, which also carries the properties given and
     * any NBT tag.
     */
    public record BlockResult(BlockState blockState) {
    }

    /**
     * allowNbt is ignored and no {...} tag is read, unlike Minecraft.
     */
    public static BlockResult parseForBlock(Registry<Block> blocks, String input, boolean allowNbt)
            throws CommandSyntaxException {
        int open = input.indexOf('[');
        String id = open < 0 ? input : input.substring(0, open);
        Block block = blocks.getOptional(Identifier.parse(id))
                .orElseThrow(() -> new CommandSyntaxException("Unknown block type '" + id + "'"));
        BlockState state = block.defaultBlockState();
        if (open >= 0) {
            if (!input.endsWith("]")) {
                throw new CommandSyntaxException("Expected end of properties in " + input);
            }
            for (String pair : input.substring(open + 1, input.length() - 1).split(",")) {
                String[] keyValue = pair.split("=", 2);
                Property<?> property = state.values().keySet().stream().filter(p -> p.name().equals(keyValue[0]))
                        .findFirst().orElseThrow(() -> new CommandSyntaxException(
                                "Block " + id + " does not have property '" + keyValue[0] + "'"));
                state = withValue(state, property, keyValue.length < 2 ? "" : keyValue[1]);
            }
        }
        return new BlockResult(state);
    }

    private static <T> BlockState withValue(BlockState state, Property<T> property, String value)
            throws CommandSyntaxException {
        return state.setValue(property, property.getValue(value).orElseThrow(() -> new CommandSyntaxException(
                "Block " + state.getBlock() + " does not accept '" + value + "' for " + property.name())));
    }
}
