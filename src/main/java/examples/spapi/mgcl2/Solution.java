/*
 * Sets up the starting state as a parallel composition holding many Cl and Mg processes. Before
 * either is built, it creates the four shared channels. Both process kinds get the same channel
 * objects, so they can interact over them. Each population size is read from the params map and
 * defaults to 100.
 */
package examples.spapi.mgcl2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiChannel;
import model.spapi.ISpatialInformation;
import model.spapi.SpaPiParallel;

public class Solution extends SpaPiParallel {
    private Map<String, Object> params;
    IPiChannel d2_;
    IPiChannel d1_;
    IPiChannel i2_;
    IPiChannel i1_;
    private IPiProcess Cl0;
    private IPiProcess Mg0;

    public Solution(Map<String, Object> params, IBasicConstruct parent, ISpatialInformation spatialInfo) {
        // Gives the process no parameters and four bound-object slots, which are filled below.
        super(new Object[0], new Object[4], null);
        this.setParent(parent);
        this.setName("Solution");
        this.setSpatialInfo(spatialInfo);
        this.params = params;
        // Marks the composition as unique.
        this.setIsUnique(true);
        d2_ = new PiChannel("d2");
        // Bound slots are filled in the order d2, d1, i2, i1, which is the reverse of the
        // parameter order used by Cl and Mg.
        this.setBoundObject(0, d2_);
        d1_ = new PiChannel("d1");
        this.setBoundObject(1, d1_);
        i2_ = new PiChannel("i2");
        this.setBoundObject(2, i2_);
        i1_ = new PiChannel("i1");
        this.setBoundObject(3, i1_);
        // A value under this key that is not an Integer throws ClassCastException. If the key is
        // absent, 100 is used, so an empty map yields 100 Cl and 100 Mg.
        Integer count = (Integer) params.get("Solution_Cl(i1,i2,d1,d2)");
        if (count == null) {
            count = 100;
        }
        getProcesses().put(new Cl(params, this, this.getSpatialInfo(), i1_, i2_, d1_, d2_), count);
        

        // The same local is reused for the Mg count.
        count = (Integer) params.get("Solution_Mg(i1,i2,d1,d2)");
        if (count == null) {
            count = 100;
        }
        getProcesses().put(new Mg(params, this, this.getSpatialInfo(), i1_, i2_, d1_, d2_), count);
        
    }

    /**
     * Reads the parent and the spatial info from the map keys "parent" and "spatialInfo".
     */
    public Solution(Map<String, Object> params) {
        this(params,
             (IBasicConstruct) params.get("parent"),
             (ISpatialInformation) params.get("spatialInfo"));
    }




    /**
     * The constructor makes new channel objects each time, so the copy does not share channels
     * with this instance.
     */
    public IPiProcess getCopy() {
        return new Solution(params, null, this.getSpatialInfo());
    }


}
