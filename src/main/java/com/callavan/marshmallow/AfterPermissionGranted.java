package com.callavan.marshmallow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marking a method to automatically be executed after a set of permissions has been
 * granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    /**
     * The request code passed into {@link android.app.Fragment#requestPermissions(String[], int)}
     * or {@link android.app.Activity#requestPermissions(String[], int)}.
     */
    int value();

}
