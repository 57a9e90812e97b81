package model.spapi;

import model.pi.IPiChannel;

/**
 * An output on the subject channel.
 */
public abstract class SpaPiSend extends SpaPiAction {

    public SpaPiSend(IPiChannel[] parameters, IPiChannel subject, IPiChannel[] objects) {
        super(parameters, subject, objects);
    }

    /**
     * Builds new successors and returns the names this send carries.
     */
    public IPiChannel[] perform(IPiChannel[] channels) {
        initSuccessors();
        return getObjects();
    }
}
