/*
 * Runs a seeded simulation of ions in space and prints, step by step, how many individuals bear
 * each process name. Main reads the step count, the seed and integer KEY=VALUE parameters, then
 * run seeds individuals from a Solution, giving each copy a random place and ranges for its
 * actions. Each step pairs a free individual with a free partner through meet and replaces both by
 * their actions' successors; count tallies names after each step. One Random drives the shuffles,
 * places and ranges, so a seed fixes the whole run.
 */
package examples.spapi.mgcl2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import model.pi.IPiAction;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.spapi.SpaPiAction;
import model.spapi.SpaPiSend;
import model.spapi.SpaPiSummation;

import org.jamesii.core.math.random.generators.IRandom;

/**
 * Builds the Solution from command-line parameters, places its individuals in space and runs their
 * communications step by step, printing the count of each process per step.
 */
public class Main {
    /**
     * Fixes the printed column order and the keys count fills with zero; a name outside this list
     * is still counted but never printed.
     */
    static final String[] NAMES = {"Cl", "Clminus", "Mg", "Mgplus", "Mg2plus"};

    public static void main(String[] args) {
        int steps = 20;
        long seed = 1;
        Map<String, Object> params = new HashMap<>();
        try {
            if (args.length > 0) {
                steps = Integer.parseInt(args[0]);
            }
            if (args.length > 1) {
                seed = Long.parseLong(args[1]);
            }
            for (int i = 2; i < args.length; i++) {
                // The value is what follows the last '=', and eq < 1 rejects both a missing '='
                // (-1) and an empty key (0).
                int eq = args[i].lastIndexOf('=');
                if (eq < 1) {
                    throw new IllegalArgumentException(args[i]);
                }
                // A value that is not an integer throws NumberFormatException, which is an
                // IllegalArgumentException, so it reaches the usage message just as a bad step
                // count or seed does.
                params.put(args[i].substring(0, eq), Integer.valueOf(args[i].substring(eq + 1)));
            }
        } catch (IllegalArgumentException e) {
            System.err.println("usage: Main [steps [seed [KEY=INTEGER ...]]]");
            System.exit(1);
        }
        System.out.println("step\t" + String.join("\t", NAMES));
        // Holds steps + 1 maps: step 0 and then one per step.
        List<Map<String, Integer>> counts = run(params, steps, seed);
        for (int step = 0; step < counts.size(); step++) {
            StringBuilder line = new StringBuilder().append(step);
            for (String name : NAMES) {
                // Never null, because count puts every name in NAMES first.
                line.append('\t').append(counts.get(step).get(name));
            }
            System.out.println(line);
        }
    }

    /**
     * @return the count of each process name at step 0 and after each step
     */
    static List<Map<String, Integer>> run(Map<String, Object> params, int steps, long seed) {
        Random rng = new Random(seed);
        // Adapts the same Random, so shuffles and spatial draws consume one interleaved stream and
        // the same seed repeats the counts exactly.
        IRandom random = rng::nextDouble;
        List<SpaPiSummation> individuals = new ArrayList<>();
        for (Map.Entry<IPiProcess, Integer> entry : new Solution(params).getProcesses().entrySet()) {
            // Each entry's value is how many copies to make; place is true here, so only these
            // first individuals get random places.
            add(individuals, entry.getKey(), entry.getValue(), random, true);
        }
        List<Map<String, Integer>> counts = new ArrayList<>();
        counts.add(count(individuals));
        for (int step = 1; step <= steps; step++) {
            individuals = step(individuals, rng, random);
            counts.add(count(individuals));
        }
        return counts;
    }

    /**
     * Adds n copies of the process, each in a new place drawn from its space when place is set, and
     * with the ranges of its actions initialised.
     */
    static void add(List<SpaPiSummation> to, IPiProcess process, int n, IRandom random, boolean place) {
        for (int i = 0; i < n; i++) {
            // Each copy must be a SpaPiSummation, or the cast throws ClassCastException; n of zero
            // or less adds nothing.
            SpaPiSummation copy = (SpaPiSummation) process.getCopy();
            if (place) {
                // Successors are added with place false and keep the place their action gave them
                // at construction, which is the owner's place.
                copy.setSpatialInfo(copy.getSpace().getRandomPosition(random));
            }
            for (IPiAction action : copy.getActions()) {
                ((SpaPiAction) action).initRange(random);
            }
            to.add(copy);
        }
    }

    /**
     * In random order, each individual not yet engaged fires its first action that finds a partner
     * not yet engaged; both are replaced by their actions' successors.
     */
    static List<SpaPiSummation> step(List<SpaPiSummation> individuals, Random rng, IRandom random) {
        List<SpaPiSummation> order = new ArrayList<>(individuals);
        // Shuffles a copy, so the caller's list keeps its order.
        Collections.shuffle(order, rng);
        Set<SpaPiSummation> engaged = new HashSet<>();
        List<SpaPiSummation> next = new ArrayList<>();
        individual:
        for (SpaPiSummation p : order) {
            // p was already taken as the partner of an earlier individual this step.
            if (engaged.contains(p)) {
                continue;
            }
            // p's actions are tried in their order, and for each one the partners in shuffled
            // order; the first match wins.
            for (IPiAction a : p.getActions()) {
                for (SpaPiSummation q : order) {
                    if (q == p || engaged.contains(q)) {
                        continue;
                    }
                    for (IPiAction b : q.getActions()) {
                        if (meet(p, (SpaPiAction) a, q, (SpaPiAction) b)) {
                            engaged.add(p);
                            engaged.add(q);
                            // meet guarantees exactly one of the two is a SpaPiSend.
                            SpaPiAction send = (SpaPiAction) (a instanceof SpaPiSend ? a : b);
                            SpaPiAction receive = (SpaPiAction) (a instanceof SpaPiSend ? b : a);
                            // The send fires first: its perform builds fresh successors and
                            // returns the names it carries, which the receive then takes.
                            receive.perform(send.perform(new IPiChannel[0]));
                            for (SpaPiAction fired : new SpaPiAction[] {send, receive}) {
                                for (Map.Entry<IPiProcess, Integer> s : fired.getSuccessors().entrySet()) {
                                    add(next, s.getKey(), s.getValue(), random, false);
                                }
                            }
                            // Ends p's turn, so each individual fires at most once per step.
                            continue individual;
                        }
                    }
                }
            }
        }
        // Individuals that found no partner carry over unchanged, after all the successors.
        for (SpaPiSummation p : order) {
            if (!engaged.contains(p)) {
                next.add(p);
            }
        }
        return next;
    }

    /**
     * A send meets a receive on the same channel object when their owners are within both ranges.
     */
    static boolean meet(SpaPiSummation p, SpaPiAction a, SpaPiSummation q, SpaPiAction b) {
        // Needs one send and one receive, the same subject object by reference, and a distance
        // within the smaller range: with ranges 1.0 and 5.0, owners 2.0 apart do not meet, since
        // 2.0 > 1.0.
        return (a instanceof SpaPiSend) != (b instanceof SpaPiSend)
            && a.getSubject() == b.getSubject()
            && p.getSpace().getDistance(p.getSpatialInfo(), q.getSpatialInfo())
                <= Math.min(a.getRange(), b.getRange());
    }

    /**
     * Returns a map ordered as NAMES, with a zero for every name not present.
     */
    static Map<String, Integer> count(List<SpaPiSummation> individuals) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String name : NAMES) {
            counts.put(name, 0);
        }
        for (SpaPiSummation p : individuals) {
            counts.merge(p.getName(), 1, Integer::sum);
        }
        return counts;
    }
}
