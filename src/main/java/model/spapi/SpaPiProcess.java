/*
 * Holds the state every summation and parallel composition carries: parameter and bound-object
 * arrays handed in at construction and filled slot by slot, the space the process draws its places
 * from, and its current place. The place is the only mutable field; the start sets it on seeded
 * copies.
 */
package model.spapi;

import model.construct.BasicConstruct;

/**
 * Common part of summations and parallel compositions: parameters, bound names, space and place.
 */
public abstract class SpaPiProcess extends BasicConstruct implements ISpaPiProcess {
    private final Object[] parameters;
    private final Object[] boundObjects;
    private final ISpace space;
    private ISpatialInformation spatialInfo;

    protected SpaPiProcess(Object[] parameters, Object[] boundObjects, ISpace space) {
        this.parameters = parameters;
        this.boundObjects = boundObjects;
        this.space = space;
    }

    public void setParameter(int index, Object parameter) {
        // Writes into the array given to the constructor; an index beyond its length throws
        // ArrayIndexOutOfBoundsException.
        parameters[index] = parameter;
    }

    public void setBoundObject(int index, Object boundObject) {
        boundObjects[index] = boundObject;
    }

    public ISpace getSpace() {
        return space;
    }

    public ISpatialInformation getSpatialInfo() {
        return spatialInfo;
    }

    public void setSpatialInfo(ISpatialInformation spatialInfo) {
        this.spatialInfo = spatialInfo;
    }
}
