// Stand-in for the Minecraft API, not the real one.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    double nextDouble();
}
