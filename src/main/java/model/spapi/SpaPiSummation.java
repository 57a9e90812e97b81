package model.spapi;

import java.util.ArrayList;
import java.util.List;

import model.pi.IPiAction;

/**
 * A choice between actions, kept in the order they are added.
 */
public abstract class SpaPiSummation extends SpaPiProcess {
    private final List<IPiAction> actions = new ArrayList<>();

    public SpaPiSummation(Object[] parameters, Object[] boundObjects, ISpace space) {
        super(parameters, boundObjects, space);
    }

    public List<IPiAction> getActions() {
        return actions;
    }
}
