/*
 * Checks the five processes and the Solution of this model on shared channels and one shared
 * place. The tests cover which actions each process offers, what firing yields and with which
 * multiplicity, the range each action gets, how copies and fresh constructions treat channels, and
 * the cube's drawing and distance. Channels are read by reflection from fields named i1_, i2_, d1_
 * and d2_ on the object itself.
 */
package examples.spapi.mgcl2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import examples.spapi.mgcl2.spatial.Space;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import model.pi.IPiAction;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiChannel;
import model.spapi.SpaPiAction;
import model.spapi.SpaPiSend;
import model.spapi.SpaPiSummation;

import org.junit.jupiter.api.Test;

class ModelTest {
    private final Map<String, Object> params = new HashMap<>();
    private final List<IPiChannel> channels = List.of(new PiChannel("i1"), new PiChannel("i2"),
                                                      new PiChannel("d1"), new PiChannel("d2"));
    /**
     * One place object, so successors and copies can be checked to keep the very same instance.
     */
    private final Space.Position place = new Space.Position(1, 2, 3);

    /** The five processes on the same four channels, at the same place. */
    private List<SpaPiSummation> processes() {
        IPiChannel i1 = channels.get(0), i2 = channels.get(1);
        IPiChannel d1 = channels.get(2), d2 = channels.get(3);
        // All five are built on the same four channel objects, which lets describe name channels
        // by identity.
        return List.of(new Mg(params, null, place, i1, i2, d1, d2), new Mgplus(params, null, place, i1, i2, d1, d2),
                       new Mg2plus(params, null, place, i1, i2, d1, d2), new Cl(params, null, place, i1, i2, d1, d2),
                       new Clminus(params, null, place, i1, i2, d1, d2));
    }

    /** What each process does, action by action, as described by the given function. */
    private Map<String, String> describe(Function<SpaPiAction, String> action) {
        Map<String, String> described = new HashMap<>();
        for (SpaPiSummation p : processes()) {
            List<String> actions = new ArrayList<>();
            for (IPiAction a : p.getActions()) {
                // Each action's parent must be the process offering it.
                assertSame(p, a.getParent());
                actions.add(action.apply((SpaPiAction) a));
            }
            described.put(p.getName(), String.join(" ", actions));
        }
        return described;
    }

    static List<Object> channelsOf(Object process) throws ReflectiveOperationException {
        List<Object> of = new ArrayList<>();
        for (String name : new String[] {"i1_", "i2_", "d1_", "d2_"}) {
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones, and throws NoSuchFieldException otherwise.
            of.add(process.getClass().getDeclaredField(name).get(process));
        }
        return of;
    }

    @Test
    void solutionSeedsClAndMgOnItsOwnChannels() throws ReflectiveOperationException {
        params.put("Solution_Cl(i1,i2,d1,d2)", 7);
        Solution solution = new Solution(params);
        List<IPiProcess> seeded = new ArrayList<>(solution.getProcesses().keySet());
        // 7 Cl from the parameter, then 100 Mg, the value used when no Mg key is given, in that
        // order.
        assertEquals(List.of(7, 100), new ArrayList<>(solution.getProcesses().values()));
        assertEquals(List.of("Cl", "Mg"), List.of(seeded.get(0).getName(), seeded.get(1).getName()));
        // Both seeded processes must use the Solution's own four channels.
        List<Object> own = List.of(solution.i1_, solution.i2_, solution.d1_, solution.d2_);
        assertEquals(own, channelsOf(seeded.get(0)));
        assertEquals(own, channelsOf(seeded.get(1)));
    }

    @Test
    void eachProcessOffersItsActionsOnItsChannels() {
        // Keyed by identity, the same test meet uses to match subjects.
        Map<Object, String> names = new IdentityHashMap<>();
        for (Object channel : channels) {
            names.put(channel, channel.toString());
        }
        // "!" marks a send and "?" a receive; for example, Mgplus receives on d1 and then sends on
        // i2.
        assertEquals(Map.of("Mg", "!i1", "Mgplus", "?d1 !i2", "Mg2plus", "?d2", "Cl", "?i2 ?i1", "Clminus", "!d1 !d2"),
                     describe(a -> (a instanceof SpaPiSend ? "!" : "?") + names.get(a.getSubject())));
    }

