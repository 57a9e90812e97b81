package model.spapi;

import org.jamesii.core.math.random.generators.IRandom;

/**
 * The space a process lives in: where its places are drawn, and how far apart two places are.
 */
public interface ISpace {
    ISpatialInformation getRandomPosition(IRandom random);

    double getDistance(ISpatialInformation a, ISpatialInformation b);
}
