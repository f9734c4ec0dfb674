package com.callavan.utils;

/**
 * Shared flags. ischatscreenalredyopen is true while a chat screen is in front.
 */
public class Utility {

    public static boolean ischatscreenalredyopen = false;
}
