/*
 * Checks the simulation end to end and one step at a time. A seeded run must keep chlorine and
 * magnesium totals and charge balanced and repeat exactly; main must print a header and one row
 * per step; and a single step must fire only for a send and receive on one channel within both
 * ranges.
 */
package examples.spapi.mgcl2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import examples.spapi.mgcl2.spatial.Space;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import model.pi.IPiChannel;
import model.pi.PiChannel;
import model.spapi.SpaPiAction;
import model.spapi.SpaPiSummation;

import org.junit.jupiter.api.Test;

class MainTest {
    private final Map<String, Object> params = new HashMap<>();
    private final List<IPiChannel> channels = List.of(new PiChannel("i1"), new PiChannel("i2"),
                                                      new PiChannel("d1"), new PiChannel("d2"));

    @Test
    void seededRunConservesIonsAndChargeAndRepeats() {
        params.put("Solution_Cl(i1,i2,d1,d2)", 80);
        List<Map<String, Integer>> counts = Main.run(params, 5, 11);
        for (Map<String, Integer> c : counts) {
            // Each Clminus comes with one charge on the magnesium side: Mgplus counts one and
            // Mg2plus two.
            assertEquals(80, c.get("Cl") + c.get("Clminus"));
            assertEquals(100, c.get("Mg") + c.get("Mgplus") + c.get("Mg2plus"));
            assertEquals((int) c.get("Clminus"), c.get("Mgplus") + 2 * c.get("Mg2plus"));
        }
        assertTrue(counts.get(5).get("Clminus") > 0);
        // The same parameters and seed give identical counts.
        assertEquals(counts, Main.run(params, 5, 11));
    }

    @Test
    void startReadsStepsSeedAndParameters() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[] {"2", "5", "Solution_Cl(i1,i2,d1,d2)=6"});
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        assertEquals(List.of("step\tCl\tClminus\tMg\tMgplus\tMg2plus", "0\t6\t0\t100\t0\t0"),
                     List.of(lines[0], lines[1]));
        // Header plus step 0 and two steps gives four lines.
        assertEquals(4, lines.length);
    }

    /** Names of the individuals after one step of a Mg at the origin and the given process at distance x. */
    private List<String> step(SpaPiSummation other, double x) {
        // The Mg is at the origin and the other at (x, 0, 0), so their distance is exactly x.
        Mg mg = new Mg(params, null, new Space.Position(0, 0, 0), channels.get(0),
                       channels.get(1), channels.get(2), channels.get(3));
        other.setSpatialInfo(new Space.Position(x, 0, 0));
        List<SpaPiSummation> individuals = new ArrayList<>(List.of(ready(mg), other));
        List<String> names = new ArrayList<>();
        Random random = new Random(1);
        Main.step(individuals, random, random::nextDouble).forEach(p -> names.add(p.getName()));
        // Sorting makes the result independent of the shuffle order.
        names.sort(null);
        return names;
    }

    private static SpaPiSummation ready(SpaPiSummation p) {
        // Passes null, so this works only while these actions' ranges never draw from the source.
        p.getActions().forEach(a -> ((SpaPiAction) a).initRange(null));
        return p;
    }

    private SpaPiSummation cl() {
        return ready(new Cl(params, null, null, channels.get(0), channels.get(1),
                            channels.get(2), channels.get(3)));
    }

    @Test
    void onlyASendAndAReceiveOnOneChannelWithinBothRangesFire() {
        assertEquals(List.of("Clminus", "Mgplus"), step(cl(), 1.0));
        // Just beyond the shared range of 1.0 nothing fires and both stay as they were.
        assertEquals(List.of("Cl", "Mg"), step(cl(), 1.1));
        SpaPiSummation wide = cl();
        // The receive alone would reach: the send's range of 1.0 still holds.
        ((SpaPiAction) wide.getActions().get(1)).setRange(5.0);
        assertEquals(List.of("Cl", "Mg"), step(wide, 2.0));
        // A Cl on other channels, and a second send, never meet the Mg.
        assertEquals(List.of("Cl", "Mg"), step(ready(new Cl(params)), 0));
        assertEquals(List.of("Mg", "Mg"), step(ready(new Mg(params)), 0));
    }
}
