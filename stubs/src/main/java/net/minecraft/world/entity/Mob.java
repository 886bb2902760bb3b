// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.WorldGenLevel;

public class Mob extends Entity {
    private boolean persistenceRequired;
    private EntitySpawnReason spawnType;

    public Mob(EntityType<? extends Mob> type) {
        super(type);
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    /** The reason the mob was finalized for, or null before. */
    public EntitySpawnReason getSpawnType() {
        return spawnType;
    }

    /**
     * Only records the reason; Minecraft's also rolls left-handedness and a follow-range bonus.
     */
    public SpawnGroupData finalizeSpawn(WorldGenLevel level, DifficultyInstance difficulty, EntitySpawnReason reason,
            SpawnGroupData groupData) {
        spawnType = reason;
        return groupData;
    }

    public SpawnGroupData finalizeSpawn(WorldGenLevel level, DifficultyInstance difficulty, MobSpawnType type,
            SpawnGroupData groupData) {
        return finalizeSpawn(level, difficulty, EntitySpawnReason.valueOf(type.name()), groupData);
    }
}
