/*
 * Implements the receive on d2 that Mg2plus offers. When it is performed, it adds a single
 * successor, an Mgplus on the same channels, with a multiplicity taken from params or 1 by
 * default. The parameter slots are ordered d2, i1, i2, d1.
 */
package examples.spapi.mgcl2.actions;

import examples.spapi.mgcl2.Mgplus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.spapi.ISpaPiProcess;
import model.spapi.SpaPiReceive;

import org.jamesii.core.math.random.generators.IRandom;

public class Receive_d2_4 extends SpaPiReceive {
    Map<String, Object> params;
    IPiChannel d2_;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;

    public Receive_d2_4(Map<String, Object> params, IBasicConstruct parent,
                        IPiChannel d2_, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_) {
        // Sets d2 as the receive channel, along with four parameter slots and an empty channel
        // array.
        super(new IPiChannel[4], d2_, new IPiChannel[0]);
        this.setParent(parent);

        this.setName("Receive_d2_4");
        this.params = params;
        this.d2_ = d2_;
        setParameter(0, d2_);
        this.i1_ = i1_;
        setParameter(1, i1_);
        this.i2_ = i2_;
        setParameter(2, i2_);
        this.d1_ = d1_;
        setParameter(3, d1_);
    }


    /**
     * Calls the base setup first and then adds Mgplus. The spatial info comes from the owning
     * parent, which must implement ISpaPiProcess or the cast fails.
     */
    protected void initSuccessors() {
        super.initSuccessors();
        // Example: with this key absent, Mgplus is added once. If the key maps to 2, it is added
        // with multiplicity 2.
        Integer multiplicity = (Integer) params.get("?d2_4.Mgplus(i1,i2,d1,d2)");
        if (multiplicity != null) {
            // Mgplus is constructed with this action as parent and the channels in i1, i2, d1, d2
            // order, not in the field order.
            getSuccessors().put(new Mgplus(params, this, ((ISpaPiProcess) this.getParent()).getSpatialInfo(),
                                           i1_, i2_, d1_, d2_),
                                multiplicity);
        } else {
            getSuccessors().put(new Mgplus(params, this, ((ISpaPiProcess) this.getParent()).getSpatialInfo(),
                                           i1_, i2_, d1_, d2_),
                                1);
        }
    }

    /**
     * Whatever channels are received are ignored. The method reinitialises successors and returns
     * an empty array.
     */
    public IPiChannel[] perform(IPiChannel[] channels) {
        initSuccessors();
        return new IPiChannel[0];
    }

    /**
     * Ignores the random source, so the range is always 0.5.
     */
    public void initRange(IRandom random) {
        setRange(0.5);
    }
}
