/*
 * Defines a process whose only action is a receive on d2, and that receive turns it into an
 * Mgplus. The four channels sit in fields and in parameter slots 0 to 3 as i1, i2, d1, d2. The
 * action is handed the same objects so the successor keeps them.
 */
package examples.spapi.mgcl2;

import examples.spapi.mgcl2.actions.Receive_d2_4;
import examples.spapi.mgcl2.spatial.Space;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiAction;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiChannel;
import model.spapi.ISpatialInformation;
import model.spapi.SpaPiSummation;

public class Mg2plus extends SpaPiSummation {
    private Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
    private IPiAction Receive_d2_40;

    public Mg2plus(Map<String, Object> params, IBasicConstruct parent, ISpatialInformation spatialInfo,
            IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
        super(new Object[4], new Object[0], new Space());
        this.setParent(parent);
        this.setName("Mg2plus");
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
        // The action's constructor takes the receive channel d2 first, then i1, i2 and d1.
        // Swapping the arguments here would silently rebind the successor's channels.
        this.getActions().add(new Receive_d2_4(params, this, d2_, i1_, i2_, d1_));
    }

    /**
     * Parent and spatial info are taken from the map entries "parent" and "spatialInfo". The
     * process gets four new channel objects.
     */
    public Mg2plus(Map<String, Object> params) {
        this(params,
             (IBasicConstruct) params.get("parent"),
             (ISpatialInformation) params.get("spatialInfo"),
             new PiChannel("i1"), new PiChannel("i2"), new PiChannel("d1"), new PiChannel("d2"));
    }




    /**
     * Builds an equivalent process with no parent that reuses the same four channel references.
     */
    public IPiProcess getCopy() {
        return new Mg2plus(params, null, this.getSpatialInfo(), i1_, i2_, d1_, d2_);
    }


}
