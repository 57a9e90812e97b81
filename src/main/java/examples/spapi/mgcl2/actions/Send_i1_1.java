/*
 * Send_i1_1 is an output on i1 that carries no names. When it fires, SpaPiSend.perform calls
 * initSuccessors, which fills a fresh successor map with one Mgplus at the parent's place. That
 * Mgplus takes the same four channels and a multiplicity read from params, or 1 if the key is
 * absent.
 */
package examples.spapi.mgcl2.actions;

import examples.spapi.mgcl2.Mgplus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.spapi.ISpaPiProcess;
import model.spapi.SpaPiSend;

import org.jamesii.core.math.random.generators.IRandom;

/**
 * Send on i1 that carries no names and continues as an Mgplus.
 */
public class Send_i1_1 extends SpaPiSend {
    Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;

    public Send_i1_1(Map<String, Object> params, IBasicConstruct parent,
                     IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
        // Four parameter slots, subject i1, and an empty array of sent names.
        super(new IPiChannel[4], i1_, new IPiChannel[0]);
        // The parent must be an ISpaPiProcess, since initSuccessors casts it to read its place.
        this.setParent(parent);

        this.setName("Send_i1_1");
        this.params = params;
        this.i1_ = i1_;
        setParameter(0, i1_);
        this.i2_ = i2_;
        setParameter(1, i2_);
        this.d1_ = d1_;
        setParameter(2, d1_);
        this.d2_ = d2_;
        setParameter(3, d2_);
    }


    protected void initSuccessors() {
        // Must run first: it creates the fresh map, without which the first put meets a null map.
        super.initSuccessors();
        // The key must match exactly. For example, a value of 3 gives Mgplus multiplicity 3, and a
        // missing key gives 1.
        Integer multiplicity = (Integer) params.get("!i1_1.Mgplus(i1,i2,d1,d2)");
        if (multiplicity != null) {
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
     * Fixed range, the same as Receive_i1_5. The random source is ignored.
     */
    public void initRange(IRandom random) {
        setRange(1.0);
    }
}
