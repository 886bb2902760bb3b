// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The level that world generation writes into: the block states set, their block entities, the entities added. */
public class WorldGenLevel implements LevelHeightAccessor {
    private final int minY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public WorldGenLevel(int minY) {
        this.minY = minY;
    }

    @Override
    public int getMinY() {
        return minY;
    }

    /**
     * Ignores flags and any height limit and always gives true; Minecraft's gives false for a
     * position outside the build height or the chunks being generated.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        blocks.put(at, state);
        BlockEntity entity = state.getBlock().newBlockEntity();
        if (entity == null) {
            blockEntities.remove(at);
        } else {
            blockEntities.put(at, entity);
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The server level behind this one: here the level itself. */
    public WorldGenLevel getLevel() {
        return this;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public void addFreshEntityWithPassengers(Entity entity) {
        entities.add(entity);
    }

    public Map<BlockPos, BlockState> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    public List<Entity> entities() {
        return Collections.unmodifiableList(entities);
    }
}
