package model.spapi;

import java.util.LinkedHashMap;
import java.util.Map;

import model.pi.IPiProcess;

/**
 * Processes running side by side, each with its number of copies, in insertion order so a seeded
 * run repeats.
 */
public abstract class SpaPiParallel extends SpaPiProcess {
    private final Map<IPiProcess, Integer> processes = new LinkedHashMap<>();
    private boolean isUnique;

    public SpaPiParallel(Object[] parameters, Object[] boundObjects, ISpace space) {
        super(parameters, boundObjects, space);
    }

    public void setIsUnique(boolean isUnique) {
        this.isUnique = isUnique;
    }

    public Map<IPiProcess, Integer> getProcesses() {
        return processes;
    }
}
