package com.callavan.bean;

/**
 * One content item of a unit: unitType "101" web/image, "102" video, "103" audio, "104" pdf,
 * "105" test; content is a URL or a file name.
 */
public class UnitContent {

    private String unitType;
    private String name;
    private String content;

    public String getUnitType() {
        return unitType;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