    @Test
    void firingYieldsTheSuccessorOnTheOwnersChannelsAndPlace() {
        // Overrides two multiplicities: Mgplus's receive on d1 yields two Mg, and Clminus's send
        // on d2 yields three Cl.
        params.put("?d1_3.Mg(i1,i2,d1,d2)", 2);
        params.put("!d2_8.Cl(i1,i2,d1,d2)", 3);
        assertEquals(Map.of("Mg", "Mgplus*1", "Mgplus", "Mg*2 Mg2plus*1", "Mg2plus", "Mgplus*1",
                            "Cl", "Clminus*1 Clminus*1", "Clminus", "Cl*1 Cl*3"),
                     describe(a -> {
                         a.perform(new IPiChannel[0]);
                         IPiProcess first = a.getSuccessors().keySet().iterator().next();
                         // Firing again must build a new map with one new successor, not reuse the
                         // first.
                         a.perform(new IPiChannel[0]);
                         assertEquals(1, a.getSuccessors().size());
                         Map.Entry<IPiProcess, Integer> successor = a.getSuccessors().entrySet().iterator().next();
                         assertNotSame(first, successor.getKey());
                         try {
                             assertEquals(channels, channelsOf(successor.getKey()));
                         } catch (ReflectiveOperationException e) {
                             throw new AssertionError(e);
                         }
                         // The successor stands at its owner's place, the same object.
                         assertSame(place, ((SpaPiSummation) successor.getKey()).getSpatialInfo());
                         return successor.getKey().getName() + "*" + successor.getValue();
                     }));
    }

    @Test
    void initRangeGivesEachActionItsRange() {
        // Each send and its receive share a range: i1 has 1.0 on both sides, i2 10.0, d1 5.0 and
        // d2 0.5, so the constant source of 0.5 changes nothing.
        assertEquals(Map.of("Mg", "1.0", "Mgplus", "5.0 10.0", "Mg2plus", "0.5", "Cl", "10.0 1.0", "Clminus", "5.0 0.5"),
                     describe(a -> {
                         a.initRange(() -> 0.5);
                         return String.valueOf(a.getRange());
                     }));
    }

    @Test
    void copiesShareChannelsWithoutParentAndMapConstructorsAndSolutionCopiesMakeNewOnes()
            throws ReflectiveOperationException {
        for (SpaPiSummation p : processes()) {
            // Gives the original a parent, so the check below shows the copy does not keep it.
            p.setParent(new Solution(params));
            IPiProcess copy = p.getCopy();
            assertEquals(p.getClass(), copy.getClass());
            assertNull(copy.getParent());
            assertEquals(channels, channelsOf(copy));
            assertSame(place, ((SpaPiSummation) copy).getSpatialInfo());
        }
        List<Function<Map<String, Object>, IPiProcess>> constructors =
            List.of(Mg::new, Mgplus::new, Mg2plus::new, Cl::new, Clminus::new);
        for (Function<Map<String, Object>, IPiProcess> constructor : constructors) {
            List<Object> first = channelsOf(constructor.apply(params));
            List<Object> second = channelsOf(constructor.apply(params));
            for (int i = 0; i < 4; i++) {
                // Each construction from params alone makes four fresh channels, none shared with
                // another.
                assertNotSame(first.get(i), second.get(i));
            }
        }
        Solution solution = new Solution(params);
        // Set after the Solution exists but before copying: the copy reads params again, giving Cl
        // the default of 100 and Mg 4, and makes new channels.
        params.put("Solution_Mg(i1,i2,d1,d2)", 4);
        Solution copy = (Solution) solution.getCopy();
        assertNotSame(solution.i1_, copy.i1_);
        assertEquals(List.of(100, 4), new ArrayList<>(copy.getProcesses().values()));
    }

    @Test
    void spaceDrawsInsideTheCubeAndMeasuresEuclideanDistance() {
        Space space = new Space();
        // Offsets 3, 4 and 12 give sqrt(9 + 16 + 144) = 13.
        assertEquals(13.0, space.getDistance(new Space.Position(1, 1, 1), new Space.Position(4, 5, 13)), 1e-12);
        java.util.Random random = new java.util.Random(3);
        for (int i = 0; i < 100; i++) {
            Space.Position p = (Space.Position) space.getRandomPosition(random::nextDouble);
            for (double c : new double[] {p.x(), p.y(), p.z()}) {
                // A tolerance of SIDE / 2 around SIDE / 2 checks each coordinate lies in [0,
                // SIDE].
                assertEquals(Space.SIDE / 2, c, Space.SIDE / 2);
            }
        }
    }
}
