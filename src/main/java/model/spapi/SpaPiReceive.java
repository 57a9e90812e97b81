package model.spapi;

import model.pi.IPiChannel;

/**
 * An input on the subject channel; subclasses say in perform what becomes of the names received.
 */
public abstract class SpaPiReceive extends SpaPiAction {

    public SpaPiReceive(IPiChannel[] parameters, IPiChannel subject, IPiChannel[] objects) {
        super(parameters, subject, objects);
    }
}
