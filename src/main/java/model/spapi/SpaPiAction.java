package model.spapi;

import java.util.LinkedHashMap;
import java.util.Map;

import model.construct.BasicConstruct;
import model.pi.IPiAction;
import model.pi.IPiChannel;
import model.pi.IPiProcess;

import org.jamesii.core.math.random.generators.IRandom;

/**
 * Common part of sends and receives: the subject channel, the names passed, the range within which
 * a partner must be, and the successors of the last firing.
 */
public abstract class SpaPiAction extends BasicConstruct implements IPiAction {
    private final IPiChannel[] parameters;
    private final IPiChannel subject;
    private final IPiChannel[] objects;
    private Map<IPiProcess, Integer> successors;
    private double range;

    protected SpaPiAction(IPiChannel[] parameters, IPiChannel subject, IPiChannel[] objects) {
        this.parameters = parameters;
        this.subject = subject;
        this.objects = objects;
    }

    public void setParameter(int index, IPiChannel parameter) {
        parameters[index] = parameter;
    }

    public IPiChannel getSubject() {
        return subject;
    }

    protected IPiChannel[] getObjects() {
        return objects;
    }

    /**
     * Starts a fresh map of successors; subclasses then put theirs.
     */
    protected void initSuccessors() {
        successors = new LinkedHashMap<>();
    }

    /**
     * @return each successor of the last firing with its multiplicity, in insertion order
     */
    public Map<IPiProcess, Integer> getSuccessors() {
        return successors;
    }

    public abstract IPiChannel[] perform(IPiChannel[] channels);

    public abstract void initRange(IRandom random);

    public void setRange(double range) {
        this.range = range;
    }

    public double getRange() {
        return range;
    }
}
