// Stand-in for the Minecraft API, not the real one.
package net.minecraft.resources;

/** The older name of Identifier, as the 1.21.1 API calls it. */
public class ResourceLocation extends Identifier {
    private ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }
}
