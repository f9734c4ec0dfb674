// Stand-in for com.github.vikktorn:Android-SpinnerPickers (not served by Maven Central): only the members com.callavan calls.
package com.vikktorn.picker;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** The cities the picker offers; the caller fills it. */
    public static List<City> equalCityObject = new ArrayList<>();
}
