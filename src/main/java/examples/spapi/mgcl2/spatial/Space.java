package examples.spapi.mgcl2.spatial;

import model.spapi.ISpace;
import model.spapi.ISpatialInformation;

import org.jamesii.core.math.random.generators.IRandom;

/**
 * The model's space: a cube of fixed side in which places are drawn uniformly, with the Euclidean
 * distance between them.
 */
public class Space implements ISpace {
    /**
     * With 100 Cl and 100 Mg, some but not all pairs are within the ranges 0.5, 1, 5 and 10.
     */
    public static final double SIDE = 10.0;

    /**
     * A point of the cube.
     */
    public record Position(double x, double y, double z) implements ISpatialInformation {
    }

    public ISpatialInformation getRandomPosition(IRandom random) {
        return new Position(SIDE * random.nextDouble(), SIDE * random.nextDouble(), SIDE * random.nextDouble());
    }

    public double getDistance(ISpatialInformation a, ISpatialInformation b) {
        Position p = (Position) a;
        Position q = (Position) b;
        double dx = p.x() - q.x();
        double dy = p.y() - q.y();
        double dz = p.z() - q.z();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
