/*
 * Holds one physicaldata string, which the sample shows as comma-separated type names that may
 * repeat; it is stored here without splitting.
 */
package com.evretor.luoluo.model;

public class PhysiqueBean {

    /**
     * physicaldata : 血气虚弱体质,血气虚弱体质,气滞体质
     */

    private String physicaldata;

    public String getPhysicaldata() {
        return physicaldata;
    }

    public void setPhysicaldata(String physicaldata) {
        this.physicaldata = physicaldata;
    }
}
