// Stand-in for Minecraft 1.20.1's RandomSource: a source of doubles in [0, 1).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();

    static RandomSource create(long seed) {
        return new Random(seed)::nextDouble;
    }
}
