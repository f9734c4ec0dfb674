package com.callavan.bean;

/**
 * An institute of getMasterData("institute"), as shown in the institute spinners.
 */
public class InstitudeBean {

    private String name;
    private String instituteId;
    private String id;

    public InstitudeBean(String name, String instituteId, String id) {
        this.name = name;
        this.instituteId = instituteId;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getInstituteId() {
        return instituteId;
    }
}
