// Stand-in for the Minecraft API, not the real one.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.WorldGenLevel;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> CREEPER = register("creeper");
    public static final EntityType<Mob> ENDERMAN = register("enderman");
    public static final EntityType<Mob> SPIDER = register("spider");

    private final Function<EntityType<T>, T> factory;

    private EntityType(Function<EntityType<T>, T> factory) {
        this.factory = factory;
    }

    private static EntityType<Mob> register(String name) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(Mob::new));
    }

    /**
     * Never gives null here; Minecraft's gives null for a type whose feature the level has not
     * enabled.
     */
    public T create(WorldGenLevel level, EntitySpawnReason reason) {
        return factory.apply(this);
    }

    /** The 1.21.1 form of create. */
    public T create(WorldGenLevel level) {
        return factory.apply(this);
    }
}
