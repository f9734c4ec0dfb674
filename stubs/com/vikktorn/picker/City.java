// Stand-in for com.github.vikktorn:Android-SpinnerPickers (not served by Maven Central): only the members com.callavan calls.
package com.vikktorn.picker;

/** Only used as the element type of CityPicker.equalCityObject. */
public class City {
}
