/*
 * Defines a process offering a choice of two receive actions, one on i2 and one on i1, and each of
 * them yields a Clminus over the same four channels. The channels are kept in fields and also in
 * parameter slots 0 to 3 in the order i1, i2, d1, d2. That same order is what every successor
 * constructor expects.
 */
package examples.spapi.mgcl2;

import examples.spapi.mgcl2.actions.Receive_i1_5;
import examples.spapi.mgcl2.actions.Receive_i2_6;
import examples.spapi.mgcl2.spatial.Space;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiAction;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiChannel;
import model.spapi.ISpatialInformation;
import model.spapi.SpaPiSummation;

public class Cl extends SpaPiSummation {
    private Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
    private IPiAction Receive_i2_60;
    private IPiAction Receive_i1_50;

    public Cl(Map<String, Object> params, IBasicConstruct parent, ISpatialInformation spatialInfo,
            IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
        super(new Object[4], new Object[0], new Space());
        this.setParent(parent);
        this.setName("Cl");
        this.setSpatialInfo(spatialInfo);
        this.params = params;
        this.i1_ = i1_;
        this.setParameter(0, i1_);
        this.i2_ = i2_;
        this.setParameter(1, i2_);
        this.d1_ = d1_;
        this.setParameter(2, d1_);
        this.d2_ = d2_;
        this.setParameter(3, d2_);
        // Each action is given the channel it acts on first and the other three after it. The
        // action keeps them under matching names, so it can later rebuild Clminus in i1, i2, d1,
        // d2 order.
        this.getActions().add(new Receive_i2_6(params, this, i2_, i1_, d1_, d2_));
        this.getActions().add(new Receive_i1_5(params, this, i1_, i2_, d1_, d2_));
    }

    /**
     * Reads the parent and the spatial info from the map keys "parent" and "spatialInfo". It
     * starts the process with four newly created channel objects.
     */
    public Cl(Map<String, Object> params) {
        this(params,
             (IBasicConstruct) params.get("parent"),
             (ISpatialInformation) params.get("spatialInfo"),
             new PiChannel("i1"), new PiChannel("i2"), new PiChannel("d1"), new PiChannel("d2"));
    }




    /**
     * The copy has no parent but reuses this instance's channel objects and spatial info
     * reference.
     */
    public IPiProcess getCopy() {
        return new Cl(params, null, this.getSpatialInfo(), i1_, i2_, d1_, d2_);
    }


}
