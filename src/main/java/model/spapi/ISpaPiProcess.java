package model.spapi;

import model.pi.IPiProcess;

/**
 * A process with a place.
 */
public interface ISpaPiProcess extends IPiProcess {
    ISpatialInformation getSpatialInfo();

    void setSpatialInfo(ISpatialInformation spatialInfo);
}
